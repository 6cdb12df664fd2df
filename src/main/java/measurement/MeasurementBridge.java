package measurement;

import events.EventSource;
import logging.EventLogger;

/**
 * Stands for Firebase's AnalyticsConnector: once available, it logs the events and is the source
 * that EventDispatcher's handlers move to.
 */
public interface MeasurementBridge extends EventLogger, EventSource {
}
