/*
 * Stops a fling of the app bar when a non-touch nested pre-scroll arrives. The XML constructor
 * puts its own OverScroller into the private mScroller field two classes up, so the base fling
 * runs on a scroller this class can abort; the no-argument constructor leaves it null and the
 * abort step does nothing.
 */
package com.lanvoza.view.behavior

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout

class AppbarFlingBehavior : AppBarLayout.Behavior {
    private var scroller: OverScroller? = null

    constructor() : super()

    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        // Test if we already have our scroller
        if (scroller == null) {
            scroller = OverScroller(context)
            try {
                val superSuper = javaClass.superclass.superclass
                val scrollerField = superSuper.getDeclaredField("mScroller")
                scrollerField.isAccessible = true
                scrollerField.set(this, scroller)
            } catch (e: Exception) {
                // On failure the base class keeps its own scroller, and aborting this one has no
                // effect.
                Log.w("AppbarFlingBehavior", "Unable to set mScroller", e)
            }
        }
    }

    override fun onNestedPreScroll(
            coordinatorLayout: CoordinatorLayout,
            child: AppBarLayout,
            target: View,
            dx: Int,
            dy: Int,
            consumed: IntArray,
            type: Int) {

        if (type == ViewCompat.TYPE_NON_TOUCH) {
            scroller?.takeIf {
                it.computeScrollOffset()
            }?.abortAnimation()
            // At offset 0 the app bar rests fully expanded, so the nested scroll on the target is
            // stopped too.
            if (topAndBottomOffset == 0) {
                ViewCompat.stopNestedScroll(target, type)
            }
        }

        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
    }
}
