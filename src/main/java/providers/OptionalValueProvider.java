/*
 * Queues handlers until set supplies a value. After that, each new handler runs at once on the
 * caller's thread.
 */
package providers;

import deferred.DeferredValue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Stands for Firebase's OptionalProvider: handlers get the value when it is set, or at once when it
 * already is.
 */
public final class OptionalValueProvider<T> implements DeferredValue<T> {
    private final List<Consumer<T>> handlers = new ArrayList<>();
    private T value;

    public void onAvailable(Consumer<T> handler) {
        T current;
        synchronized (this) {
            current = value;
            // A null value counts as unset, so after set(null) new handlers queue again.
            if (current == null) {
                handlers.add(handler);
                return;
            }
        }
        handler.accept(current);
    }

    public void set(T value) {
        List<Consumer<T>> waiting;
        synchronized (this) {
            this.value = value;
            // Queued handlers are copied and cleared under the lock, then run outside it, so each
            // one runs exactly once.
            waiting = new ArrayList<>(handlers);
            handlers.clear();
        }
        for (Consumer<T> handler : waiting) {
            handler.accept(value);
        }
    }
}
