/*
 * One shared single-thread executor, so the continuations submitted to it run one at a time, in
 * submission order.
 */
package reporting;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands for Crashlytics' executor for task continuations: one background thread.
 */
public final class IoExecutors {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private IoExecutors() {}
}
