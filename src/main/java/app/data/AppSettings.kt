package app.data

import app.deeplink.BottomItemResetChecker
import app.tracking.AppOpenTracker
import app.tracking.PassRepository

/**
 * App-wide state the session keeps besides the user: the open counter, the once-a-day home reset
 * and the pass promotion flags, and the rules for renewing the analytics launch ID.
 */
class AppSettings(
    val openTracker: AppOpenTracker,
    val resetChecker: BottomItemResetChecker,
    val passRepository: PassRepository,
) {
    /** Launch IDs are on unless switched off. */
    @Volatile
    var launchIdEnabled: Boolean = true

    /** Set while the home page is reset, so that the reset does not count as a new session. */
    @Volatile
    var launchIdLocked: Boolean = false

    fun isLaunchIdEnabled(): Boolean = launchIdEnabled

    fun isLaunchIdLocked(): Boolean = launchIdLocked

    /** A launch ID is not renewed while the home page is resetting. */
    fun canRefreshLaunchId(): Boolean = !launchIdLocked

    /**
     * Counts this open and runs the daily home reset; the launch ID stays locked while the reset
     * runs.
     */
    suspend fun refresh() {
        openTracker.recordOpen()
        launchIdLocked = true
        try {
            resetChecker.resetIfDateChanged()
        } finally {
            launchIdLocked = false
        }
    }
}
