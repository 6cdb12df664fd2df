// Stand-in for the Maps SDK's wrapper that carries an OnMapReadyCallback to the map view's delegate,
// under the name the app's MapFragment makes (f6.f_2).
package f6;

public final class f_2 {
    private final c_2 callback;

    public f_2(c_2 callback) {
        this.callback = callback;
    }

    public void a(g6.MapDelegate map) {
        callback.e(new a_2(map));
    }
}
