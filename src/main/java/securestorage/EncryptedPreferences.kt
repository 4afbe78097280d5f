/*
 * Presents a private SharedPreferences file as an ordinary SharedPreferences whose stored strings
 * are decrypted on the way out. Every read first passes the key through
 * SortOrderCheck.normalizeKey, then fetches the raw string and decrypts it with SdkCore using a
 * key derived from the context. The typed getters then parse the decrypted text. Writes go through
 * a PrefsEditor bound to this instance. Change listeners are attached straight to the backing
 * file.
 */
package securestorage

import android.content.Context
import android.content.SharedPreferences
import app.sdk.core.SdkCore
import app.lifecycle.Logger2
import util.SortOrderCheck
import java.util.LinkedHashMap

class EncryptedPreferences(val context: Context, name: String) : SharedPreferences {

    /**
     * The backing file is the given name with "_1" appended, opened in private mode.
     */
    val prefs: SharedPreferences = context.getSharedPreferences(name + "_1", Context.MODE_PRIVATE)

    /**
     * A null result here is treated by every getter as a missing value, so they return their
     * default.
     */
    fun decrypt(value: String): String? {
        val cipher = CipherHolder.sdkCore
        return SdkCore.decryptString(value, SdkCore.deriveKey(context))
    }

    /**
     * Returns null for an absent key, which lets the getters return the default without attempting
     * decryption.
     */
    fun getRawValue(key: String?): String? {
        val k = SortOrderCheck.normalizeKey(key)
        return prefs.getString(k, null)
    }

    override fun contains(key: String?): Boolean {
        val k = SortOrderCheck.normalizeKey(key)
        return prefs.contains(k)
    }

    override fun edit(): SharedPreferences.Editor {
        return PrefsEditor(this)
    }

    override fun getAll(): MutableMap<String, *> {
        val map = LinkedHashMap<String, Any?>()
        try {
            // Each value is turned into text with toString before decryption, so the returned map
            // holds decrypted strings or null, not the original types.
            for ((k, v) in prefs.all) {
                val key = SortOrderCheck.normalizeKey(k)
                map[key] = v?.let { decrypt(it.toString()) }
            }
        } catch (e: Throwable) {
            // On any failure the entries collected so far are still returned, so the map can be
            // partial.
            Logger2.instance.log(e, "getAll failed")
        }
        return map
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        val raw = getRawValue(key) ?: return defValue
        val decrypted = decrypt(raw)
        // toBoolean yields false for any text other than "true" (case-insensitive), so only a null
        // decryption falls back to defValue.
        return decrypted?.toBoolean() ?: defValue
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        val raw = getRawValue(key) ?: return defValue
        val decrypted = decrypt(raw)
        // toFloat throws NumberFormatException on non-numeric text; only a null decryption returns
        // defValue.
        return decrypted?.toFloat() ?: defValue
    }

    override fun getInt(key: String?, defValue: Int): Int {
        val raw = getRawValue(key) ?: return defValue
        val decrypted = decrypt(raw)
        // As with getFloat, unparseable text throws rather than returning defValue.
        return decrypted?.toInt() ?: defValue
    }

    override fun getLong(key: String?, defValue: Long): Long {
        val raw = getRawValue(key) ?: return defValue
        val decrypted = decrypt(raw)
        return decrypted?.toLong() ?: defValue
    }

    override fun getString(key: String, defValue: String?): String? {
        val raw = getRawValue(key) ?: return defValue
        return decrypt(raw) ?: defValue
    }

    /**
     * Each member is decrypted separately, and values that decrypt to the same text merge, so
     * {"a","b"} both decrypting to "x" gives {"x"}; any failure logs and returns defValues.
     */
    override fun getStringSet(key: String?, defValues: Set<String>?): Set<String?>? {
        val k = SortOrderCheck.normalizeKey(key)
        val encrypted = prefs.getStringSet(k, null) ?: return defValues
        return try {
            encrypted.map { decrypt(it) }.toSet()
        } catch (e: Throwable) {
            Logger2.instance.log(e, "getStringSet failed: %s", key)
            defValues
        }
    }

    /**
     * Listeners see changes to the backing file, so the keys they receive are the normalized keys
     * as stored.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        prefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
