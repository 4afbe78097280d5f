package app.util

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout

/** Small helpers for bottom sheets and the tab rows shown in them. */
object BottomSheetUtils {
    /** The BottomSheetBehavior of [view] or of the nearest ancestor that has one, else null. */
    @JvmStatic
    fun findBehavior(view: View): BottomSheetBehavior<*>? {
        var current: View? = view
        while (current != null) {
            val params = current.layoutParams
            if (params is CoordinatorLayout.LayoutParams) {
                val behavior = params.behavior
                if (behavior is BottomSheetBehavior<*>) return behavior
            }
            current = current.parent as? View
        }
        return null
    }

    /** Lets the tabs scroll when they do not fit, and keeps each tab only as wide as its text. */
    @JvmStatic
    fun setupTabLayout(tabLayout: TabLayout) {
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        val strip = tabLayout.getChildAt(0) as? ViewGroup ?: return
        for (i in 0 until strip.childCount) {
            strip.getChildAt(i).minimumWidth = 0
        }
    }
}
