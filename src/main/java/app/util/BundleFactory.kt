/*
 * Each method returns a new Bundle built by the AndroidX bundleOf, which puts the pairs in order,
 * so a repeated key keeps its last value.
 */
package app.util

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Bundles from key/value pairs, under the names the callers use.
 */
object BundleFactory {
    @JvmStatic
    fun create(): Bundle = Bundle()

    @JvmStatic
    fun create(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    /**
     * Fully qualified so it reaches AndroidX rather than calling itself.
     */
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    @JvmStatic
    fun of(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

    @JvmStatic
    fun toBundle(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
