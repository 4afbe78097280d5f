package app.util

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * The locale a context shows its texts in, and a context whose texts follow another locale.
 */
object LocaleUtils {
    /** The first locale of the context's configuration. */
    @JvmStatic
    fun getLocale(context: Context): Locale = context.resources.configuration.locales[0]

    /** A context over [base] whose resources resolve for [locale]. */
    @JvmStatic
    fun wrapContext(base: Context, locale: Locale): Context {
        val configuration = Configuration(base.resources.configuration)
        configuration.setLocale(locale)
        return base.createConfigurationContext(configuration)
    }
}
