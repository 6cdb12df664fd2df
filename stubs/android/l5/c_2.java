// Stand-in for Play services' GoogleApi client, under the names the app's MapFragment calls (l5.c_2):
// c runs a call on this client and gives its task (l6.w_2). There is no Play services app to bind
// to here, so the call runs in this process, against Android's own services.
package l5;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

public class c_2 {
    public final Context context;
    public final a_2<?> api;

    public c_2(Context context, a_2<?> api) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.api = api;
    }

    public <R> l6.w_2 c(int method, m5.k_2<R> call) {
        TaskCompletionSource<R> result = new TaskCompletionSource<>();
        // Ignores method and runs the call at once here, unlike GoogleApi, which queues it.
        call.call.accept(this, result);
        return new l6.w_2(result.getTask());
    }
}
