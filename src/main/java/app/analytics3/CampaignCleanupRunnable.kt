/*
 * Tears down the in-app campaign state held by CampaignManager, in one of two modes chosen by the
 * integer passed in. Mode 0 only detaches manager.currentView from its parent and clears the
 * reference. Any other mode cancels the timer and clears the tag, payload and pending callback. It
 * then destroys the web views cached statically in InAppLayout, InAppView2 and CreativeStudioView
 * and drops the child references. Last, it posts a mode-0 instance through MainThreadRunner to do
 * the detach.
 */
package app.analytics3

import android.view.ViewGroup
import app.campaign.CampaignManager
import app.lifecycle.Logger2
import app.util.MainThreadRunner
import app.webview.InAppLayout
import app.webview.InAppView2
import app.webview.CreativeStudioView

class CampaignCleanupRunnable(private val manager: CampaignManager, private val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // If the view is unattached or its parent is not a ViewGroup, the removal is
                // skipped, but the reference is still cleared below.
                val view = manager.currentView
                ((view?.parent) as? ViewGroup)?.removeView(manager.currentView)
                manager.currentView = null
            }

            else -> {
                Logger2.logger.debug("remove in-app campaign")
                manager.timer?.cancel()
                manager.timer = null

                manager.displayTag = null
                manager.displayPayload = null
                manager.pendingCallback = null

                manager.currentView?.let {
                    Logger2.logger.debug("destroy: %s, %s", it.sizedView, it.htmlView)
                    it.sizedView?.let { sv ->
                        if (!sv.destroyed) {
                            // The flag is set before destroying, so a repeat cleanup of the same
                            // view skips the destroy; the finally block clears the static cache
                            // even when destroy throws.
                            sv.destroyed = true
                            try {
                                InAppLayout.cachedWebView?.get()?.destroy()
                                Logger2.logger.debug("destroy")
                            } catch (e: Throwable) {
                                Logger2.logger.debugWithCause(e, "destroy failed")
                            } finally {
                                InAppLayout.cachedWebView = null
                            }
                        }
                        it.sizedView = null
                    }
                    it.htmlView?.let { bv ->
                        if (!bv.destroyed) {
                            bv.destroyed = true
                            try {
                                InAppView2.cachedWebView?.get()?.destroy()
                                Logger2.logger.debug("destroy")
                            } catch (e: Throwable) {
                                Logger2.logger.debugWithCause(e, "destroy failed")
                            } finally {
                                InAppView2.cachedWebView = null
                            }
                        }
                        it.htmlView = null
                    }
                    // This branch has no destroyed flag, so scheduleDestroy runs whenever the
                    // cached web view is still reachable.
                    if (it.csView != null) {
                        try {
                            CreativeStudioView.cachedWebView?.get()?.let { wv ->
                                wv.scheduleDestroy(false)
                                Logger2.logger.debug("destroy: %b", false)
                            }
                        } catch (e: Throwable) {
                            Logger2.logger.debugWithCause(e, "destroy failed")
                        } finally {
                            CreativeStudioView.cachedWebView = null
                        }
                        it.csView = null
                    }
                }
                // Detaching is left to a separate mode-0 run, posted only after all the state
                // above is cleared.
                MainThreadRunner.runOnMain(CampaignCleanupRunnable(manager, 0))
            }
        }
    }
}
