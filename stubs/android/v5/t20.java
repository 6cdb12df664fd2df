// Stand-in for where the Google Mobile Ads SDK keeps its client, under the names the app's
// AdSizeLayoutListener reads (v5.t20.b, a v5.jl1). The app reads it and uses nothing of it.
package v5;

public final class t20 {
    public static final jl1 b = new jl1();

    private t20() {
    }
}
