/*
 * Four constants naming cache tiers, from in-memory cache through network.
 */
package app.cache2;

public enum CacheLevel {
    MEMORY_CACHE,
    MEMORY,
    DISK,
    NETWORK
}
