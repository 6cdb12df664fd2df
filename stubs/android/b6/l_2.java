// Stand-in for a marker on the map (its delegate), under the names the app calls (b6.l_2): H2 sets
// its tag, E shows its info window (the map's adapter gives the view; one window shows at a time),
// getTitle and getTag read it back. It stays on its map until removed.
package b6;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

public final class l_2 {
    private final g6.MapDelegate map;
    public final LatLng position;
    public final String title;
    public final h6.a_2 icon;
    public final float anchorU;
    public final float anchorV;
    public t5.b_2 tag;
    public boolean infoWindowShown;
    public View infoWindow;

    public l_2(g6.MapDelegate map, h6.g_2 options) {
        this.map = map;
        this.position = options.l;
        this.title = options.m;
        this.icon = options.o;
        this.anchorU = options.p;
        this.anchorV = options.q;
    }

    public void H2(t5.b_2 tag) throws RemoteException {
        this.tag = tag;
    }

    public void E() throws RemoteException {
        for (l_2 marker : map.markers) {
            marker.infoWindowShown = false;
            marker.infoWindow = null;
        }
        infoWindowShown = true;
        f6.i adapter = map.infoWindowAdapter;
        infoWindow = adapter != null ? adapter.a(this) : null;
    }

    public String getTitle() throws RemoteException {
        return title;
    }

    public t5.b_2 getTag() throws RemoteException {
        return tag;
    }

    public void remove() {
        infoWindowShown = false;
        infoWindow = null;
        map.markers.remove(this);
        map.view.invalidate();
    }
}
