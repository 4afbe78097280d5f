package app.util

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * The view lookups the generated bindings and adapters make (ViewBindings.findChildViewById under
 * the names the callers use): each searches [root]'s children for [id] and gives null when there is
 * none, except [findRequiredView], which throws.
 */
object ViewFinder {
    @JvmStatic
    fun <T : View> find(root: View, id: Int): T? = ViewBindings.findChildViewById(root, id)

    @JvmStatic
    fun <T : View> findView(root: View, id: Int): T? = ViewBindings.findChildViewById(root, id)

    @JvmStatic
    fun findChildView(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)

    @JvmStatic
    fun findChildViewById(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)

    @JvmStatic
    fun findChild(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)

    @JvmStatic
    fun findViewById(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)

    @JvmStatic
    fun findById(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)

    @JvmStatic
    fun findRequiredView(root: View, id: Int): View =
        ViewBindings.findChildViewById(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
}
