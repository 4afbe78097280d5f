package app.tracking

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

/**
 * One shared DataStore per process for the pass promotion flags.
 */
val Context.passDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "pref_pass_promotion"
)

/**
 * Reads the per-product flags SetPrefFlagAction writes into passDataStore.
 */
class PassRepository(val application: android.app.Application) {

    /**
     * True once the promotion of productType was handled (its flag is set). A missing key reads
     * as false.
     */
    suspend fun hasPass(productType: ProductType): Boolean {
        val prefs = application.passDataStore.data.first()
        return prefs[booleanPreferencesKey(productType.prefKey)] == true
    }
}
