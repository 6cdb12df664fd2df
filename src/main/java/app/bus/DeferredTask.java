/*
 * When its refresh flag is set, this Callable schedules a ReportTask, built from the controller
 * and settings, on the controller's own executor. Otherwise it does nothing. It returns null in
 * both cases, so callers get no handle to the work.
 */
package app.bus;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import reporting.IoExecutors;
import reporting.ReportController;
import reporting.ReportTask;
import reporting.TaskRunnable;

import settings.SettingsSource;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class DeferredTask implements Callable {
    public final boolean refresh;
    public final ReportController request;
    public final SettingsSource callback;

    public DeferredTask(boolean refresh, ReportController request, SettingsSource callback) {
        this.refresh = refresh;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        if (this.refresh) {
            ReportController controller = this.request;
            SettingsSource settings = this.callback;
            Executor executor = controller.executor;
            ReportTask task = new ReportTask(controller, settings);
            ExecutorService executorService = IoExecutors.executor;
            TaskCompletionSource source = new TaskCompletionSource();
            // The TaskCompletionSource goes to TaskRunnable but is not kept here, so nothing in
            // this method waits on the outcome or reports it.
            executor.execute(new TaskRunnable(task, source));
        }
        return null;
    }
}
