package utils

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.util.FragmentViewBindingDelegate
import by.kirich1409.viewbindingdelegate.ViewBindingProperty

/** The fragment view-binding property under the name the report screen uses. */
object ViewBindings {
    @JvmStatic
    fun <F : Fragment, T : ViewBinding> fragmentViewBinding(
        fragment: F,
        viewBinder: (F) -> T,
        onViewDestroyed: (T) -> Unit,
    ): ViewBindingProperty<F, T> = FragmentViewBindingDelegate.create(fragment, viewBinder, onViewDestroyed)
}
