package events;

/**
 * Stands for Crashlytics' BreadcrumbHandler, which an EventSource hands events to (type only).
 */
public interface EventHandler {
}
