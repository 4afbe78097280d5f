/*
 * Builds a CampaignView for a campaign and attaches it to the activity's content view, or records
 * a control-group campaign as displayed without showing anything. When visible is set, a campaign
 * equal to the one already shown is skipped. Otherwise the view is built, showView runs and a
 * mode-0 CampaignCleanupRunnable is posted. The new view is stored in manager.currentView and
 * added only while manager.visible is true. Any exception runs a mode-1 cleanup, reports a
 * CampaignError and sends the display event.
 */
package app.analytics3

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.campaign.CampaignManager
import app.lifecycle.Logger2
import app.lifecycle.MainHandler
import app.model.Campaign
import app.util.InAppMessageJsonParser
import app.util.JsonUtils
import app.util.MainThreadRunner
import app.share.ActionRunnable
import org.json.JSONObject

class DisplayCampaignRunnable(
    private val manager: CampaignManager,
    private val campaign: Campaign,
    private val activity: Activity,
    private val tag: String?,
    private val payload: JSONObject?,
    private val visible: Boolean
) : Runnable {

    override fun run() {
        val activity = activity
        val campaign = campaign
        val tag = tag
        val payload = payload
        val visible = visible
        val manager = manager
        try {

            manager.currentView?.campaign?.let {
                // Id, revision and creativeStudio (compared with equals) must all match for the
                // campaign to count as the same; with visible false, the same campaign is built
                // again.
                if (visible && it.id == campaign.id && it.revision == campaign.revision && it.creativeStudio == campaign.creativeStudio) {
                    Logger2.logger.debug("display campaign but same: %s", it)
                    return
                }
            }

            CampaignType.fromId(campaign.type)
                .let {
                    if (it == null)
                        Logger2.logger.debug("display campaign but invalid type: %s", campaign)
                    else {
                        if (it != CampaignType.ControlGroup) {
                            // The campaign is round-tripped through toJson and fromJson, and the
                            // parser's result, not the argument, is given to the view.
                            InAppMessageJsonParser.fromJson(campaign.toJson()).also {

                                val campaignView = CampaignView(
                                    activity,
                                    it,
                                    tag,
                                    payload,
                                    manager.eventTracker
                                )
                                // This throws for invalid types or incomplete payloads, which
                                // sends control to the catch below before anything is attached.
                                campaignView.showView(visible)
                                campaignView.setLayoutParams(
                                    FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.MATCH_PARENT
                                    )
                                )

                                MainThreadRunner.runOnMain(CampaignCleanupRunnable(manager, 0))
                                // When the manager is not visible, the built view is neither
                                // stored nor attached.
                                if (manager.visible) {
                                    Logger2.logger.debug(
                                        "display campaign: %s, %s",
                                        activity,
                                        it
                                    )
                                    manager.currentView = campaignView
                                    val rootView = activity.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                                    // manager.currentView is already set even when no content view
                                    // exists, so a later mode-0 cleanup still clears it.
                                    if (rootView != null) {
                                        rootView.addView(manager.currentView)
                                    } else {
                                        Logger2.logger.debug(
                                            "attach in-app view but not content view: %s", activity
                                        )
                                    }
                                } else {
                                    Logger2.logger.debug(
                                        "display campaign but campaign invisible: %s, %s",
                                        activity,
                                        it
                                    )
                                }
                            }
                        } else {
                            Logger2.logger.debug("display campaign (control group): %s, %s", activity, campaign)

                            MainHandler.handler.post(
                                ActionRunnable(
                                    6,
                                    manager,
                                    campaign
                                )
                            )

                            // A control-group campaign counts as displayed and has its pending
                            // callback cleared, though no view is created.
                            manager.onDisplayed(campaign)
                            manager.pendingCallback = null

                        }
                    }

                }
        } catch (e: Throwable) {
            Logger2.logger.errorWithCause(e, "Exception in displaying campaign [%d].", campaign.id)
            MainThreadRunner.runOnMain(CampaignCleanupRunnable(manager, 1))

            // An exception whose message is a CampaignError code maps back to that error with no
            // params, as with the missing Creative Studio endpoint. If fromCode finds no match,
            // the generic display error is used, with error details converted to a map.
            var error = CampaignError.lookupHelper.fromCode(e.message)
            var params: Map<String?, Any?>? = null
            if (error == null) {
                error = CampaignError.DISPLAY_CAMPAIGN_EXCEPTION
                    params = SdkUtils.buildErrorJson(activity, Exception("Exception in displaying campaign.", e))?.let { JsonUtils.toMap(it) }

            }
            manager.reportCampaignError(campaign.id, error, params)
            // The display event is sent after the error report on this path too.
            manager.sendDisplayEvent(campaign.id, tag, payload)


        }

    }


}
