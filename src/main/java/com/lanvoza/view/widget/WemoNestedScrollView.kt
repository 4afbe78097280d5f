/*
 * Extends NestedScrollView to call a listener once when the last child's bottom edge comes into
 * view, using bottomReached as the latch.
 */
package com.lanvoza.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import app.parkinglot.VoidCallback

class WemoNestedScrollView : NestedScrollView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    var bottomReached: Boolean = false

    private var scrollViewListener: VoidCallback? = null

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
            // notify once when the bottom of the last child has scrolled into view
            scrollViewListener?.let {
                val contentView = getChildAt(childCount - 1)
                // For example, a child bottom of 2000 with height 800 and scroll 1200 gives 0,
                // which fires. bottomReached stays true until a caller resets it, so later scrolls
                // don't fire again.
                val diff = contentView.bottom - (height + t)

                if (diff <= 0 && !bottomReached ) {
                    scrollViewListener?.onDone()
                    bottomReached = true
                }
            }
    }

    fun setScrollViewListener(scrollViewListener: VoidCallback?) {
        this.scrollViewListener = scrollViewListener
    }

}
