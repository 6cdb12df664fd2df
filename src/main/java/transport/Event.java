package transport;

/**
 * Stands for datatransport's EventInternal: the event a PersistedEvent holds (see EventRecord).
 */
public abstract class Event {
}
