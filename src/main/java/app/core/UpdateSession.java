/*
 * Plain holder pairing an AppUpdateManager, a ScooterRepository and a NotificationHelper with
 * mutable fields; the constructor sets only the three final references, so the flags start false,
 * retryCount 0 and config null.
 */
package app.core;

import app.map.MapPresenter;

public final class UpdateSession {
    public MapPresenter config;
    public boolean loading;
    public boolean forceUpdate;
    public int retryCount;
    public boolean suggestShown;
    public boolean pendingPopup;
    public final AppUpdateManager updateManager;
    public final ScooterRepository session;
    public final NotificationHelper repository;

    public UpdateSession(AppUpdateManager updateManager, ScooterRepository session, NotificationHelper repository) {
        this.updateManager = updateManager;
        this.session = session;
        this.repository = repository;
    }
}
