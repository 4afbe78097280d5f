/*
 * Handles an action from a custom in-app layout. While the layout is expanded it may collapse it,
 * track a named event, post the next campaign event and mark the campaign displayed, then stores
 * the deep link and tracks an impression. Clicks on a collapsed layout are only logged.
 */
package app.webview

import app.analytics3.CampaignView
import app.analytics3.ViewActionRunnable
import app.lifecycle.Logger2
import app.util.ImpressionTracker
import app.util.SdkUtils
import org.json.JSONException

internal class CustomInAppAction(
    private val customInAppLayout: InAppView2,
    private val closeOnLink: Boolean,
    private val deepLink: String,
    private val resetState: Boolean,
    private val eventName: String
) : Runnable {
    override fun run() {
        if (customInAppLayout.expanded) {
            try {
                val openDeepLink = deepLink.isNotEmpty()
                // A deep link always closes the in-app; without one, closeOnLink decides.
                // resetState also collapses the layout.
                val closeInApp = openDeepLink or closeOnLink
                val showNextInApp = resetState
                if (closeInApp || showNextInApp) {
                    customInAppLayout.toggleExpanded(true)
                }
                if (eventName.isNotEmpty()) {
                    ImpressionTracker.trackEvent(
                        customInAppLayout.context,
                        eventName,
                        customInAppLayout.campaign.id,
                        null
                    )
                }
                // Example: a deep link on a trackable, undismissed campaign posts the event even
                // when resetState is false.
                val openExternalBrowser =
                    deepLink.isNotEmpty() && customInAppLayout.campaign.isTrackable && !customInAppLayout.campaign.isDismissed
                val showNext = openExternalBrowser or showNextInApp
                val campaignView = customInAppLayout.callbacks
                if (showNext) {
                    CampaignView.postEvent(campaignView.target, null, null)
                }
                if (showNextInApp) {
                    customInAppLayout.campaign.displayed = true
                    SdkUtils.runOnMain(ViewActionRunnable(campaignView, 1))
                }
                // Overwritten on every expanded run, even when deepLink is empty.
                customInAppLayout.campaign.pendingDeepLink = deepLink
                ImpressionTracker.trackImpression(customInAppLayout.context, customInAppLayout.campaign)
            } catch (e: JSONException) {
                Logger2.logger.errorWithCause(e, "Send custom inApp data exception")
            }
        } else {
            Logger2.logger.debug("action button clicked but collapsed")
        }
    }
}
