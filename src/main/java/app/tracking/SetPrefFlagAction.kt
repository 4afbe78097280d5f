/*
 * Sets a product's boolean preference to true, using the product's own preference key name.
 */
package app.tracking

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class SetPrefFlagAction(
    private val repository: PassRepository,
    private val productType: ProductType
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        val key = booleanPreferencesKey(productType.prefKey)
        preferences[key] = true
    }
}
