/*
 * Detaches web callbacks from the attached view when the lifecycle owner is destroyed. The
 * presenter takes seven collaborators and keeps a nullable URL. onDestroy clears the client
 * callback and the chrome client, resets the loading flag, and only then calls the base class.
 */
package com.lanvoza.landalio

import androidx.lifecycle.LifecycleOwner

import analytics.AnalyticsContext

import com.lanvoza.BasePresenter

import logging.Logger

import rentourweb.LandalioWebContract
import rentourweb.LandalioWebView

import repository.Analytics
import repository.OrderRepository
import com.lanvoza.model.ApiManager as PaymentRepository
import app.core.PreferenceStore as PreferenceManager
import repository.SessionStore

import webclient.RentourWebViewClient

class LandalioWebPresenter(
    private val navigator: PaymentRepository,
    private val authRepository: PreferenceManager,
    private val cardRepository: AnalyticsContext,
    private val sessionStore: SessionStore,
    private val analytics: Analytics,
    private val userRepository: OrderRepository,
    private val logger: Logger
) : BasePresenter<LandalioWebContract>() {

    private var landalioUrl: String? = null

    override fun onDestroy(owner: LifecycleOwner) {
        // The view must be a LandalioWebView here; the cast throws otherwise.
        view?.let { view ->
            val landalioWebView = view as LandalioWebView
            (landalioWebView.webViewClient as? RentourWebViewClient)?.let {
                // Once this is cleared, the client can no longer call back into this screen after
                // teardown.
                it.callback = null
            }
            landalioWebView.webView.webChromeClient = null
            // Resets the flag so the UI model is not left in a loading state.
            landalioWebView.uiModel.loadingState.set(false)
        }
        // The base call comes last, so the cleanup above still reads the view from this presenter.
        super.onDestroy(owner)
    }
}
