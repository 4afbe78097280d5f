/*
 * Maps an AdIdClient.AdvertiserInfo to the request that posts the device's ad identifiers to the
 * backend. It records the id on the shared AdvertiserIdHolder, builds a JSON body with aaid, an
 * empty idfa and the stored appsFlyerId, and returns the postAdvertisers stream subscribed on the
 * app scheduler.
 */
package app.core;

import app.ads.AdIdClient;
import app.functions.Mapper;
import app.scheduler.SchedulerHolder;

import okhttp3.RequestBody;

import org.json.JSONObject;

public final class AdvertiserIdMapper implements Mapper {
    public final AdvertiserIdHolder state;
    public final String appsFlyerId;

    public AdvertiserIdMapper(AdvertiserIdHolder advertiserIdTracker, String str) {
        this.state = advertiserIdTracker;
        this.appsFlyerId = str;
    }

    public final Object apply(Object obj) {
        try {
            String str = ((AdIdClient.AdvertiserInfo) obj).advertisingId;
            AdvertiserIdHolder holder = this.state;
            // Stored before the null check, so the holder keeps null when no id was available,
            // while the request body sends an empty string.
            holder.advertiserId = str;
            String str2 = "";
            String str3 = "aaid";
            if (str == null) {
                str = str2;
            }
            // Throws ClassCastException if the holder was given a different ScooterRepository
            // implementation.
            ScooterRepositoryImpl scooterRepository = (ScooterRepositoryImpl) holder.tokenUploader;
            String str4 = this.appsFlyerId;
            RequestBody.Companion companion1 = RequestBody.Companion;
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(str3, (Object) str);
            jSONObject.put("idfa", (Object) str2);
            jSONObject.put("appsFlyerId", (Object) str4);
            return scooterRepository.api.postAdvertisers(companion1.create(jSONObject.toString(), ApiClient.JSON_MEDIA_TYPE)).subscribeOn(SchedulerHolder.getScheduler());
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Rethrows any Throwable unwrapped, including the checked JSONException that JSONObject.put
     * declares; the generic cast lets the checked type pass the compiler.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
