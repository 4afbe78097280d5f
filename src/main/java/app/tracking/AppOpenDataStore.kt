/*
 * Gives every Context one shared Preferences DataStore, persisted under a fixed file name.
 */
package app.tracking

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "pref_app_open_tracker"
)
