package caching;

/**
 * Stands for Lottie's network cache provider (type only).
 */
public interface CacheProvider {
}
