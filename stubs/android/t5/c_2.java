// Stand-in for Play services' object wrapper (ObjectWrapper), under the name the app's MapFragment
// makes (t5.c_2); unwrap gives back the wrapped object.
package t5;

public final class c_2<T> implements b_2 {
    private final T wrapped;

    public c_2(T wrapped) {
        this.wrapped = wrapped;
    }

    public static Object unwrap(b_2 wrapper) {
        return wrapper instanceof c_2 ? ((c_2<?>) wrapper).wrapped : null;
    }
}
