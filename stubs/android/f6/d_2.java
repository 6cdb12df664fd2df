// Stand-in for the Maps SDK's OnMapsSdkInitializedCallback, under the name the app's MapFragment
// implements (f6.d_2).
package f6;

public interface d_2 {
    void c(b_2.a_2 renderer);
}
