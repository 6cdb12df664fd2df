/*
 * Declares the one registration call through which a handler subscribes to a source.
 */
package events;

/**
 * Stands for Crashlytics' BreadcrumbSource: handlers registered here receive its events.
 */
public interface EventSource {
    void register(EventHandler handler);
}
