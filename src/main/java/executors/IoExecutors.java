package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands for a Firebase SDK's executor for task continuations: one background thread.
 */
public final class IoExecutors {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private IoExecutors() {}
}
