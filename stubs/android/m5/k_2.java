// Stand-in for Play services' TaskApiCall, under the names the app's MapFragment uses (m5.k_2): the
// call to run on a client, with its method key. The builder a_2 takes the call (a) and the key (d);
// a() builds it.
package m5;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.function.BiConsumer;

public final class k_2<R> {
    public final BiConsumer<l5.c_2, TaskCompletionSource<R>> call;
    public final int methodKey;

    k_2(BiConsumer<l5.c_2, TaskCompletionSource<R>> call, int methodKey) {
        this.call = call;
        this.methodKey = methodKey;
    }

    public static final class a_2<R> {
        public BiConsumer<l5.c_2, TaskCompletionSource<R>> a;
        public int d;

        /**
         * Builds even with a null call, where the real builder requires one.
         */
        public k_2<R> a() {
            return new k_2<>(a, d);
        }
    }
}
