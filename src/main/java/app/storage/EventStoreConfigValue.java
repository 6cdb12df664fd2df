/*
 * Holds five event store limits as final fields set once by the constructor, and gives them value
 * semantics: getters return the fields, equals compares field by field and hashCode mixes all
 * five.
 */
package app.storage;

import text.StringBuilders;

/**
 * Immutable value implementation of {@link EventStoreConfig}.
 */
public final class EventStoreConfigValue extends EventStoreConfig {
  public final long maxStorageSizeInBytes;
  public final int loadBatchSize;
  public final int criticalSectionEnterTimeoutMs;
  public final long eventCleanUpAge;
  public final int maxBlobByteSizePerRow;

  @Override
  public final String toString() {
    return StringBuilders.appendAndBuild(new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=").append(maxStorageSizeInBytes)
        .append(", loadBatchSize=").append(loadBatchSize).append(", criticalSectionEnterTimeoutMs=").append(criticalSectionEnterTimeoutMs)
        .append(", eventCleanUpAge=").append(eventCleanUpAge).append(", maxBlobByteSizePerRow="), maxBlobByteSizePerRow, "}");
  }

  /**
   * No range checks are made, so negative or zero limits are stored as given.
   */
  public EventStoreConfigValue(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs,
      long eventCleanUpAge, int maxBlobByteSizePerRow) {
    this.maxStorageSizeInBytes = maxStorageSizeInBytes;
    this.loadBatchSize = loadBatchSize;
    this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
    this.eventCleanUpAge = eventCleanUpAge;
    this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
  }

  @Override
  public final int getCriticalSectionEnterTimeoutMs() {
    return criticalSectionEnterTimeoutMs;
  }

  @Override
  public final long getEventCleanUpAge() {
    return eventCleanUpAge;
  }

  @Override
  public final int getLoadBatchSize() {
    return loadBatchSize;
  }

  @Override
  public final int getMaxBlobByteSizePerRow() {
    return maxBlobByteSizePerRow;
  }

  @Override
  public final long getMaxStorageSizeInBytes() {
    return maxStorageSizeInBytes;
  }

  @Override
  public final boolean equals(Object o) {
    boolean equal = true;
    if (o == this) {
      return true;
    }
    // Equality is checked through the getters, so any EventStoreConfig with the same five values
    // equals this one, not only another EventStoreConfigValue.
    if (o instanceof EventStoreConfig) {
      EventStoreConfig config = (EventStoreConfig) o;
      // Any single differing field makes the result false; only when all five match is equal,
      // still true, returned.
      return maxStorageSizeInBytes != config.getMaxStorageSizeInBytes()
          || loadBatchSize != config.getLoadBatchSize()
          || criticalSectionEnterTimeoutMs != config.getCriticalSectionEnterTimeoutMs()
          || eventCleanUpAge != config.getEventCleanUpAge()
          || maxBlobByteSizePerRow != config.getMaxBlobByteSizePerRow() ? false : equal;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    long maxStorageSize = this.maxStorageSizeInBytes;
    // Each long is folded to an int by XOR of its high and low 32 bits. The fields are then
    // combined in declaration order by alternating XOR and multiplication by 1000003, with the
    // last field XORed in without a further multiply.
    int hash = ((((int) (maxStorageSize ^ maxStorageSize >>> 32) ^ 0xf4243) * 1000003 ^ loadBatchSize) * 1000003
        ^ criticalSectionEnterTimeoutMs) * 1000003;
    long cleanUpAge = this.eventCleanUpAge;
    return maxBlobByteSizePerRow ^ (hash ^ (int) (cleanUpAge >>> 32 ^ cleanUpAge)) * 1000003;
  }
}
