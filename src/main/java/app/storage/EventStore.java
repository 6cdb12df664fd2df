package app.storage;

import transport.Event;
import transport.TransportContext;

import java.io.Closeable;
import java.util.List;

/**
 * A durable persistent storage for events and their transport contexts.
 */
public interface EventStore extends Closeable {

  /**
   * Persists the event for the given transport context.
   */
  PersistedEventValue persist(TransportContext transportContext, Event event);

  /**
   * Loads stored events for the given transport context.
   */
  Iterable<PersistedEvent> loadBatch(TransportContext transportContext);

  /**
   * Returns whether there are events in storage associated with provided transport context.
   */
  boolean hasPendingEvents(TransportContext transportContext);

  /**
   * Returns next call to backend service for a given transport context.
   */
  long getNextCallTime(TransportContext transportContext);

  /**
   * Stores the next call time for a given transport context.
   */
  void setNextCallTime(long nextCallTime, TransportContext transportContext);

  /**
   * Both record methods take the same Iterable type that loadBatch returns, so a loaded batch can
   * be passed straight back.
   */
  void recordSuccess(Iterable<PersistedEvent> events);

  void recordFailure(Iterable<PersistedEvent> events);

  /**
   * The List is raw, so callers cast its elements themselves.
   */
  List getAllTransportContexts();

  int cleanUp();
}
