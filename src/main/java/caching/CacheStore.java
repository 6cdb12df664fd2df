package caching;

/**
 * Stands for Lottie's network cache (type only).
 */
public interface CacheStore {
}
