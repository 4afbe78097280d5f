/*
 * Keeps an app-open start time and count in the shared DataStore. isThirdOpen reads one snapshot
 * and checks the count. recordOpen reads the stored values and passes them, with the current time,
 * to an update applied inside a single edit.
 */
package app.tracking

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import android.app.Application
import kotlinx.coroutines.flow.first

class AppOpenTracker(private val application: Application) {

    companion object {
        val START_TIME_KEY = longPreferencesKey("start_time")
        val OPEN_COUNT_KEY = intPreferencesKey("open_count")
    }

    suspend fun isThirdOpen(): Boolean {
        return try {
            val prefs = application.dataStore.data.first()
            // A missing count reads as null and compares false, and any read failure also yields
            // false, so only a stored count of exactly 3 passes.
            prefs[OPEN_COUNT_KEY] == 3
        } catch (e: Exception) {
            false
        }
    }

    suspend fun recordOpen() {
        val now = System.currentTimeMillis()
        val prefs = application.dataStore.data.first()
        val current = prefs[START_TIME_KEY] ?: 0L
        val count = prefs[OPEN_COUNT_KEY] ?: 0
        application.dataStore.edit {
            AppOpenState(now, current, count)(it)
        }
    }
}
