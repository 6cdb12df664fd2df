// Stand-in for the Maps SDK's Marker, under the names the app uses (h6.f_2): a is the marker's
// delegate on the map.
package h6;

import com.google.android.gms.maps.model.LatLng;

public final class f_2 {
    public final b6.l_2 a;

    public f_2(b6.l_2 a) {
        this.a = a;
    }

    public LatLng getPosition() {
        return a.position;
    }

    public void remove() {
        a.remove();
    }
}
