// Stand-in for the Google Maps Android API's GoogleMap, under the names the app's MapFragment calls
// (f6.a_2): a is the map's delegate, which keeps what is set on and added to the map; b caches the
// UI settings. b_2 is the camera-idle listener, InfoViewFactory the info-window adapter.
package f6;

import android.view.View;

import h6.f_2;

public final class a_2 {
    public final g6.MapDelegate a;
    public p3.b_2 b;

    public a_2(g6.MapDelegate a) {
        this.a = a;
    }

    public interface b_2 {
        void y();
    }

    public interface InfoViewFactory {
        void prepareInfo(f_2 marker);

        View createInfoView(f_2 marker);
    }
}
