/*
 * Holds a stored event together with its row id and transport context, unchanged after
 * construction, with value equality over all three fields.
 */
package app.storage;

import transport.Event;
import transport.TransportContext;

/**
 * Immutable value implementation of {@link PersistedEvent}.
 */
public final class PersistedEventValue extends PersistedEvent {
  public final long id;
  public final TransportContext transportContext;
  public final Event event;

  @Override
  public final String toString() {
    return new StringBuilder("PersistedEvent{id=").append(id).append(", transportContext=").append(transportContext)
        .append(", event=").append(event).append("}").toString();
  }

  public PersistedEventValue(long id, TransportContext transportContext, Event event) {
    this.id = id;
    // A null context or event is rejected here, which lets equals and hashCode call methods on
    // them without checks.
    if (transportContext == null) {
      throw new NullPointerException("Null transportContext");
    }
    this.transportContext = transportContext;
    if (event == null) {
      throw new NullPointerException("Null event");
    }
    this.event = event;
  }

  @Override
  public final Event getEvent() {
    return event;
  }

  @Override
  public final long getId() {
    return id;
  }

  @Override
  public final TransportContext getTransportContext() {
    return transportContext;
  }

  @Override
  public final boolean equals(Object o) {
    boolean equal = true;
    if (o == this) {
      return true;
    }
    if (o instanceof PersistedEvent) {
      PersistedEvent other = (PersistedEvent) o;
      // Compares with any PersistedEvent through its getters: the id by value, and the context and
      // event by their equals.
      return id != other.getId() || !transportContext.equals(other.getTransportContext())
          || !event.equals(other.getEvent()) ? false : equal;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    long id = this.id;
    // The id's high and low halves are XORed into an int, then mixed with the context hash and the
    // event hash using the multiplier 1000003.
    int hash = (((int) (id ^ id >>> 32) ^ 0xf4243) * 1000003 ^ transportContext.hashCode()) * 1000003;
    return event.hashCode() ^ hash;
  }
}
