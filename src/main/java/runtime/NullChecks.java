/*
 * Stateless static adapters over Kotlin's Intrinsics. Each method swaps its arguments back into
 * Intrinsics' order and delegates. Callers therefore get Kotlin's exceptions, with the parameter
 * name or expression text in the message.
 */
package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks as the app's files call them (kotlin.jvm.internal.Intrinsics): the
 * name of the value comes first, the value second.
 */
public final class NullChecks {
    private NullChecks() {}

    /**
     * Null-aware equality: two nulls are equal, one null is unequal, and otherwise the result is
     * first.equals(second).
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /**
     * Throws when value is null and names name in the message. checkParameter,
     * checkParameterNotNull, requireParameter and checkArgument below behave exactly the same.
     */
    public static void checkNotNullParameter(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameter(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireParameter(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkArgument(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * Throws when value is null and quotes expression. The three expression methods after it
     * delegate identically.
     */
    public static void checkNotNullExpressionValue(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpression(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void requireExpression(String expression, Object value) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Always throws, so callers follow it with a throw that only ends the branch for the compiler.
     */
    public static void throwUninitialized(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }

    public static void throwUninitializedProperty(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }
}
