package app.point.detail;

import app.di.HostContract;

/**
 * Adds nothing to HostContract. It exists only as a separate type for this screen.
 */
public interface PointsContract extends HostContract {
}
