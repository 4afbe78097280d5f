/*
 * Checks that a campaign's icon is in the bitmap cache, reporting INVALID_CAMPAIGN_ICON when it is
 * not. Either way, it merges the campaign into the manager's cached campaigns and passes the
 * merged values to updateCache. This runs as a coroutine body.
 */
package app.analytics3;

import android.app.Application;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.bitmap2.BitmapFacade;
import app.campaign.CampaignManager;
import app.model.Campaign;

public final class PrefetchIconCoroutine extends ie.i_2 implements Function2 {
    public final CampaignManager b;
    public final Campaign campaign;


    public PrefetchIconCoroutine(CampaignManager c, Campaign campaign, ge.a_2 continuation) {
        super(2, continuation);
        this.b = c;
        this.campaign = campaign;
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation) {
        return new PrefetchIconCoroutine(this.b, this.campaign, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PrefetchIconCoroutine) create(obj, (ge.a_2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ce.o_2.b(obj);
        // A null file means the icon is not cached; it is reported, but the campaign is still
        // merged into the cache below.
        File file = BitmapFacade.delegate.getCachedFile((Application) this.b.application, this.campaign.iconUrl);
        long campaignId = this.campaign.id;
        if (file == null) {
            this.b.reportError(campaignId, CampaignError.INVALID_CAMPAIGN_ICON, null);
        }
        // The new campaign is inserted first, and putAll then overwrites by id. If the cache is
        // {7, 42} and the new campaign is 42, the order becomes 42, 7, and 42 keeps the cached
        // value.
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put(Long.valueOf(campaignId), this.campaign);
        // Only reading the shared cachedCampaigns map happens under the manager's lock;
        // updateCache runs after it is released.
        ReentrantLock withLock = (ReentrantLock) this.b.lock;
        withLock.lock();
        try {
            Map map = (LinkedHashMap) this.b.cachedCampaigns;
            // A null cache is replaced by de.Q_2.c(), so putAll is never given null.
            linkedHashMap.putAll(map == null ? de.Q_2.c() : map);
        } finally {
            withLock.unlock();
        }
        this.b.updateCache(de.H_2.m0(linkedHashMap.values()));
        return Unit.INSTANCE;
    }
}
