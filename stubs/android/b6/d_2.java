// Stand-in for a polyline on the map (its delegate), under the name the app's MapFragment uses
// (b6.d_2): the points, colour, width and caps it was added with, and whether it shows. It stays
// on its map until removed.
package b6;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    private final g6.MapDelegate map;
    public final List<LatLng> points;
    public final int color;
    public final float width;
    public final h6.d_2 startCap;
    public final h6.d_2 endCap;
    public boolean visible = true;

    public d_2(g6.MapDelegate map, h6.j_2 options) {
        this.map = map;
        this.points = new ArrayList<>(options.l);
        this.color = options.n;
        this.width = options.m;
        this.startCap = options.s;
        this.endCap = options.t;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        map.view.invalidate();
    }

    public void remove() {
        map.polylines.remove(this);
        map.view.invalidate();
    }
}
