package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Fragment navigation inside one container of an activity (the point screens): each screen is
 * kept under its tag; showing one either replaces the container content or is pushed on the back
 * stack.
 */
open class PointNavigationController(
    val fragmentManager: FragmentManager,
    @IdRes val containerId: Int,
) {
    /** True when a pushed screen can be popped. */
    fun hasPreviousScreen(): Boolean = fragmentManager.backStackEntryCount > 0

    /** A new instance of [fragmentClass] with [arguments]. */
    fun createFragment(fragmentClass: Class<out Fragment>, arguments: Bundle?, tag: String): Fragment {
        val fragment = fragmentManager.fragmentFactory.instantiate(
            fragmentClass.classLoader ?: javaClass.classLoader!!,
            fragmentClass.name
        )
        fragment.arguments = arguments
        return fragment
    }

    /**
     * Shows the fragment kept under [tag], or the one [factory] makes when there is none (or when
     * [recreate] is set). [transition] is unused (default animations).
     */
    fun showFragment(
        tag: String,
        addToBackStack: Boolean,
        recreate: Boolean,
        transition: Any?,
        factory: () -> Fragment,
    ) {
        val existing = fragmentManager.findFragmentByTag(tag)
        val fragment = if (existing == null || recreate) factory() else existing
        val transaction = fragmentManager.beginTransaction().replace(containerId, fragment, tag)
        if (addToBackStack) transaction.addToBackStack(tag)
        transaction.commit()
    }

    fun navigateTo(addToBackStack: Boolean, fragmentClass: Class<out Fragment>, tag: String, arguments: Bundle?) =
        showFragment(tag, addToBackStack, true, null) { createFragment(fragmentClass, arguments, tag) }

    companion object {
        const val POINT_LIST_TAG = "point_list"
        const val POINT_PRODUCT_TAG = "point_product"
        const val COUPON_TAG = "point_coupon"
        const val POINT_HISTORY_TAG = "point_history"
    }
}
