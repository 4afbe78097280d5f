/*
 * Positions a bottom button container relative to the parking lot list panel inside a
 * CoordinatorLayout. The coordinator calls layoutDependsOn to pick the sibling to watch. It then
 * calls onDependentViewChanged each time that sibling moves or resizes, and onDependentViewRemoved
 * when the sibling leaves. After removal the child falls back to bottom gravity.
 */
package com.lanvoza.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.lanvoza.R

class FollowingBottomSheetBehavior() : CoordinatorLayout.Behavior<View>() {

    /**
     * -1 means the value has not been read yet; the first onDependentViewChanged call loads the
     * search bar top padding into it once.
     */
    @JvmField
    var topOffset: Int = -1

    /**
     * CoordinatorLayout needs this two-argument constructor to create the behavior when a layout
     * attribute names it.
     */
    constructor(context: Context, attributeSet: AttributeSet) : this()

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency.run {
            (this is ConstraintLayout && this.id == R.id.parking_lot_list_view)
        }
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val sss = dependency.top

        val parentHeightMinusNavigationBarHeight = parent.height - parent.resources.getDimensionPixelOffset(R.dimen.navigation_bar_height)

        if (topOffset == -1) {
            topOffset = parent.resources.getDimensionPixelOffset(R.dimen.searchbar_top_padding)
        }

        // Only the button container is moved. For example, take a parent of 2000 px, a navigation
        // bar of 100 px and a child of 150 px at density 2. A list top of 1950 gives y = 1950 -
        // 150 + 20 = 1820, so the child overlaps the list top by 10dp. A list top of 1200 gives y
        // = 1900 - 150 = 1750, pinned just above the navigation bar.
        if (child.id == R.id.bottom_fun_button_container) {
            if (sss >= parentHeightMinusNavigationBarHeight) {
                val marginOffset = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, -10f, parent.resources.displayMetrics)
                child.y = sss -child.height- marginOffset
            } else {
                child.y = parentHeightMinusNavigationBarHeight.toFloat() -child.height
            }
            // Returning true tells the coordinator that this child's position changed; any other
            // child is left where it is.
            return true
        }
        return false
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: View, dependency: View) {
        val params = child.layoutParams as CoordinatorLayout.LayoutParams
        params.gravity = Gravity.BOTTOM
        child.layoutParams = params
    }
}
