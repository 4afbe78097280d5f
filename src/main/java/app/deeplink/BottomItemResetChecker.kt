/*
 * Keeps the last reset day in the shared DataStore and reports whether the local calendar day has
 * changed since then.
 */
package app.deeplink

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import java.time.LocalDate
import java.time.ZoneId

class BottomItemResetChecker(private val application: Application) {
    /**
     * Returns true on the first call of each day, after writing today. This includes the case
     * where no date was ever stored, since null differs from today. Later calls on the same day
     * return false.
     */
    suspend fun resetIfDateChanged(): Boolean {
        // The date is ISO text in the device time zone, so changing the zone can move the day
        // boundary.
        val today = LocalDate.now(ZoneId.systemDefault()).toString()
        val store = application.dataStore
        val currentDate = store.data.first()[Companion.lastResetDateKey]

        if (currentDate != today) {
            store.edit { prefs -> prefs[Companion.lastResetDateKey] = today }
            return true
        }

        return false
    }

    companion object {
        private val lastResetDateKey = stringPreferencesKey("last_bottom_item_reset_date")
    }
}
