/*
 * Finds a fragment's NavController by walking up the parent chain for a NavHostFragment, then
 * trying the view tree and finally a dialog's window.
 */
package app.core2

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

fun Fragment.findNavController(): NavController {
    var currentFragment: Fragment? = this
    while (currentFragment != null) {
        if (currentFragment is NavHostFragment) {
            return currentFragment.navController
        }
        // Each level's primary navigation fragment is checked too, so a NavHostFragment set as
        // primary in the parent's manager is found.
        val primaryNavigationFragment =
            currentFragment.parentFragmentManager.primaryNavigationFragment
        if (primaryNavigationFragment is NavHostFragment) {
            return primaryNavigationFragment.navController
        }
        currentFragment = currentFragment.parentFragment
    }

    // Reached only when no ancestor yields a controller; view is null before onCreateView or after
    // onDestroyView.
    view?.let { view ->
        return Navigation.findNavController(view)
    }

    // Try looking for one on the fragment's Dialog's window
    val decorView = (this as? DialogFragment)?.dialog?.window?.decorView
        ?: throw IllegalStateException("Fragment $this does not have a NavController set")
    return Navigation.findNavController(decorView)
}
