/*
 * Pairs an event with the row id it was stored under and its transport context, through three
 * abstract getters.
 */
package app.storage;

import transport.Event;
import transport.TransportContext;

/**
 * Stands for datatransport's PersistedEvent: a stored event with its row id and context.
 */
public abstract class PersistedEvent {
    public abstract long getId();

    public abstract TransportContext getTransportContext();

    public abstract Event getEvent();
}
