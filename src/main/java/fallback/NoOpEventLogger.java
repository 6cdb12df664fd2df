/*
 * An event logger whose receive method discards every bundle without reading it, a null bundle
 * included.
 */
package fallback;

import android.os.Bundle;

import logging.EventLogger;

/**
 * Stands for Crashlytics' UnavailableAnalyticsEventLogger: drops events while analytics is not
 * available.
 */
public final class NoOpEventLogger implements EventLogger {
    @Override
    public void receive(Bundle bundle) {
    }
}
