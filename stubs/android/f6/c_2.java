// Stand-in for the Maps SDK's OnMapReadyCallback, under the name the app's MapFragment implements
// (f6.c_2).
package f6;

public interface c_2 {
    void e(a_2 map);
}
