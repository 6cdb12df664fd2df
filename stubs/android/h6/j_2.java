// Stand-in for the Maps SDK's PolylineOptions, under the names the app's MapFragment uses (h6.j_2):
// points l (b adds one), width m, colour n, start cap s and end cap t.
package h6;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class j_2 {
    public final List<LatLng> l = new ArrayList<>();
    public float m = 10.0f;
    public int n = 0xff000000;
    /**
     * Null unless set; PolylineOptions defaults caps to ButtCap.
     */
    public d_2 s;
    public d_2 t;

    public j_2 b(LatLng point) {
        l.add(point);
        return this;
    }
}
