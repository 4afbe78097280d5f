/*
 * Shows a creative inside a FrameLayout backed by one AppWebView that instances share through a
 * weak static reference. On construction, configure reuses the cached web view when it already
 * holds the same campaign id, revision and creative studio data; otherwise it destroys the cached
 * view and builds a new one on the application context. It then wires the overlay and key handling
 * and attaches the web view. When the content differs, it builds an HTML page that loads the
 * creative's script, posts the start task 10 seconds ahead and hides everything until
 * CreativeStudioTask reveals it. Attach and detach manage inset handling and clear any leftover
 * full-screen custom view.
 */
package app.webview

import android.content.Context
import android.content.MutableContextWrapper
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import app.creative.Campaign
import app.lifecycle.Logger2
import app.share.ActionListener
import app.util.SdkUtils
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

internal class CreativeStudioView(
    context: Context,
    host: String,
    val inAppContent: Campaign,
    val loadListener: ActionListener?
) : FrameLayout(context) {

    companion object {
        /**
         * Kept weak, so the shared web view can be collected once no layout holds it. Each
         * configure either reuses it or replaces it, and CreativeStudioTask reads it to reveal the
         * creative.
         */
        var cachedWebView: WeakReference<AppWebView>? = null
    }

    /**
     * customView and customViewCallback hold a full-screen view and its callback.
     * onDetachedFromWindow removes that view from its parent, notifies the callback and clears
     * both fields.
     */
    var customView: View? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * A dimming layer that exists only for overlay content. It starts INVISIBLE on a fresh load
     * and is shown by CreativeStudioTask once the creative starts.
     */
    var overlayView: View? = null

    init {
        configure(host)
    }

    private fun configure(host: String) {
        // Installed as the web view's callback, which is how CreativeStudioTask finds this layout
        // again from the web view.
        val holder = HostHolder(this)
        val creativeStudio = inAppContent.creativeStudio
        val revision = inAppContent.revision
        val campaignId = inAppContent.id

        if(creativeStudio !== null) {
            var webView = cachedWebView?.get()
            if(webView === null) {
                Logger2.logger.debug("init (new): %s, %s, %s, %s", host, inAppContent, loadListener, context)
                // The view is built on the application context wrapped in a MutableContextWrapper.
                // The cached view therefore holds no Activity, and its base context can be swapped
                // later.
                webView = AppWebView(MutableContextWrapper(context.applicationContext))
                cachedWebView = WeakReference(webView)
            } else {
                // A reused web view must first leave its previous parent. Otherwise addView below
                // would throw, because a view can have only one parent.
                webView.parent.let { if(it is ViewGroup) it.removeView(webView) }
                val loadedContent = webView.inAppContent
                // Reuse requires the id, the revision and the creative studio data all to match.
                // Any single change, such as a new revision of the same campaign, destroys the old
                // view and starts a fresh one.
                if(
                    loadedContent !== null && campaignId == loadedContent.id &&
                    revision == loadedContent.revision && creativeStudio == loadedContent.creativeStudio
                ) {
                    Logger2.logger.debug("init (reuse): %s, %s, %s, %s", host, inAppContent, loadListener, context)
                } else {
                    Logger2.logger.debug("init (remove and new): %s, %s, %s, %s", host, inAppContent, loadListener, context)
                    webView.scheduleDestroy(true)
                    webView = AppWebView(MutableContextWrapper(context.applicationContext))
                    cachedWebView = WeakReference(webView)

                }
            }

            webView.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                callback = holder

                if(inAppContent.overlay) {
                    hasOverlay = true

                    val overlay = View(this@CreativeStudioView.context)
                    // Half-transparent black (alpha 128 of 255) placed behind the creative.
                    overlay.setBackgroundColor(Color.argb(128, 0, 0, 0))
                    // Setting a click listener makes the overlay clickable, so it takes taps that
                    // would otherwise reach views beneath it.
                    overlay.setOnClickListener(EmptyClickListener())
                    webView.setOnKeyListener(BackKeyListener(webView))

                    overlayView = overlay
                    this@CreativeStudioView.addView(overlay)
                } else {
                    hasOverlay = false
                    // For non-overlay content, this clears focus and any back-key listener that a
                    // reused web view kept from earlier overlay content.
                    overlayView?.parent.let { if(it is ViewGroup) it.removeView(overlayView) }
                    overlayView = null
                    clearFocus()
                    setOnKeyListener(null)
                }

                // Added after the overlay, so the FrameLayout draws the web view on top of it.
                this@CreativeStudioView.addView(this)
            }

            run loadWebView@{
                if (creativeStudio !== null) {
                    val loadedContent = webView.inAppContent
                    // This is the reuse test above, inverted: a load happens whenever the stored
                    // content differs in any of the three fields. Matching content skips straight
                    // to the visibility step after this block.
                    if (
                        loadedContent === null || campaignId != loadedContent.id ||
                        revision != loadedContent.revision || creativeStudio != loadedContent.creativeStudio
                    ) {
                        val uri = try {
                            Uri.parse(host)
                        } catch (t: Throwable) {
                            Logger2.logger.debugWithCause(
                                t,
                                "load but invalid host: %s, %s, %s, %s",
                                webView.notificationId, creativeStudio, host, webView
                            )
                            // An unparsable host skips the load, but the visibility step after the
                            // block still runs.
                            return@loadWebView
                        }

                        webView.uri = uri

                        // Removes window-size and start tasks still pending from an earlier load,
                        // so they cannot act on this one.
                        SdkUtils.removeMainCallbacks(webView.windowSizeTask)
                        SdkUtils.removeMainCallbacks(webView.startTask)

                        var url = host
                        url = if (url.startsWith("https://")) {
                            url
                        } else if (url.startsWith("http://")) {
                            url.replace("http://", "https://")
                        } else {
                            "https://$url"
                        }

                        // Form-encodes the version, then undoes where that encoding differs from
                        // JavaScript's encodeURIComponent: spaces become %20 instead of +, and ! '
                        // ( ) ~ stay literal. For example, "1.0 (b)" first becomes "1.0+%28b%29"
                        // and ends as "1.0%20(b)".
                        val version = URLEncoder.encode(creativeStudio.version, StandardCharsets.UTF_8.name())
                            .replace("+", "%20")
                            .replace("%21", "!")
                            .replace("%27", "'")
                            .replace("%28", "(")
                            .replace("%29", ")")
                            .replace("%7E", "~")

                        // In this page template, the first script routes interaction events and
                        // element bounding boxes to the Android bridge. The second script loads
                        // live.js from the https host, with the interaction id and the encoded
                        // version filled into the angle-bracket placeholders.
                        val javascript = """
                            <!--CreativeStudio-->
                            <!DOCTYPE html>
                            <html>
                            <head>
                                <meta name="viewport" content="width=device-width, initial-scale=1 maximum-scale=1 user-scalable=no">
                            </head>
                            <body>
                                <script>
                                    window.onGiosgInteractionEvent = (event) => {
                                        return new Promise((resolve, reject) => {
                                            Android.onGiosgInteractionEvent(JSON.stringify(event));
                                            resolve();
                                        });
                                    };
                                    Android.setVisibleElementsBoundingBox = function(event) {
                                        console.log("setVisibleElementsBoundingBox", JSON.stringify(event));
                                        Android.onElementLayoutChanged(
                                            event.id, event.isVisible, event.x, event.y, event.width, event.height
                                        );
                                    }
                                </script>
                                <script src="<host>/id/<interactionId>/live.js?aiq_v=<version>"></script>
                            </body>
                            </html>
                        """.trimIndent()
                            .replace("<host>", url)
                            .replace("<interactionId>", creativeStudio.interactionId)
                            .replace("<version>", version)

                        Logger2.logger.debug("load: %s, %s, %s -> %s, %s -> %s, %s",
                            campaignId, creativeStudio, host, url,
                            creativeStudio.version,
                            version,
                            webView)

                        // Stores the loaded content so the next configure can decide on reuse, and
                        // clears the previous session error and pending data.
                        webView.inAppContent = inAppContent
                        webView.notificationId = campaignId
                        webView.session = null
                        webView.pendingData = null
                        webView.currentUrl = url
                        // The start task runs 10000 ms from now unless a later configure removes
                        // it first.
                        SdkUtils.postOnMainDelayed(webView.startTask, 10000L)
                        // The https host is used as the base URL, which gives the inline page that
                        // origin for its script tag and relative requests.
                        webView.loadDataWithBaseURL(
                            url, javascript, "text/html; charset=utf-8", "UTF-8", null
                        )
                        // Both views stay hidden until a start task reveals them. The return then
                        // skips the sync below, which applies only to reused or skipped loads.
                        overlayView?.visibility = View.INVISIBLE
                        webView.visibility = View.INVISIBLE

                        return
                    } else {
                        Logger2.logger.debug(
                            "load but loaded: %s, %s, %s, %s",
                            webView.notificationId, creativeStudio, host, webView
                        )
                    }
                } else {
                    Logger2.logger.debug(
                        "load but invalid: %s, %s, %s",
                        webView.notificationId, host, webView
                    )
                }
            }

            // The overlay copies the web view's current visibility, and focus is requested only if
            // the creative is already showing.
            if(inAppContent.overlay) {
                overlayView?.visibility = webView.visibility
                if(webView.visibility == View.VISIBLE) {
                    webView.requestFocus()
                }
            }
        } else {
            Logger2.logger.debug("init but no creative studio: %s, %s, %s", host, inAppContent, loadListener)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        this.post {
            // Posted, so that insets are requested after the current attach pass has finished.
            this.requestApplyInsets()
        }

        if (Build.VERSION.SDK_INT >= 30) {
            // On API 30 and up, the root view's own inset handling is replaced by a pass-through
            // that returns the insets untouched. Detach removes this listener again.
            rootView?.setOnApplyWindowInsetsListener { _, insets ->
                insets
            }
        }
    }

    override fun onDetachedFromWindow() {
        if (Build.VERSION.SDK_INT >= 30) {
            rootView?.setOnApplyWindowInsetsListener(null)
        }
        super.onDetachedFromWindow()

        // A full-screen view still shown when this layout leaves the window is taken out of its
        // parent, and its callback is told it was hidden. Both fields are cleared whether or not
        // such a view existed.
        val group = customView?.parent as? ViewGroup
        if(group !== null) {
            Logger2.logger.debug("detached and remove custom view")
            group.removeView(customView)
            customViewCallback?.onCustomViewHidden()
        }

        customView = null
        customViewCallback = null
    }
}
