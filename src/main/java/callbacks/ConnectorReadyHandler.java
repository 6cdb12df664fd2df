/*
 * Once the bridge arrives, every queued handler is registered with it, the queue is emptied and
 * the bridge becomes the dispatcher's target. All three happen under the dispatcher's lock, so
 * code that also locks the dispatcher sees them as one step.
 */
package callbacks;

import app.bus.EventDispatcher;

import events.EventHandler;

import java.util.function.Consumer;

import measurement.MeasurementBridge;

/**
 * Runs when the analytics bridge becomes available: the handlers kept while the source was pending
 * move to the bridge, which becomes the dispatcher's source and logger.
 */
public final class ConnectorReadyHandler implements Consumer<MeasurementBridge> {
    public final EventDispatcher dispatcher;

    public ConnectorReadyHandler(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void accept(MeasurementBridge bridge) {
        synchronized (dispatcher) {
            // Each entry is cast to EventHandler, so the queue must hold only that type.
            for (Object handler : dispatcher.listeners) {
                bridge.register((EventHandler) handler);
            }
            dispatcher.listeners.clear();
            dispatcher.dispatcher = bridge;
        }
        dispatcher.cache = bridge;
    }
}
