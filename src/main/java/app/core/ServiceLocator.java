/*
 * Static slot for one shared AppContainer, plus an object to synchronize on.
 */
package app.core;

public final class ServiceLocator {
    public static AppContainer appContainer;
    public static final Object lock = new Object();
}
