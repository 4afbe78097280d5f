package app.util

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * The fragment binding property of the view-binding delegate library, in the form the screens
 * call it: the binding is made by [viewBinder] on first read after the view exists and cleared,
 * after [onViewDestroyed], when the fragment's view is destroyed.
 */
object FragmentViewBindingDelegate {
    @JvmStatic
    fun <F : Fragment, T : ViewBinding> create(
        fragment: F,
        viewBinder: (F) -> T,
        onViewDestroyed: (T) -> Unit,
    ): ViewBindingProperty<F, T> = fragment.viewBinding(viewBinder, onViewDestroyed)

    /** The same property under the other name the account screens call it by. */
    @JvmStatic
    fun <F : Fragment, T : ViewBinding> fragmentViewBinding(
        fragment: F,
        viewBinder: (F) -> T,
        onViewDestroyed: (T) -> Unit,
    ): ViewBindingProperty<F, T> = create(fragment, viewBinder, onViewDestroyed)
}
