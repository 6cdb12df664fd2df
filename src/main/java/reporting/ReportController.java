/*
 * Holds the executor given at construction in a final field that is exposed directly.
 */
package reporting;

import java.util.concurrent.Executor;

/**
 * Stands for Crashlytics' CrashlyticsCore: executor is the background worker its initialisation
 * runs on.
 */
public class ReportController {
    public final Executor executor;

    public ReportController(Executor executor) {
        this.executor = executor;
    }
}
