// Stand-in for the Maps SDK's wrapper that carries a camera-idle listener to the map's delegate,
// under the name the app's MapFragment makes (f6.j_2).
package f6;

public final class j_2 {
    private final a_2.b_2 listener;

    public j_2(a_2.b_2 listener) {
        this.listener = listener;
    }

    public void a() {
        listener.y();
    }
}
