/*
 * Pairs a RespectPolicy with a Tracker built from the given value. equals accepts any PolicyKey
 * and hashCode is a class-wide constant, so all instances count as one map key whatever their
 * value or policy.
 */
package app.cache2;

import tracking.Tracker;
import tracking.TrackerDefaults;

public final class PolicyKey {
    public final RespectPolicy policy;
    public final Tracker tracker;

    public PolicyKey(int value, RespectPolicy policy) {
        this.policy = policy;
        int defaultValue = TrackerDefaults.DEFAULT;
        this.tracker = new Tracker(value, 0);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof PolicyKey;
    }

    @Override
    public final int hashCode() {
        return PolicyKey.class.hashCode();
    }
}
