/*
 * Mutable holder for a single Android Location that any caller can read or replace.
 */
package app.core;

import android.location.Location;

public final class LastLocationHolder {
    public Location location;
}
