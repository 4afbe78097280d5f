package app.ui.color

import android.content.Context
import androidx.core.content.ContextCompat

/** A colour resource resolved for [context]'s theme. */
object ColorResolver {
    @JvmStatic
    fun resolve(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
