package app.core;

public interface ServiceLocator {
    public static final Holder holder = Holder.INSTANCE;

    /**
     * appContainer is static and starts null, so a single instance is shared across the whole
     * process.
     */
    public final class Holder {
        public static AppContainer appContainer;
        public static final Holder INSTANCE = new Holder();
        public static final Object lock = new Object();
    }
}
