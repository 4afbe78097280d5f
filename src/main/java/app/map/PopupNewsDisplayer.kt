/*
 * Loads popup news and, when the map screen's account and rental state allow it, builds a
 * PopupNewsState, shows its dialog, stores it on the fragment and logs a display event. The
 * fragment's isMapReady flag acts as a shown-once marker. It is cleared only when the new news
 * outranks the news already held. It is set after a popup is handled, so a later call with equal
 * or lower priority news returns early.
 */
package app.map

import android.os.Bundle
import app.analytics.events.InteractionType
import app.analytics.events.ScreenType
import app.analytics.events.TrackingEvent
import app.balloon.PopupNewsState

class PopupNewsDisplayer(private val mapFragment: MapPresenter) {

    suspend fun display() {
        // Missing news, a missing user service or a null view ends the call quietly.
        val popupNews = mapFragment.popupNewsRepository.loadPopupNews() ?: return
        val userAppService = mapFragment.userState.userAppService ?: return
        val fragment = mapFragment.view as MapFragment? ?: return

        fragment.popupNewsState?.popupNews?.let {
            if (popupNews.isHigherPriority(it)) {
                fragment.isMapReady = false
            } else {
                return
            }
        }

        if (fragment.isMapReady) return

        val presenter = fragment.presenter
        // This local value shadows the fragment flag. It is true only when the service is
        // available, the account is not verified, no rental is running and no map item is
        // selected.
        val isMapReady = presenter.userState.userAppService?.isAvailable == true &&
                presenter.sessionManager.isAccountVerified().not() &&
                presenter.sessionManager.isNotRenting() &&
                presenter.layerManager?.selectedItem == null

        if (isMapReady) {
            val popupNewsState = PopupNewsState(fragment.requireActivity(), mapFragment.popupNewsSettings).also {
                it.userAppService = userAppService
                it.popupNews = popupNews
                it.loadContent(
                    popupNews.popupNewsFileUri?.toString() ?: popupNews.webUrl,
                    { fragment.onPopupNewsClicked(popupNews) },
                    null
                )
            }

            // An active new popup replaces the one still on screen
            if (popupNewsState.isActive()) {
                fragment.popupNewsState?.let {
                    if (it.dialog?.isShowing == true) {
                        it.dialog?.dismiss()
                    }
                }
            }

            // The dialog is shown when the new popup is active, or when the service reports
            // partial working even if the popup is inactive.
            if (popupNewsState.isActive() || popupNewsState.userAppService?.isPartialWorking == true) {
                popupNewsState.dialog?.show()
            }

            // Both are stored even when no dialog was shown, so the same news is not tried again
            // unless a higher-priority item arrives.
            fragment.isMapReady = true
            fragment.popupNewsState = popupNewsState

            val analyticsLogger = presenter.analyticsLogger
            val popupNewsBundle = Bundle()
            popupNewsBundle.putString("view", "banner")
            popupNewsBundle.putString("description", TrackingEvent.POPUP_BANNER_DISPLAY.description)
            popupNewsBundle.putString("action", InteractionType.DISPLAY.rawValue)
            popupNewsBundle.putString("type", ScreenType.POPUP.type)
            popupNewsBundle.putString("content", popupNews.title)
            analyticsLogger.eventLogger.logEvent("find_wemo", popupNewsBundle)
        }
    }
}
