package app.settings

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * Tells which language the user's device settings ask for (the first locale of the configuration),
 * so screens can pick their language-specific content (e.g. English or Chinese artwork).
 */
class UserLanguageSettingsDetector(private val context: Context) {

    /** The first locale of the current configuration, or the JVM default when there is none. */
    val locale: Locale
        get() = ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()

    /** The detected [locale] (callers read it as a Locale). */
    val target: Any
        get() = locale

    /** The language code of [locale], e.g. "en" or "zh". */
    fun detectLanguage(): String = locale.language
}
