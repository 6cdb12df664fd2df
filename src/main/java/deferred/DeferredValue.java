package deferred;

/**
 * Stands for Firebase's Deferred: a value that may become available later (type only; see
 * OptionalValueProvider).
 */
public interface DeferredValue<T> {
}
