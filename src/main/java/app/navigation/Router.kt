package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Fragment navigation inside one container of a host activity (the subscription panel's screens):
 * openFragment shows a fragment in the container, optionally on the back stack; popScreen goes
 * back one screen and closes the activity when none is left.
 */
open class Router(private val activity: FragmentActivity, private val containerId: Int) {

    fun openFragment(addToBackStack: Boolean, fragmentClass: Class<out Fragment>, tag: String?, args: Bundle?) {
        val transaction = activity.supportFragmentManager.beginTransaction()
            .replace(containerId, fragmentClass, args, tag)
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.commit()
    }

    /** Goes back one screen; returns false when the back stack was already empty. */
    fun handleBackPress(): Boolean {
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
            return true
        }
        return false
    }

    fun popScreen() {
        if (!handleBackPress()) {
            activity.finish()
        }
    }
}
