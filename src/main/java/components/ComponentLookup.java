package components;

/**
 * Stands for Firebase's ComponentContainer, which component factories may look others up in (type
 * only).
 */
public interface ComponentLookup {
}
