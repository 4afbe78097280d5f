/*
 * Counts down for the given number of milliseconds and, when the time runs out, starts a
 * CampaignTimerCoroutine with the campaign, manager, event name and payload this timer was built
 * with; ticks do nothing.
 */
package app.analytics3;

import Hf.W_2;

import android.os.CountDownTimer;

import org.json.JSONObject;

import app.campaign.CampaignManager;
import app.model.Campaign;

public final class CampaignTimer extends CountDownTimer {
    public final CampaignManager manager;
    public final Campaign campaign;
    public final String eventName;
    public final JSONObject payload;

    public CampaignTimer(long j, CampaignManager campaignManager, Campaign campaign, String str, JSONObject jSONObject) {
        // The 1000 ms interval only drives onTick, which is empty, so only the total duration has
        // an effect.
        super(j, 1000L);
        this.manager = campaignManager;
        this.campaign = campaign;
        this.eventName = str;
        this.payload = jSONObject;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        Campaign campaign = this.campaign;
        CampaignManager campaignManager = this.manager;
        // The coroutine gets a null continuation and is handed to Hf.K_2.v together with the
        // result of Hf.K_2.b(W_2.b).
        Hf.K_2.v(Hf.K_2.b(W_2.b), null, null, new CampaignTimerCoroutine(campaign, campaignManager, this.eventName, this.payload, null), 3);
    }
}
