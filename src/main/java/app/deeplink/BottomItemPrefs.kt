/*
 * Gives every Context the same Preferences DataStore, stored under the name "daily_bottom_item".
 */
package app.deeplink

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "daily_bottom_item")
