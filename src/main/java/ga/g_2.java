/*
 * Static forwarders to Kotlin's Intrinsics checks. Each one takes the name first and the value
 * second, and swaps them into the value-first order that Intrinsics expects.
 */
package ga;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks (kotlin.jvm.internal.Intrinsics) under the names the bus list's and the
 * map's files call: f checks a parameter, e an expression's value, k reports an unset
 * lateinit property, a compares, c checks a value.
 */
public final class g_2 {
    /**
     * The private constructor keeps the class static-only.
     */
    private g_2() {}

    public static void f(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void e(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void k(String property) {
        // This call always throws, so code after a call to k in the caller is never reached.
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
