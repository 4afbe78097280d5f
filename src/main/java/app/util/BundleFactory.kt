package app.util

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.AnalyticsBundles

/**
 * Bundles from key/value pairs, and the analytics event bundles (a screen's base parameter plus
 * its own key/value), under the names the callers use.
 */
object BundleFactory {
    @JvmStatic
    fun create(): Bundle = Bundle()

    @JvmStatic
    fun createEmpty(): Bundle = Bundle()

    @JvmStatic
    fun create(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    @JvmStatic
    fun of(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    @JvmStatic
    fun toBundle(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    @JvmStatic
    fun createBundle(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    /** An analytics event bundle: [key] = [value] (e.g. "view" = the screen). */
    @JvmStatic
    fun create(logger: Any?, key: String, value: String?): Bundle = AnalyticsBundles.create(logger, key, value)

    @JvmStatic
    fun createBundle(logger: Any?, key: String, value: String?): Bundle = AnalyticsBundles.create(logger, key, value)

    /** The pairs of an analytics event bundle, to be extended before [toBundle]. */
    @JvmStatic
    fun viewPairs(logger: Any?, key: String, value: String?): Array<Pair<String, Any?>> = arrayOf(key to value)
}
