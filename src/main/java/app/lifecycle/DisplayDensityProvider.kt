package app.lifecycle

import android.content.res.Resources
import kotlin.jvm.internal.Lambda

/**
 * Returns the density of the system display metrics.
 */
class DisplayDensityProvider(arity: Int) : Lambda<Float>(arity), Function0<Float> {
    /**
     * Uses system resources, so no Context is needed.
     */
    override fun invoke(): Float = Resources.getSystem().displayMetrics.density

    companion object {
        @JvmField
        val INSTANCE = DisplayDensityProvider(0)
    }
}
