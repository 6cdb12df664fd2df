/*
 * One method, get, returning a value typed only as Object.
 */
package inject;

/**
 * Stands for javax.inject's Provider, as Dagger's factories implement it: gives a value.
 */
public interface ValueProvider {
    Object get();
}
