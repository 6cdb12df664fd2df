// Stand-in for the Maps SDK's Polyline, under the names the app uses (h6.i): a(visible) shows or
// hides it; delegate is the polyline on the map.
package h6;

public final class i {
    public final b6.d_2 delegate;

    public i(b6.d_2 delegate) {
        this.delegate = delegate;
    }

    public void a(boolean visible) {
        delegate.setVisible(visible);
    }

    public void remove() {
        delegate.remove();
    }
}
