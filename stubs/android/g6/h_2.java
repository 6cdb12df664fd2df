// Stand-in for the Maps SDK's bundle helper, under the name the app's MapFragment calls (g6.h_2.b):
// copies the map's own state entry from one bundle to another.
package g6;

import android.os.Bundle;

public final class h_2 {
    private h_2() {
    }

    public static void b(Bundle from, Bundle to) {
        if (from != null && from.containsKey(MapViewDelegate.STATE)) {
            to.putDoubleArray(MapViewDelegate.STATE, from.getDoubleArray(MapViewDelegate.STATE));
        }
    }
}
