/*
 * get prefers the in-memory Task and otherwise wraps stored in a completed Task, whose result is
 * null when nothing is stored; clear drops both.
 */
package cache;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutorService;

/**
 * Stands for Remote Config's ConfigCacheClient: a stored SettingsContainer (stored, written on
 * executorService) and the in-memory copy that get() answers with (null when there is none).
 */
public class SettingsCache {
    public final ExecutorService executorService;
    public volatile SettingsContainer stored;
    public volatile Task<SettingsContainer> inMemory;

    public SettingsCache(ExecutorService executorService) {
        this.executorService = executorService;
    }

    public Task<SettingsContainer> get() {
        // Read once into a local, so a concurrent clear cannot null it between the check and the
        // return.
        Task<SettingsContainer> task = inMemory;
        return task != null ? task : Tasks.forResult(stored);
    }

    public void clear() {
        stored = null;
        inMemory = null;
    }
}
