package app.bus;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import reporting.IoExecutors;
import reporting.ReportController;
import reporting.ReportTask;
import reporting.TaskRunnable;

import settings.SettingsSource;

import tasks.ResultSource;

/**
 * When refresh is false, call does nothing.
 */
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
            ResultSource source = new ResultSource();
            executor.execute(new TaskRunnable(task, source));
        }
        return null;
    }
}
