/*
 * Three constants choosing whether a cache is used, bypassed or read despite expiry.
 */
package app.config;

public enum CachePolicy {
    USE_CACHE,
    SKIP_CACHE_LOOKUP,
    IGNORE_CACHE_EXPIRATION
}
