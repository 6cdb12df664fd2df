// Stand-in for the Maps SDK's MapView lifecycle helper, under the name the app's MapFragment calls
// (f6.h_2, held as MapView.l). Lifecycle calls made before the delegate a exists wait in a queue,
// with the saved state in b and the getMapAsync callbacks in i. The first call creates the delegate
// (the stand-in map is always available), then runs the queue and hands the map to the callbacks.
package f6;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.maps.MapView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import v5.uz1;

public final class h_2 {
    /** A lifecycle call for the delegate, with the state it brings the map to (create 1, start 4, resume 5). */
    public interface Step {
        int state();

        void run();
    }

    public g_2 a;
    public Bundle b;
    public final List<c_2> i = new ArrayList<>();
    private final LinkedList<Step> queue = new LinkedList<>();
    private final MapView view;

    public h_2(MapView view) {
        this.view = view;
    }

    /** Drops the queued calls that bring the map to state or beyond. */
    public void b(int state) {
        while (!queue.isEmpty() && queue.getLast().state() >= state) queue.removeLast();
    }

    public void c(Bundle savedInstanceState, Step step) {
        if (a != null) {
            step.run();
            return;
        }
        queue.add(step);
        if (savedInstanceState != null) {
            if (b == null) b = (Bundle) savedInstanceState.clone();
            else b.putAll(savedInstanceState);
        }
        a = new g_2(new g6.MapViewDelegate(view));
        while (!queue.isEmpty()) queue.removeFirst().run();
        try {
            for (c_2 callback : i) a.b.e2(new f_2(callback));
        } catch (RemoteException e) {
            throw new uz1(e);
        }
        i.clear();
    }
}
