/*
 * Immutable record pairing a timestamp and StorageLimits value with a TrackingConfig, two double
 * scores and an integer count; JsonParser implementations return it.
 */
package app.config;

import app.storage.StorageLimits;

public final class ConfigSnapshot {
    public final TrackingConfig config;
    public final int count;
    public final double scoreA;
    public final double scoreB;
    public final long timestamp;
    public final StorageLimits type;

    /**
     * Parameter order differs from field order: timestamp first, count last.
     */
    public ConfigSnapshot(long timestamp, StorageLimits type, TrackingConfig config, double scoreA, double scoreB, int count) {
        this.timestamp = timestamp;
        this.type = type;
        this.config = config;
        this.scoreA = scoreA;
        this.scoreB = scoreB;
        this.count = count;
    }
}
