package views

import android.view.View
import androidx.viewbinding.ViewBindings

/** Finds a binding's child view by id (null when the layout lacks it). */
object ViewLookup {
    @JvmStatic
    fun findChildViewById(root: View, id: Int): View? = ViewBindings.findChildViewById<View>(root, id)
}
