// Stand-in for Play services' LocationServices, under the names the app's MapFragment reads
// (e6.b_2.a, the location API).
package e6;

public final class b_2 {
    public static final l5.a_2<l5.a_2.c_2.c_3> a = new l5.a_2<>("LocationServices.API");

    private b_2() {
    }
}
