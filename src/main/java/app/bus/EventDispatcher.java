/*
 * Event source holder that starts with a pending source and a no-op logger. It then asks the
 * deferred MeasurementBridge to call ConnectorReadyHandler with this dispatcher once the value is
 * available.
 */
package app.bus;

import callbacks.ConnectorReadyHandler;

import deferred.DeferredValue;

import events.EventSource;
import events.PendingEventSource;

import fallback.NoOpEventLogger;

import java.util.ArrayList;

import logging.EventLogger;

import measurement.MeasurementBridge;

import providers.OptionalValueProvider;

public final class EventDispatcher {
    /**
     * Volatile, so a source replaced on one thread is seen by readers that do not take the
     * dispatcher's lock.
     */
    public volatile EventSource dispatcher;
    // Handlers registered while the source is still pending
    public final ArrayList listeners;
    public volatile EventLogger cache;

    public EventDispatcher(DeferredValue<MeasurementBridge> deferred) {
        PendingEventSource pendingSource = new PendingEventSource();
        NoOpEventLogger noOpLogger = new NoOpEventLogger();
        this.dispatcher = pendingSource;
        this.listeners = new ArrayList();
        this.cache = noOpLogger;
        ((OptionalValueProvider) deferred).onAvailable(new ConnectorReadyHandler(this));
    }
}
