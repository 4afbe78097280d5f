package navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Single-container fragment navigation of an activity [host] (e.g. the tutorial). */
class FragmentRouter(
    fragmentManager: FragmentManager,
    @IdRes containerId: Int,
    val host: Any?,
) : PointNavigationController(fragmentManager, containerId) {
    /** Shows the fragment kept under [tag], made by [factory] the first time. */
    fun showFragment(tag: String, addToBackStack: Boolean, transition: Any?, factory: () -> Fragment) =
        showFragment(tag, addToBackStack, false, transition, factory)

    /** The fragment to put in place of the current one (for use inside [showFragment]'s factory). */
    fun replace(fragment: Fragment, tag: String): Fragment = fragment
}
