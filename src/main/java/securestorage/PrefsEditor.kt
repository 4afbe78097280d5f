package securestorage

import android.content.SharedPreferences
import app.sdk.core.SdkCore
import util.SortOrderCheck

/**
 * Editor of [EncryptedPreferences]: keys are normalized like the reads, values are stored as their
 * string form encrypted with the key derived from the preferences' context ([delegate] is the
 * editor of the underlying file).
 */
class PrefsEditor(val preferences: EncryptedPreferences) : SharedPreferences.Editor {

    @JvmField
    val delegate: SharedPreferences.Editor = preferences.prefs.edit()

    private fun encrypt(value: String?): String? =
        SdkCore.encryptString(value, SdkCore.deriveKey(preferences.context))

    /** Stores [value] encrypted; a null value removes the key. */
    fun writeString(key: String?, value: String?): PrefsEditor {
        val k = SortOrderCheck.normalizeKey(key)
        if (value == null) delegate.remove(k) else delegate.putString(k, encrypt(value))
        return this
    }

    override fun putString(key: String?, value: String?): SharedPreferences.Editor = writeString(key, value)

    override fun putStringSet(key: String?, values: MutableSet<String>?): SharedPreferences.Editor {
        val k = SortOrderCheck.normalizeKey(key)
        if (values == null) delegate.remove(k) else delegate.putStringSet(k, values.mapNotNull { encrypt(it) }.toSet())
        return this
    }

    override fun putInt(key: String?, value: Int): SharedPreferences.Editor = writeString(key, value.toString())

    override fun putLong(key: String?, value: Long): SharedPreferences.Editor = writeString(key, value.toString())

    override fun putFloat(key: String?, value: Float): SharedPreferences.Editor = writeString(key, value.toString())

    override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor = writeString(key, value.toString())

    override fun remove(key: String?): SharedPreferences.Editor {
        delegate.remove(SortOrderCheck.normalizeKey(key))
        return this
    }

    override fun clear(): SharedPreferences.Editor {
        delegate.clear()
        return this
    }

    override fun commit(): Boolean = delegate.commit()

    override fun apply() = delegate.apply()
}
