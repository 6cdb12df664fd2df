/*
 * A source whose register call ignores the handler it is given, so nothing registered here ever
 * receives events.
 */
package events;

/**
 * Stands for Crashlytics' DisabledBreadcrumbSource, the source until analytics is available: it
 * delivers nothing, so EventDispatcher keeps the handlers registered meanwhile.
 */
public final class PendingEventSource implements EventSource {
    @Override
    public void register(EventHandler handler) {
    }
}
