/*
 * Static forwarders to Play services' Preconditions that swap each pair of arguments into that
 * class's order. g and h return the reference they check.
 */
package n5;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Play services' precondition checks (com.google.android.gms.common.internal.Preconditions) under the
 * names the map's file calls: c checks the main thread, g and h a value that must not be
 * null, i a state.
 */
public final class m_2 {
    private m_2() {}

    public static void c(String message) {
        // Throws unless it is called on the main thread.
        Preconditions.checkMainThread(message);
    }

    public static <T> T g(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> T h(T reference, Object message) {
        return Preconditions.checkNotNull(reference, message);
    }

    public static void i(Object message, boolean expression) {
        Preconditions.checkState(expression, message);
    }
}
