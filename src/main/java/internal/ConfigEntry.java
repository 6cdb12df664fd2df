/*
 * An immutable holder whose read method returns the value given at construction, unchanged.
 */
package internal;

/**
 * Stands for a Mobile Ads SDK flag: a named setting whose value read() returns.
 */
public final class ConfigEntry {
    public final Object value;

    public ConfigEntry(Object value) {
        this.value = value;
    }

    public Object read() {
        return value;
    }
}
