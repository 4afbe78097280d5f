package ui

import android.content.Context
import android.widget.Toast

/**
 * Short toasts with a plain text.
 */
object ToastHelper {
    @JvmStatic
    fun show(context: Context, text: CharSequence) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
