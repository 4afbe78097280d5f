package app.util

import com.google.android.material.tabs.TabLayout

/**
 * Makes the tabs page dots only: tapping a tab does nothing, paging is by swiping. Call it after
 * the tabs exist (after TabLayoutMediator.attach).
 */
fun TabLayout.disableExtendingBehavior() {
    for (i in 0 until tabCount) {
        getTabAt(i)?.view?.isClickable = false
    }
}
