/*
 * Runs after a Void task succeeds. It replaces the cache's in-memory Task with an already
 * completed one that holds the container, then returns that same Task, so the chain and later
 * get() calls answer with one object.
 */
package cache;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * After a successful write, makes the written SettingsContainer the cache's in-memory copy and
 * answers with it.
 */
public final class ContainerContinuation implements SuccessContinuation<Void, SettingsContainer> {
    public final SettingsCache cache;
    public final SettingsContainer container;

    public ContainerContinuation(SettingsCache cache, SettingsContainer container) {
        this.cache = cache;
        this.container = container;
    }

    @Override
    public Task<SettingsContainer> then(Void unused) {
        cache.inMemory = Tasks.forResult(container);
        return cache.inMemory;
    }
}
