/*
 * A Continuation that maps a finished task to a Boolean. A failed task gives false; otherwise the
 * target's source cache is cleared and the result is true. kind is never read.
 */
package lambdas;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import settings.SettingsClient;

/**
 * Stands for Remote Config's merged task lambdas. The only kind used, 3, ends an activation: when
 * the write succeeded the source cache is cleared and the answer is true, otherwise false.
 */
public final class TaskFunctions implements Continuation {
    public final int kind;
    public final Object target;

    public TaskFunctions(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object then(Task task) {
        if (!task.isSuccessful()) {
            return false;
        }
        ((SettingsClient) target).sourceCache.clear();
        return true;
    }
}
