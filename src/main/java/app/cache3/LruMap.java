package app.cache3;

import app.cache.CacheConfig;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map that drops its least recently accessed entry once the size exceeds config.maxSize.
 */
public final class LruMap extends LinkedHashMap {
    public final CacheConfig config;

    public LruMap(int capacity, CacheConfig config) {
        // access order, so the least recently used entry is evicted first
        super(capacity, 0.75f, true);
        this.config = config;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry entry) {
        return size() > config.maxSize;
    }
}
