package app.tracking

import androidx.datastore.preferences.core.MutablePreferences

/**
 * The edit recordOpen applies for one app open: the first open stores its time as the start
 * time; every open adds one to the count.
 */
class AppOpenState(
    private val now: Long,
    private val startTime: Long,
    private val count: Int
) : (MutablePreferences) -> Unit {
    override fun invoke(preferences: MutablePreferences) {
        if (startTime == 0L) {
            preferences[AppOpenTracker.START_TIME_KEY] = now
        }
        preferences[AppOpenTracker.OPEN_COUNT_KEY] = count + 1
    }
}
