/*
 * Draws a themed drawable as a divider above list rows and, optionally, one more below the last
 * visible row. The drawable is read from the context's theme at construction; if the theme
 * supplies none, no offsets are added and nothing is drawn. The one-argument constructor leaves
 * both flags false. The two-argument constructor sets skipFirstItem as given and always turns on
 * the trailing divider.
 */
package app.dialog3

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ListDividerDecoration : RecyclerView.ItemDecoration {
    private val attrs = intArrayOf(2130969443)
    private var divider: Drawable? = null
    private var skipFirstItem = false
    private var showLastDivider = false

    constructor(context: Context) {
        this.loadDividerDrawable(context)
    }

    constructor(skipFirstItem: Boolean, context: Context) : this(context) {
        this.skipFirstItem = skipFirstItem
        this.showLastDivider = true
    }

    private fun loadDividerDrawable(context: Context) {
        val obtainStyledAttributes = context.obtainStyledAttributes(this.attrs)
        this.divider = obtainStyledAttributes.getDrawable(0)
        obtainStyledAttributes.recycle()
    }

    /**
     * Reserves the drawable's intrinsic height above each row that has an adapter position, the
     * first row included, whatever the flags are.
     */
    override fun getItemOffsets(rect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
        if (this.divider == null) {
            return
        }
        // Rows with no adapter position, such as rows being removed, get no extra space.
        if (recyclerView.getChildAdapterPosition(view) < 0) {
            return
        }
        val drawable = this.divider
        if (drawable != null) {
            rect.top = drawable.intrinsicHeight
        }
    }

    override fun onDraw(canvas: Canvas, recyclerView: RecyclerView, state: RecyclerView.State) {
        if (this.divider == null) {
            super.onDraw(canvas, recyclerView, state)
            return
        }
        val showLast = this.showLastDivider
        // The first child gets a top divider only when the flag is set
        for (i in (if (this.skipFirstItem) 0 else 1) until recyclerView.childCount) {
            val drawable = this.divider
            if (drawable != null) {
                val childAt = recyclerView.getChildAt(i)
                val layoutParams = childAt.layoutParams as RecyclerView.LayoutParams
                val top = childAt.top - layoutParams.topMargin
                // Example: a 2 px drawable over a child at top 100 with topMargin 4 gives bounds
                // from 96 to 98, spanning the list's width inside its horizontal padding.
                drawable.setBounds(recyclerView.paddingLeft, top, recyclerView.width - recyclerView.paddingRight, drawable.intrinsicHeight + top)
                drawable.draw(canvas)
            }
        }
        if (showLast && recyclerView.childCount > 0) {
            val childAt2 = recyclerView.getChildAt(recyclerView.childCount - 1)
            val layoutParams2 = childAt2.layoutParams as RecyclerView.LayoutParams
            val drawable2 = this.divider
            if (drawable2 != null) {
                val bottom = childAt2.bottom + layoutParams2.bottomMargin
                drawable2.setBounds(recyclerView.paddingLeft, bottom, recyclerView.width - recyclerView.paddingRight, drawable2.intrinsicHeight + bottom)
                drawable2.draw(canvas)
            }
        }
    }
}
