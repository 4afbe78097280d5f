/*
 * Serves the pickup web view. On destroy it detaches the handlers that link the payment manager,
 * web client and chrome client to the screen, and it resets the view model's loading flag before
 * handing off to the base presenter. It also gives the pickup page address from app config, with a
 * fixed fallback.
 */
package com.lanvoza.pickup

import androidx.lifecycle.LifecycleOwner

import com.lanvoza.BasePresenter

import repositories.ConfigRepository
import repositories.CouponRepository
import repositories.LocationRepository
import repositories.OrderRepository
import com.lanvoza.model.ApiManager as PaymentRepository
import repositories.SessionRepository
import repositories.TokenRepository

import pickupui.PickupWebFragment
import pickupui.PickupWebView

import analyticsevents.AnalyticsContext

import ticketing.PaymentManager

import tracking.EventTracker

import webclient.PickupWebViewClient

import webtasks.WebLoadTask

class PickupWebPresenter(val userRepository: PaymentRepository,
                         val orderRepository: CouponRepository,
                         val pickupRepository: AnalyticsContext,
                         val locationRepository: LocationRepository,
                         val configRepository: ConfigRepository,
                         val tokenRepository: TokenRepository,
                         val webNavigator: PaymentManager,
                         val paymentRepository: OrderRepository,
                         val sessionRepository: SessionRepository,
                         val eventTracker: EventTracker) : BasePresenter<PickupWebView>() {

    /**
     * Starts null and is not assigned in this class.
     */
    var webViewLoader: WebLoadTask? = null

    override fun onDestroy(owner: LifecycleOwner) {
        // Cleared before the view is dropped, so later events from the navigator find no pending
        // listener or callback.
        webNavigator.pendingListener = null
        webNavigator.pendingCallback = null

        val currentView = view
        if (currentView != null) {
            // The view must be a PickupWebFragment, or this cast throws.
            val fragment = currentView as PickupWebFragment
            (fragment.webViewClient as? PickupWebViewClient)?.listener = null
            fragment.webView.setWebChromeClient(null)
            // Forces the loading flag to false so the screen is not left in a loading state.
            fragment.getPickupViewModel().loadingState.update(false)
        }

        // Called last so the view is still reachable for the cleanup above.
        super.onDestroy(owner)
    }

    fun getPickupUrl() : String {
        // The fallback is used when the app config is null or its wppUrl is null.
        return configRepository.getAppConfig()?.wppUrl ?: "https://www.rideshare.example/"
    }
}
