package extensions

import androidx.activity.ComponentActivity
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import by.kirich1409.viewbindingdelegate.viewBinding

/** The activity binding property of the view-binding delegate library, as the screens call it. */
object ActivityViewBindingDelegate {
    @JvmStatic
    fun <A : ComponentActivity, T : ViewBinding> activityViewBinding(
        activity: A,
        viewBinder: (A) -> T,
    ): ViewBindingProperty<A, T> = activity.viewBinding(viewBinder)
}
