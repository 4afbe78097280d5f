/*
 * Opens the dropdown as usual on click, then reads the superclass's popup by reflection and turns
 * off the vertical scrollbar and its fading on the popup's list. Reflection failures are only
 * logged, so the dropdown still opens with default scrollbars.
 */
package com.lanvoza.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.ListPopupWindow
import androidx.appcompat.widget.AppCompatSpinner
import app.logging.Logger3

class NoScrollBarSpinner(
    context: Context,
    attrs: AttributeSet?
) : AppCompatSpinner(context, attrs) {

    override fun performClick(): Boolean {
        // Runs first so the popup is already shown when its list is changed; this result is
        // returned whatever the reflection below does.
        val performClick = super.performClick()
        try {
            // The superclass keeps its popup in field "mPopup", which is read by reflection.
            val popupField = AppCompatSpinner::class.java.getDeclaredField("mPopup").apply {
                isAccessible = true
            }
            val listPopup = popupField[this]
            // A popup that is not a ListPopupWindow, or one whose list view is null, is left as it
            // is.
            if (listPopup is ListPopupWindow) {
                listPopup.listView?.apply {
                    isVerticalScrollBarEnabled = false
                    isScrollbarFadingEnabled = false
                }
            }
            popupField.isAccessible = false
        } catch (nse: NoSuchFieldException) {
            Logger3.logger.logError(nse, "NoScrollBarSpinner:: NoSuchFieldException")
        } catch (iae: IllegalAccessException) {
            Logger3.logger.logError(iae, "NoScrollBarSpinner:: IllegalAccessException")
        }
        return performClick
    }
}
