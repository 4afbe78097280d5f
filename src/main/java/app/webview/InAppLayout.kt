/*
 * Hosts one campaign as a full-size stack of a badge, a dim overlay and a web view, all starting
 * hidden. The web view is shared across instances through a weak companion reference. The
 * constructor detaches and reuses it when its content matches the campaign; otherwise it builds a
 * fresh one and loads a size-based HTML template from assets. toggleExpanded then switches between
 * the badge and the overlay plus web view, with a 250 ms fade when lock is true and an instant
 * swap otherwise.
 */
package app.webview

import android.content.Context
import android.content.MutableContextWrapper
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import app.core2.ActionDispatcher
import app.delegate.TaggedDispatcher
import app.lifecycle.Logger
import app.model.Campaign
import app.share.ActionListener
import app.util.ImpressionTracker
import java.lang.ref.WeakReference

class InAppLayout(
  context: Context,
  private val campaign: Campaign,
  private val actionListener: ActionListener,
  private val closable: Boolean
) :
  RelativeLayout(context) {

  val badge: BadgeContainer = BadgeContainer(context, campaign, TaggedDispatcher(this, 11), false)
  private val overlay: View = View(context)
  var pendingClose = false
  /**
   * Flipped on every toggleExpanded call, even when the cached web view is gone and the call
   * returns early.
   */
  var expanded = campaign.startExpanded
    private set

  init {
    if (campaign.dimBackground) {
      overlay.setBackgroundColor(Color.BLACK)
      // Alpha 128 of 255 gives a half-transparent black dim.
      overlay.background.alpha = 128
    } else {
      overlay.setBackgroundColor(Color.TRANSPARENT)
    }

    var webView = cachedWebView?.get()
    val reload = if (webView == null) {
      Logger.v("init (new): %s, %s, %s", campaign, actionListener, context)
      webView = InAppWebView(MutableContextWrapper(context.applicationContext)).apply {
        addJavascriptInterface(AdJsBridge(), "Android")
      }
      cachedWebView = WeakReference(webView)
      true
    } else {
      (webView.parent as? ViewGroup)?.removeView(webView)
      val inAppContent = webView.inAppContent
      // The cached web view is reused only for the same creative.
      if (inAppContent != null &&
          campaign.id == inAppContent.id &&
          campaign.revision == inAppContent.revision &&
          campaign.creative == inAppContent.creative
      ) {
        Logger.v(
            "init (reuse): %b, %s, %s, %s",
            webView.onPageFinished,
            campaign,
            actionListener,
            context
        )
        false
      } else {
        Logger.v("init (remove and new): %s, %s, %s", campaign, actionListener, context)
        webView.destroy()
        webView = InAppWebView(MutableContextWrapper(context.applicationContext)).apply {
          addJavascriptInterface(AdJsBridge(), "Android")
        }
        cachedWebView = WeakReference(webView)
        true
      }
    }

    // In this order the web view draws above the overlay, which draws above the badge.
    addView(badge, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    addView(overlay, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

    badge.visibility = View.GONE
    overlay.visibility = View.GONE
    webView.visibility = View.GONE

    if (reload) {
      val content = campaign.webLayout
      if (content != null) {
        Logger.v("load: %s", campaign)
        webView.inAppContent = campaign
        webView.onPageFinished = false
        // A missing template or an unknown size falls back to the medium layout.
        val html = when (content.template?.size) {
          "large" -> "layout_large.html"
          "medium" -> "layout_medium.html"
          "small" -> "layout_small.html"
          else -> "layout_medium.html"
        }
        webView.loadUrl("file:///android_asset/$html")
      }
    } else if (webView.onPageFinished) {
      post(Runnable {
        badge.visibility = View.VISIBLE
      })
      Logger.v("setup creative completed: %d", campaign.id)
      // Notify completion.
      actionListener.onSetupCompleted()
    }
  }

  fun toggleExpanded(lock: Boolean) {
    expanded = !expanded
    val o = overlay
    val b = badge
    if (lock) {
      // lock selects the animated and tracked path; both paths return early if the cached web view
      // has been collected.
      val w = cachedWebView?.get() ?: return
      // Closing: the web view fades out over 250 ms, then the badge returns and the overlay and
      // web view are hidden.
      if (w.visibility == View.VISIBLE) {
        ImpressionTracker.trackAction(campaign.id, context, "close")
        val v = cachedWebView?.get()
        if (v != null) {
          b.visibility = View.GONE
          o.visibility = View.VISIBLE
          v.visibility = View.VISIBLE
          v.alpha = 1f
          val animate = v.animate()
          animate.alpha(0f)
          animate.duration = 250
          animate.interpolator = AccelerateInterpolator()
          animate.withStartAction { o.alpha = 1f }
          animate.withEndAction {
            b.visibility = View.VISIBLE
            o.visibility = View.GONE
            v.visibility = View.GONE
          }
          animate.start()
        }
        // Notify the closing event.
        if (campaign.closeOnHide) {
          ActionDispatcher.notifyClose(actionListener, null, 3)
        }
      } else if (w.visibility == View.GONE) {
        // Opening: the badge is hidden and the web view fades in from zero alpha over 250 ms,
        // while the overlay jumps from 0 to full alpha as the animation starts.
        ImpressionTracker.trackAction(campaign.id, context, "open")
        val v = cachedWebView?.get() ?: return
        b.visibility = View.GONE
        o.visibility = View.VISIBLE
        o.alpha = 0f
        v.visibility = View.VISIBLE
        v.alpha = 0f
        val animate = v.animate()
        animate.withStartAction { o.alpha = 1f }
        animate.alpha(1f)
        animate.duration = 250
        animate.interpolator = DecelerateInterpolator()
        animate.start()
      }
    } else {
      // Same swap done instantly, with no tracking, no close notice and no alpha changes; an
      // INVISIBLE web view matches neither branch.
      val w = cachedWebView?.get() ?: return
      if (w.visibility == View.VISIBLE) {
        b.visibility = View.VISIBLE
        o.visibility = View.GONE
        w.visibility = View.GONE
      } else if (w.visibility == View.GONE) {
        b.visibility = View.GONE
        o.visibility = View.VISIBLE
        w.visibility = View.VISIBLE
      }
    }
  }

  public override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // We need pending until the parent rendered.
    post(Runnable {
      val w = cachedWebView?.get() ?: return@Runnable
      // The identity check skips the relayout when another layout has since loaded a different
      // campaign into the shared view.
      if (w.inAppContent === campaign) w.requestLayout()
    })
  }

  fun getTopMargin(): Int = badge.topMargin

  companion object {
    @JvmField
    var cachedWebView: WeakReference<InAppWebView>? = null
  }
}
