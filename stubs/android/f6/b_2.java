// Stand-in for the Maps SDK's MapsInitializer, under the name the app's MapFragment calls (f6.b_2.a):
// it makes the camera update factory (v5.vk.F) and tells the callback the renderer asked for
// (LATEST when none).
package f6;

import android.content.Context;

public final class b_2 {
    private b_2() {
    }

    public enum a_2 {
        LEGACY,
        LATEST
    }

    public static synchronized int a(Context context, a_2 preferredRenderer, d_2 callback) {
        if (v5.vk.F == null) v5.vk.F = new g6.a_2();
        if (callback != null) callback.c(preferredRenderer != null ? preferredRenderer : a_2.LATEST);
        return 0;
    }
}
