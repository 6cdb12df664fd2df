// Stand-in for where the Maps SDK keeps its camera update factory delegate, under the names the
// app's MapFragment reads (v5.vk.F); MapsInitializer (f6.b_2.a) sets it.
package v5;

public final class vk {
    public static g6.a_2 F;

    private vk() {
    }
}
