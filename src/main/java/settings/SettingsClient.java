/*
 * Only stores the two caches and the executor, fixed at construction. It has no methods, so any
 * copy between the caches is done by code that reads these fields.
 */
package settings;

import cache.SettingsCache;

import java.util.concurrent.Executor;

/**
 * Stands for Remote Config's FirebaseRemoteConfig: activation copies the fetched settings
 * (sourceCache) into the active ones (targetCache), continuing on executor.
 */
public class SettingsClient {
    public final SettingsCache sourceCache;
    public final SettingsCache targetCache;
    public final Executor executor;

    public SettingsClient(SettingsCache sourceCache, SettingsCache targetCache, Executor executor) {
        this.sourceCache = sourceCache;
        this.targetCache = targetCache;
        this.executor = executor;
    }
}
