// Stand-in for play-services-tasks' TaskExecutors, under the names the app's MapFragment reads
// (l6.k_2.a, the main-thread executor).
package l6;

public final class k_2 {
    public static final v_2 a = new v_2();

    private k_2() {
    }
}
