/*
 * Groups a tag with optional collapsed and full-page views.
 */
package app.dialog3

import android.widget.FrameLayout

data class ViewSlot(val tag: String, val collapsedView: FrameLayout?, val fullPageView: FrameLayout?)
