/*
 * run calls the task and attaches BusListCallback over source as a continuation on the single
 * IoExecutors thread. It fails source directly when call itself throws.
 */
package reporting;

import app.bus.BusListCallback;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;

/**
 * Stands for the runnable of Crashlytics' Utils.callTask: runs the task and passes its outcome to
 * source (through BusListCallback.then), or the exception that starting it threw.
 */
public final class TaskRunnable implements Runnable {
    public final Callable<Task<Void>> task;
    public final TaskCompletionSource source;

    public TaskRunnable(Callable<Task<Void>> task, TaskCompletionSource source) {
        this.task = task;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            task.call().continueWith(IoExecutors.executor, new BusListCallback(source));
        } catch (Exception e) {
            source.setException(e);
        }
    }
}
