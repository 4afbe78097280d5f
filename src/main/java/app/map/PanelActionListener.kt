/*
 * Runs one of two panel actions. Kind 0 starts the activity built by the navigator's intent
 * factory. Any other kind hides the countdown timer, calls expandBottomSheet(false) and dismisses
 * the top snackbar.
 */
package app.map

import app.dialog3.CacheEventSource
import app.parkinglot.PanelActionCallback

internal class PanelActionListener(
    private val page: MapPageFragment,
    private val kind: Int,
) : CacheEventSource, PanelActionCallback {
    override fun run() {
        when (kind) {
            0 -> page.startActivity(page.presenter.navigator.intentFactory.create())
            else -> {
                page.slidingUpPanel.hideCountdownTimer()
                page.expandBottomSheet(false)
                page.dismissTopSnackBar()
            }
        }

    }
}
