package logging;

import bundles.BundleReceiver;

/**
 * The logger EventDispatcher holds: the same AnalyticsEventLogger as BundleReceiver.
 */
public interface EventLogger extends BundleReceiver {
}
