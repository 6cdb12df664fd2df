/*
 * One factory method, newTreeMap, whose result is typed only as Object.
 */
package internal;

/**
 * Stands for Gson's internal ObjectConstructor, here the one that makes an empty sorted map.
 */
public interface ObjectSupplier {
    Object newTreeMap();
}
