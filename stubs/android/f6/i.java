// Stand-in for the Maps SDK's wrapper that carries an info-window adapter to the map's delegate,
// under the name the app's MapFragment makes (f6.i): the adapter is told first, then gives the view.
package f6;

import android.view.View;

import h6.f_2;

public final class i {
    private final a_2.InfoViewFactory factory;

    public i(a_2.InfoViewFactory factory) {
        this.factory = factory;
    }

    public View a(b6.l_2 marker) {
        f_2 wrapped = new f_2(marker);
        factory.prepareInfo(wrapped);
        return factory.createInfoView(wrapped);
    }
}
