/*
 * Takes one Bundle of event parameters; what is done with it is up to implementations.
 */
package bundles;

import android.os.Bundle;

/**
 * Stands for Crashlytics' AnalyticsEventLogger: logs an analytics event's parameters.
 */
public interface BundleReceiver {
    void receive(Bundle bundle);
}
