/*
 * A Callable whose call replaces the cache's stored container with the given one; it runs on
 * whichever thread executes it and returns null.
 */
package cache;

import java.util.concurrent.Callable;

/**
 * Writes a SettingsContainer to a cache's storage.
 */
public final class ContainerCallable implements Callable<Void> {
    public final SettingsCache cache;
    public final SettingsContainer container;

    public ContainerCallable(SettingsCache cache, SettingsContainer container) {
        this.cache = cache;
        this.container = container;
    }

    @Override
    public Void call() {
        // stored is volatile, so get() on another thread sees the new container.
        cache.stored = container;
        return null;
    }
}
