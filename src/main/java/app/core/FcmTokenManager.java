/*
 * Keeps the device's Firebase Cloud Messaging token in shared preferences and reports changes.
 * start feeds tokens from the getToken call and from the stream held in
 * DisposableHolder.disposables, through TokenHandler, into saveFcmToken. saveFcmToken stores each
 * token. Only when the token differs from the stored one does it log an analytics event and, if a
 * user token exists, send it to the backend; upload results are only logged.
 */
package app.core;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.analytics.events.AnalyticsEventLogger;
import app.analytics.events.TrackingEvent;
import app.logging.Logger3;
import app.util.RxSubscribeKt;
import app.scheduler.SchedulerHolder;

import okhttp3.RequestBody;

import org.json.JSONObject;

public final class FcmTokenManager {
    public final DisposableHolder settings;
    public final PreferenceStore preferences;
    public final ScooterRepository apiService;
    public final AnalyticsEventLogger analytics;
    public final TokenState tokenState;

    public FcmTokenManager(DisposableHolder disposableHolder, PreferenceStore preferenceStore, ScooterRepository apiClient, AnalyticsEventLogger analyticsHelper, TokenState tokenState) {
        this.settings = disposableHolder;
        this.preferences = preferenceStore;
        this.apiService = apiClient;
        this.analytics = analyticsHelper;
        this.tokenState = tokenState;
    }

    /**
     * At launch: the device's current token from FCM, then each token update (FcmTokenUpdate) posted
     * on the app's event bus, each saved through saveFcmToken (TokenHandler 0 and 1).
     */
    public final void start() {
        // Only the success callback is attached, so a failed getToken call leaves the stored token
        // unchanged.
        com.google.firebase.messaging.FirebaseMessaging.getInstance().getToken().addOnSuccessListener(new TokenHandler(this, 0)::invoke);
        // Errors from this stream are dropped by the handler that returns null.
        RxSubscribeKt.subscribeBySingle(this.settings.disposables, error -> null, new TokenHandler(this, 1));
    }

    public final void saveFcmToken(String str) {
        try {
            SharedPreferences sharedPreferences;
            String token;
            PreferenceStore preferenceStore = this.preferences;
            sharedPreferences = preferenceStore.preferences;
            // A missing key reads as the empty string, so the first non-empty token counts as a
            // change: stored "" and new "t1" logs and uploads, while a later "t1" does neither.
            token = sharedPreferences.getString("fcm-token-key", "");
            if (token == null) {
                token = "";
            }
            // The new token is written before comparing, even when unchanged; apply persists it
            // asynchronously.
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("fcm-token-key", str);
            edit.apply();
            if (!token.equals(str)) {
                AnalyticsEventLogger analyticsHelper = this.analytics;
                Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("view", "launch"));
                bundle.putString("description", TrackingEvent.RECORD_FCM_TOKEN_UPDATED.getDescription());
                bundle.putString("fcm_token", str);
                analyticsHelper.logEvent("system", bundle);
                TokenState tokenState = this.tokenState;
                // A blank in-memory access token falls back to the one saved in PreferenceStore.
                String accessToken = tokenState.accessToken;
                // the token is only sent while signed in
                if (!kotlin.text.StringsKt.isBlank(!kotlin.text.StringsKt.isBlank(accessToken) ? accessToken : preferenceStore.getToken())) {
                    ScooterRepository scooterRepository = this.apiService;
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("fcmToken", (Object) str);
                    RequestBody create = RequestBody.Companion.create(jSONObject.toString(), ApiClient.JSON_MEDIA_TYPE);
                    // Subscribes on the app scheduler; success logs whether the HTTP response was
                    // successful, failure logs the error message, and nothing is retried.
                    RxSubscribeKt.subscribeBySingle(scooterRepository.api.putFcmToken(create).subscribeOn(SchedulerHolder.getScheduler()),
                            error -> { Logger3.logMessage("FCM Token result - " + error.getMessage()); return null; },
                            response -> { Logger3.logMessage("FCM Token result - " + ((retrofit2.Response) response).isSuccessful()); return null; });
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Rethrows the caught Throwable unwrapped, letting a checked JSONException escape a method
     * that declares none.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
