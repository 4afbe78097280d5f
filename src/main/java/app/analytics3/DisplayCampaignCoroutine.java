/*
 * Shows a campaign on the current foreground activity after a chain of gate checks, run as a
 * coroutine body. It takes the activity from ActivityTracker's snapshot. It stops with a log, or
 * with an error report, if there is no activity, visibility is off, the activity is not resumed,
 * or a non-control-group campaign is not the manager's active one. Otherwise it calls
 * showCampaign. invoke builds a fresh copy bound to the continuation through create and runs
 * invokeSuspend on it once.
 */
package app.analytics3;

import android.app.Activity;

import java.lang.ref.Reference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

import app.campaign.CampaignManager;
import app.lifecycle.ActivityTracker;
import app.lifecycle.Logger2;
import app.model.Campaign;

public final class DisplayCampaignCoroutine extends ie.i_2 implements Function2 {
    public final Campaign campaign;
    public final String eventName;
    public final JSONObject payload;
    public final CampaignManager manager;
    public final CampaignType campaignType;


    public DisplayCampaignCoroutine(Campaign campaign, String str, JSONObject jSONObject, CampaignManager campaignManager, CampaignType campaignType, ge.a_2 continuation) {
        super(2, continuation);
        this.campaign = campaign;
        this.eventName = str;
        this.payload = jSONObject;
        this.manager = campaignManager;
        this.campaignType = campaignType;
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation) {
        return new DisplayCampaignCoroutine(this.campaign, this.eventName, this.payload, this.manager, this.campaignType, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each invocation runs a new instance, so the captured campaign, event and payload are
        // reused but no per-run state carries over.
        return ((DisplayCampaignCoroutine) create(obj, (ge.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ce.o_2.b(obj);
        // The snapshot holds a Reference, so get() can return null if the activity is already
        // gone, and that case is treated like having no activity.
        Reference activityRef = ActivityTracker.instance.getSnapshot().activityRef;
        Activity activity;
        if (activityRef != null) {
            activity = (Activity) activityRef.get();
        } else {
            activity = null;
        }
        long campaignId = this.campaign.id;
        if (activity == null) {
            Logger2.compositeLogger.debug("match and display but no activity: %s, %s, %s", this.campaign, this.eventName, this.payload);
            // Only the missing-activity case is reported to the manager as an error; the other
            // failed gates just log at debug level.
            this.manager.reportError(campaignId, CampaignError.DISPLAY_CAMPAIGN_NO_ACTIVITY, null);
        } else if (!this.manager.visibilityEnabled) {
            Logger2.compositeLogger.debug("display campaign but campaign visibility is disabled: %d", Long.valueOf(campaignId));
        } else if (!this.manager.isResumed(activity)) {
            Logger2.compositeLogger.debug("display campaign but campaign not resumed: %s, %d", activity, Long.valueOf(campaignId));
        } else if (this.campaignType != CampaignType.ControlGroup) {
            // Only the currently active campaign may be shown.
            Campaign activeCampaign = (Campaign) this.manager.activeCampaign;
            // For example, with active campaign 42, campaign 42 is shown, while campaign 41, or no
            // active campaign at all, is skipped.
            if (activeCampaign == null || activeCampaign.id != campaignId) {
                Logger2.compositeLogger.debug("display campaign but not active campaign: %s, %d",
                        activeCampaign != null ? Long.valueOf(activeCampaign.id) : null, Long.valueOf(campaignId));
            } else {
                this.manager.showCampaign(activity, this.campaign, true, this.eventName, this.payload);
            }
        } else {
            // Control-group campaigns skip the active-campaign check and go straight to
            // showCampaign with the same arguments.
            this.manager.showCampaign(activity, this.campaign, true, this.eventName, this.payload);
        }
        return Unit.INSTANCE;
    }
}
