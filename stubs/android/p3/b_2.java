// Stand-in for the holder the app's MapFragment caches a map's UI settings in (p3.b_2): a kind and
// the UI settings delegate (m).
package p3;

public final class b_2 {
    public final int kind;
    public final Object m;

    public b_2(int kind, Object m) {
        this.kind = kind;
        this.m = m;
    }
}
