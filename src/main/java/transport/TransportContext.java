/*
 * Immutable pair of a backend name and an int priority, both fixed at construction.
 */
package transport;

/**
 * Stands for datatransport's TransportContext: the backend and priority events are sent with.
 */
public final class TransportContext {
    public final String backendName;
    public final int priority;

    public TransportContext(String backendName, int priority) {
        this.backendName = backendName;
        this.priority = priority;
    }
}
