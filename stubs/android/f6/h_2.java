// Stand-in for the Maps SDK's MapView lifecycle helper, under the name the app's MapFragment calls
// (f6.h_2, held as MapView.l). The stand-in map is always available, so the first lifecycle call
// creates the delegate a and every call runs at once: nothing waits, so the saved state b and the
// getMapAsync callbacks i that the app reads before a exists stay empty.
package f6;

import android.os.Bundle;

import com.google.android.gms.maps.MapView;

import java.util.ArrayList;
import java.util.List;

public final class h_2 {
    /** A lifecycle call for the delegate. */
    public interface Step {
        void run();
    }

    public g_2 a;
    public Bundle b;
    public final List<c_2> i = new ArrayList<>();
    private final MapView view;

    public h_2(MapView view) {
        this.view = view;
    }

    /** Drops the waiting calls that bring the map to state or beyond: there are none. */
    public void b(int state) {
    }

    public void c(Bundle savedInstanceState, Step step) {
        if (a == null) a = new g_2(new g6.MapViewDelegate(view));
        step.run();
    }
}
