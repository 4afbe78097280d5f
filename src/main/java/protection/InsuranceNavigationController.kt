package protection

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import navigation.PointNavigationController

/**
 * Fragment navigation of the insurance screen. A container id of 0 means the activity's content
 * frame (the screen's content view is the fragment host itself).
 */
class InsuranceNavigationController(
    fragmentManager: FragmentManager,
    containerId: Int,
    val host: Any?,
) : PointNavigationController(fragmentManager, if (containerId == 0) android.R.id.content else containerId) {

    fun openFragment(tag: String, addToBackStack: Boolean, recreate: Boolean, transition: Any?, factory: () -> Fragment) =
        showFragment(tag, addToBackStack, recreate, transition, factory)

    fun replace(fragmentClass: Class<out Fragment>, arguments: Bundle?, tag: String): Fragment =
        createFragment(fragmentClass, arguments, tag)

    companion object {
        const val FRAGMENT_TAG = "INSURANCE_PLUS_FRAGMENT"
    }
}
