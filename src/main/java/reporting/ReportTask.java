/*
 * call ignores both controller and settings. It returns an already-successful Task with a null
 * result, so continuations attached to it run without waiting.
 */
package reporting;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;

import settings.SettingsSource;

/**
 * Stands for Crashlytics' background initialisation of a controller with its settings. There are
 * no reports to send here, so it finishes at once.
 */
public final class ReportTask implements Callable<Task<Void>> {
    public final ReportController controller;
    public final SettingsSource settings;

    public ReportTask(ReportController controller, SettingsSource settings) {
        this.controller = controller;
        this.settings = settings;
    }

    @Override
    public Task<Void> call() {
        // Each call builds a new completed task, and nothing is scheduled on controller.executor.
        return Tasks.forResult(null);
    }
}
