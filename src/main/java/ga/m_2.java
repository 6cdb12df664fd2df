package ga;

/**
 * Kotlin's class reference (kotlin.jvm.internal.Reflection) under the names the app's ad files
 * call: a(type) is the reference to type, b() its simple name.
 */
public final class m_2 {
    private final Class<?> type;

    private m_2(Class<?> type) {
        this.type = type;
    }

    public static m_2 a(Class<?> type) {
        return new m_2(type);
    }

    public String b() {
        return type.getSimpleName();
    }
}
