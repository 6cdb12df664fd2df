/*
 * Abstract getters for the store's limits: total size, rows per load, lock-wait timeout, event age
 * before clean-up and blob bytes per row.
 */
package app.storage;

/**
 * Stands for datatransport's EventStoreConfig: the limits of the event store.
 */
public abstract class EventStoreConfig {
    public abstract long getMaxStorageSizeInBytes();

    public abstract int getLoadBatchSize();

    public abstract int getCriticalSectionEnterTimeoutMs();

    public abstract long getEventCleanUpAge();

    public abstract int getMaxBlobByteSizePerRow();
}
