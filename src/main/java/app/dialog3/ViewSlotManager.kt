/*
 * Swaps views in two host containers. showSlot removes the previous slot's views, releasing any
 * that are ComponentHolders, then adds the new slot's views and records it as current. Both
 * containers must be set first, or showSlot returns without changing anything. Lookups read the
 * current slot.
 */
package app.dialog3

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class ViewSlotManager(val context: Context) {

    var collapsedContainer: FrameLayout? = null
    var fullPageContainer: FrameLayout? = null
    var currentSlot: ViewSlot? = null

    fun findFullPageView(view: Class<*>): View? {
        // Returns the current full-page view only when it is an instance of the requested class;
        // otherwise it returns null.
        val fullPage = this.currentSlot?.fullPageView ?: return null
        return if (view.isAssignableFrom(fullPage.javaClass)) {
            view.cast(fullPage) as View?
        } else {
            null
        }
    }

    fun isScooterInfoShown(): Boolean = this.currentSlot?.tag == "key-scooter-info"

    fun showSlot(slot: ViewSlot) {
        val container1 = this.collapsedContainer ?: return
        val container2 = this.fullPageContainer ?: return
        val containers = arrayOf(container1, container2)
        
        val groups = containers.toMutableList()
        val collapsedGroup = groups[0]
        val fullPageGroup = groups[1]

        val oldSlot = this.currentSlot
        if (oldSlot != null) {
            val oldCollapsed = oldSlot.collapsedView
            if (oldCollapsed != null) {
                (oldCollapsed as? ComponentHolder)?.release()
                collapsedGroup.removeView(oldCollapsed)
            }
            val oldFullPage = oldSlot.fullPageView
            if (oldFullPage != null) {
                (oldFullPage as? ComponentHolder)?.release()
                fullPageGroup.removeView(oldFullPage)
            }
        }

        // Showing the current slot again removes its views and adds the same views back.
        if (slot.collapsedView != null) {
            collapsedGroup.addView(slot.collapsedView)
        }
        if (slot.fullPageView != null) {
            fullPageGroup.addView(slot.fullPageView)
        }

        this.currentSlot = slot
    }
}
