/*
 * Builds a full-screen in-app message layer from four children, all added hidden: a dimmed or
 * transparent overlay, a centered web view showing the campaign HTML, a close button pinned to the
 * web view's top end corner, and a badge container. Every instance shares one web view through a
 * companion weak reference. A new instance detaches that web view from its old parent and reuses
 * it when the campaign matches; otherwise it destroys it and creates a fresh one. toggleExpanded
 * then switches between the web view and the badge, with or without a fade, reading the web view
 * through the same reference.
 */
package app.webview

import android.content.Context
import android.content.MutableContextWrapper
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.webkit.WebChromeClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.analytics3.CampaignView
import app.delegate.DelegatingHandler
import app.dispatch2.TaskRunner
import app.inapp.Campaign
import app.lifecycle.Logger2
import app.share.AppCallbacks
import app.util.ImpressionTracker
import com.minevel.aiqua.sdk.inapp.e_2
import com.minevel.aiqua.sdk.inapp.ui.CloseButton
import java.lang.ref.WeakReference

class InAppView2 @Throws(e_2::class)
constructor(context: Context, campaign: Campaign, customInAppActionListener: AppCallbacks, closeWhenClickOutside: Boolean) : RelativeLayout(context) {

    companion object {
        /**
         * Weak, so the shared web view can be collected once no view holds it; every read through
         * get() must handle null.
         */
        var cachedWebView: WeakReference<InAppWebView>? = null
    }

    val campaign: Campaign
    val actionListener: AppCallbacks
    val closeOnOutsideTap: Boolean
    val overlayView: View
    val badge: BadgeContainer
    var dimBackground = false
    val closeButton: CloseButton
    /**
     * Starts from campaign.expandedByDefault and is flipped only by toggleExpanded, which decides
     * what to show from the web view's visibility rather than from this flag.
     */
    var expanded: Boolean
        private set

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted so the task runs on the UI thread after attachment has finished.
        post(OverlayAnimTask(this, 1))
    }

    init {
        // Both are built before the fields are assigned so the badge and the page-load client
        // receive this instance.
        val listener1 = DelegatingHandler(this, 10)
        val onPageFinishedRunnable = OverlayAnimTask(this, 0)
        this.campaign = campaign
        actionListener = customInAppActionListener
        closeOnOutsideTap = closeWhenClickOutside
        badge = BadgeContainer(context, campaign, listener1, false)
        overlayView = View(context)
        closeButton = CloseButton(context, null, 0)
        expanded = campaign.expandedByDefault
        id = R.id.inapp_view2
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        overlayView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        overlayView.setOnClickListener(OverlayClickListener(this, 0))
        clipToPadding = false
        if (campaign.dimBackground) {
            overlayView.setBackgroundColor(Color.BLACK)
            // 128 out of 255 gives roughly half-opaque black behind the message.
            overlayView.background.alpha = 128
        } else {
            overlayView.setBackgroundColor(Color.TRANSPARENT)
        }
        // the web view is shared between views and only reloaded when the campaign changes
        var shouldLoad = true
        var webView = cachedWebView?.get()
        if (webView == null) {
            Logger2.logger.log("init (new): %s, %s", campaign, context)
            // Built on the application context, so the cached web view keeps no activity context
            // from the instance that first created it.
            webView = InAppWebView(MutableContextWrapper(context.applicationContext))
            webView.addJavascriptInterface(WebBridge(), "aiqMobileSdk")
            cachedWebView = WeakReference(webView)
        } else {
            (webView.parent as? ViewGroup)?.removeView(webView)
            val inAppContent = webView.inAppContent
            // Reuse needs id, type and segment all to match; the same id with a different segment
            // takes the else branch and reloads.
            if (inAppContent != null && campaign.id == inAppContent.id && campaign.type == inAppContent.type && campaign.segment == inAppContent.segment) {
                Logger2.logger.log("init (reuse): %b, %s, %s", webView.onPageFinished, campaign, context)
                shouldLoad = false
            } else {
                Logger2.logger.log("init (remove and new): %s, %s", campaign, context)
                // The old web view is destroyed before the cached reference is replaced with a new
                // one.
                webView.destroy()
                webView = InAppWebView(MutableContextWrapper(context.applicationContext))
                webView.addJavascriptInterface(WebBridge(), "aiqMobileSdk")
                cachedWebView = WeakReference(webView)
                shouldLoad = true
            }
        }
        // Full width minus the margin on each side, height from the content, centered in this
        // layout.
        val iawParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val margin = context.resources.getDimension(2131166065).toInt()
        iawParams.setMargins(margin, margin, margin, margin)
        iawParams.addRule(CENTER_IN_PARENT)
        webView.layoutParams = iawParams
        closeButton.id = R.id.inapp_close
        closeButton.setDrawable(false)
        closeButton.setOnClickListener(OverlayClickListener(this, 1))



        val closeIconSize = context.resources.getDimension(2131165291).toInt()
        val closeIconLayoutParams = LayoutParams(closeIconSize, closeIconSize)
        // Anchors the close button to the web view's top and end edges.
        closeIconLayoutParams.addRule(ALIGN_TOP, webView.id)
        closeIconLayoutParams.addRule(ALIGN_END, webView.id)
        val closeIconMarginTop = context.resources.getDimension(2131165302).toInt()
        // The same dimension serves as both the top and the end inset.
        closeIconLayoutParams.setMargins(0, closeIconMarginTop, closeIconMarginTop, 0)
        closeButton.layoutParams = closeIconLayoutParams


        addView(overlayView)
        addView(webView)
        addView(closeButton)
        addView(badge, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        // All four children start hidden and are shown later by the posted tasks or by
        // toggleExpanded.
        closeButton.visibility = GONE
        overlayView.visibility = GONE
        webView.visibility = GONE
        badge.visibility = GONE

        if (shouldLoad) {
            Logger2.logger.log("load: %s, %s", campaign, webView)
            // Recorded so that a later instance can compare its campaign against what this web
            // view holds.
            webView.inAppContent = campaign
            // Cleared so that an instance reusing this web view before the load finishes does not
            // run its own page-finished task.
            webView.onPageFinished = false
            webView.webChromeClient = WebChromeClient()
            webView.webViewClient = CreativeStudioWebClient(webView, onPageFinishedRunnable, 1)
            // The HTML is loaded from a string, with a fixed https base that relative URLs resolve
            // against and an empty history URL.
            webView.loadDataWithBaseURL("https://google.com", campaign.html, "text/html", "UTF-8", "")
        } else if (webView.onPageFinished) {
            // A reused, already loaded page fires no new load callback, so the page-finished task
            // runs directly.
            onPageFinishedRunnable.run()
        }
    }

    /**
     * Toggles whether the in-app message is expanded.
     *
     * @param animate True to fade the message web view in or out with an animation,
     * false to switch between the message and the [BadgeContainer] without animation.
     */
    fun toggleExpanded(animate: Boolean) {
        // Flipped before any check, so if the cached web view is gone the flag still changes while
        // the screen stays as it was.
        expanded = !expanded
        val overlay = overlayView
        val campaign = this.campaign
        if (animate) {

            if (cachedWebView != null) {
                val webView = cachedWebView?.get()
                if (webView != null) {
                    if (webView.visibility == View.VISIBLE) {
                        // The impression is recorded when the fade-out begins, not when it ends.
                        ImpressionTracker.track(campaign.id, context, "close")
                        if (cachedWebView != null) {
                            val webView = cachedWebView?.get()
                            if (webView != null) {
                                // Fades from fully opaque to transparent over 250 ms; the end
                                // action is handed this web view and this instance.
                                webView.alpha = 1f
                                webView.animate()
                                        .alpha(0f)
                                        .setDuration(250L)
                                        .setInterpolator(DecelerateInterpolator(1f))
                                        .withStartAction(OverlayAnimTask(this, 3))
                                        .withEndAction(TaskRunner(23, webView, this))
                                        .start()
                            }
                        }
                        // The close event is posted only when both campaign flags are set.
                        if (campaign.sendCloseEvent && campaign.sendEvents) {
                            val trackAction = actionListener.target
                            // The listener's target is cast to a nullable CampaignView before
                            // being passed on.
                            CampaignView.postEvent(trackAction as CampaignView?, null, null)
                        }
                    } else if (webView.visibility == View.GONE) {

                        ImpressionTracker.track(campaign.id, context, "open")

                        if (cachedWebView != null) {
                            val webView = cachedWebView?.get()
                            if (webView != null) {
                                // The overlay and web view are made visible at zero alpha so the
                                // fade-in starts from transparent.
                                overlay.visibility = View.VISIBLE
                                overlay.alpha = 0f
                                webView.visibility = View.VISIBLE
                                webView.alpha = 0f
                                webView.animate()
                                        .alpha(1f)
                                        .setDuration(250L)
                                        .setInterpolator(DecelerateInterpolator(1f))
                                        .withStartAction(OverlayAnimTask(this, 2))
                                        .start()
                            }
                        }
                    }
                }
            }
        } else {
            if (cachedWebView != null) {
                val webView = cachedWebView?.get()
                if (webView != null) {
                    // Instant collapse hides the web view, overlay and close button and shows the
                    // badge in their place.
                    if (webView.visibility == View.VISIBLE) {
                        webView.visibility = View.GONE
                        overlay.visibility = View.GONE
                        closeButton.visibility = View.GONE
                        badge.visibility = View.VISIBLE

                    } else if (webView.visibility == View.GONE) {
                        badge.visibility = View.GONE
                        overlay.visibility = View.VISIBLE
                        webView.visibility = View.VISIBLE
                        // The close button reappears only when the campaign allows it.
                        if (campaign.showCloseButton) {
                            closeButton.visibility = View.VISIBLE
                        }
                    }
                }
            }

        }
    }

    /**
     * Read from the badge on each access; nothing is stored here.
     */
    val topMargin: Int
        get() = badge.getTopMargin()
}
