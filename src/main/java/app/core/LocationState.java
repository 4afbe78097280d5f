/*
 * Per-listener location record: a fixed TaggedHolder plus a retry counter, the latest Location and
 * a flags word that starts at -1, so every bit is set.
 */
package app.core;

import android.location.Location;

import app.input.TaggedHolder;

public final class LocationState {
    public final TaggedHolder listener;

    public int retryCount;
    public Location location;
    public int flags;

    public LocationState(TaggedHolder taggedHolder) {
        this.listener = taggedHolder;
        this.flags = -1;
    }
}
