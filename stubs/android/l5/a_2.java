// Stand-in for Play services' Api descriptor, under the names the app's MapFragment uses (l5.a_2,
// with its options type c_2 and the no-options type c_2.c_3): an API a client is made for.
package l5;

public final class a_2<O extends a_2.c_2> {
    public final String name;

    public a_2(String name) {
        this.name = name;
    }

    public interface c_2 {
        final class c_3 implements c_2 {
        }
    }
}
