// Stand-in for Play services' task, under the names the app's MapFragment calls (l6.w_2): d adds a
// success listener, c a failure listener, each run on the given executor. It hands on to
// play-services-tasks' public Task, which does that work.
package l6;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class w_2 {
    public final Task task;

    public w_2(Task task) {
        this.task = task;
    }

    @SuppressWarnings("unchecked")
    public w_2 d(Executor executor, OnSuccessListener listener) {
        task.addOnSuccessListener(executor, listener);
        return this;
    }

    public w_2 c(Executor executor, OnFailureListener listener) {
        task.addOnFailureListener(executor, listener);
        return this;
    }
}
