package ui

import android.content.Context
import android.widget.Toast

/**
 * Short toasts with a plain text or a string resource.
 */
object ToastHelper {
    @JvmStatic
    fun show(context: Context, message: CharSequence) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }
}
