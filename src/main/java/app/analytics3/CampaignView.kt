/*
 * Hosts the content of exactly one campaign inside a FrameLayout. showView maps campaign.type to a
 * CampaignType, then builds the matching HTML, Creative Studio, sized or floating child, stores it
 * in its field and adds it. A control-group campaign gets no child. Invalid types or incomplete
 * Creative Studio payloads throw, and the caller maps the exception message to a CampaignError.
 * getExpandStatus then reads the expanded flag of whichever child matches messageType.
 */
package app.analytics3

import android.content.Context
import android.text.TextUtils
import android.widget.FrameLayout
import app.model.Campaign
import app.share.ActionListener
import app.share.AppCallbacks
import app.support3.ByteBufferReader
import app.worker.dispatch.DispatchTask
import app.util.MainThreadRunner
import app.webview.CreativeStudioView
import app.webview.InAppLayout
import app.webview.InAppView2
import app.webview.BadgeContainer
import org.json.JSONObject

class CampaignView(
    context: Context,
    val campaign: Campaign,
    val campaignTag: String?,
    val payload: JSONObject?,
    val eventTracker: ByteBufferReader
) : FrameLayout(context) {

    var messageType: CampaignType? = null
    var csView: CreativeStudioView? = null
    var htmlView: InAppView2? = null
    var sizedView: InAppLayout? = null
    var floatingView: BadgeContainer? = null
    val callback = ActionListener(this)
    val hostContext: Context

    init {
        this.hostContext = context
        id = R.id.aiq_in_app_campaign_view
    }

    fun showView(firstDisplay: Boolean) {
        val campaign = this.campaign
        // The also block runs before the elvis, so messageType is set even when the lookup returns
        // null for an unknown id, and the throw follows.
        val messageType = CampaignType.fromId(campaign.type).also {
            this.messageType = it
        } ?: throw Exception("Invalid message type: ${campaign.type}")
        if (messageType == CampaignType.ControlGroup) return

        when (messageType) {
            CampaignType.Html -> {
                htmlView = InAppView2(context, campaign, AppCallbacks(this), firstDisplay)
                addView(htmlView)
            }

            CampaignType.CreativeStudio -> {
                val payload = campaign.creativeStudio ?: throw Exception("Invalid payload (no cs)")
                // TextUtils.isEmpty treats null as empty, so a null or empty id or version throws.
                if (TextUtils.isEmpty(payload.id)) throw Exception("Invalid payload (no id)")
                if (TextUtils.isEmpty(payload.version)) throw Exception("Invalid payload (no version)")

                // A missing endpoint preference throws with the error's code as the message, which
                // DisplayCampaignRunnable maps back to MISSING_CSTUDIO_ENDPOINT through fromCode.
                val ep = SdkUtils.getStringPrefOrDefault(
                    hostContext,
                    "creative_studio_endpoint",
                    null
                ) ?: throw Exception(CampaignError.MISSING_CSTUDIO_ENDPOINT.code)
                csView = CreativeStudioView(context, ep, campaign, callback).also {
                    addView(it)
                }
            }

            CampaignType.Sized -> {
                sizedView = InAppLayout(hostContext, campaign, callback, firstDisplay)
                addView(sizedView)
            }

            CampaignType.Floating -> {
                floatingView = BadgeContainer(hostContext, campaign, callback, firstDisplay)
                addView(floatingView)
                // Only the floating branch reports the display to the event tracker here.
                eventTracker.onCampaignDisplayed(campaign.id, campaign.type)
            }

            else -> throw Exception("Invalid message type: ${this.messageType}")
        }
    }

    /**
     * Returns false in three cases: before showView has run, for Creative Studio and control-group
     * campaigns, or when the matching child is null. A Sized campaign, for example, returns
     * sizedView.expanded.
     */
    fun getExpandStatus(): Boolean {
        if (messageType == CampaignType.Floating) {
            floatingView?.let {
                return it.expanded
            }
        }
        if (messageType == CampaignType.Sized) {
            sizedView?.let {
                return it.expanded
            }
        }
        if (messageType == CampaignType.Html) {
            htmlView?.let {
                return it.expanded
            }
        }
        return false
    }

    companion object {
        /**
         * Posts a DispatchTask carrying the view, event and params to the main thread instead of
         * running it inline.
         */
        @JvmStatic
        fun postEvent(view: CampaignView, event: CampaignError?, params: Map<String, Any?>?) {
            MainThreadRunner.runOnMain(
                DispatchTask(
                    view,
                    event,
                    params,
                    22,
                    false
                )
            )
        }
    }
}
