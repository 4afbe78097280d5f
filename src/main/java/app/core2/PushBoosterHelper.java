/*
 * Two Compose functions render snackbars, and two JSON helpers walk push-booster campaigns,
 * passing over those inside a UTC blackout window or past their time_to_live. The composables
 * follow the restart-group pattern: they fold argument changes into the changed bitmask, skip the
 * body when nothing changed and the composer allows it, and otherwise build the UI. At the end
 * they store a lambda with the same arguments in the restart scope. handlePushBooster reads at
 * most maxCampaigns campaigns, asks isInBlackout about each, and logs any exception instead of
 * throwing it.
 */
package app.core2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;


import j$.util.DesugarTimeZone;

import app.lifecycle.Logger2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONObject;

import app.compose.Composer;
import app.compose.ComposerEmpty;
import app.compose.ComposerEmptySlot;
import app.compose.ComposerImpl;
import app.compose.Effects;
import app.compose.MutableState;
import app.compose.RecomposeScope;
import app.compose.lambda.ComposableLambdaFactory;
import app.map.ErrorSnackbarCoroutine;
import app.map.MapPresenter;
import app.map.MapUiState;
import app.map.RentalErrorType;
import app.map.UpdateLambda;
import app.material.Snackbar;
import app.material.SnackbarHost;
import app.material.SnackbarHostState;
import app.modifier.ModifierCompanion;
import app.ui.components.ButtonRowLambda;
import app.ui.components.DetailLambda;
import app.faq.FaqContentLambda;
import app.home.PanelItemHandler;
import app.theme.ColorPalette;
import app.util.StateCollector;

public abstract class PushBoosterHelper {
    public static boolean enabled = false;
    public static long lastShownTime = 0;
    /**
     * Caps how many campaigns handlePushBooster reads, counted from index 0. A value of zero or
     * less means none are read.
     */
    public static int maxCampaigns = 1;

    // Snackbar host that shows the presenter's errors; the effect is keyed on the current error.
    public static final void errorSnackbarHost(MapPresenter presenter, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1243322691);
        // Bits 1–2 of changed describe presenter. If the caller left them 0, they become 4 when
        // the instance changed and 2 when it did not. A low pair of 2 means unchanged, so with
        // changed 0 and the same presenter the body is skipped.
        if ((((changed & 6) == 0 ? (composerImpl.changedInstance(presenter) ? 4 : 2) | changed : changed) & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // The current Android Context is read from the composition local and is one of the
            // keys that rebuild the effect below.
            Context context = (Context) composerImpl.consume(AndroidCompositionLocals_androidKt.b);
            MutableState uiState = StateCollector.collectAsState(presenter.uiState, composerImpl);
            composerImpl.startReplaceGroup(-612645249);
            // The remembered slot holds EMPTY only on first composition; a new SnackbarHostState
            // is created then and reused afterwards.
            Object hostStateValue = composerImpl.rememberedValue();
            ComposerEmptySlot empty = ComposerEmpty.EMPTY;
            if (hostStateValue == empty) {
                hostStateValue = new SnackbarHostState();
                composerImpl.updateRememberedValue(hostStateValue);
            }
            SnackbarHostState hostState = (SnackbarHostState) hostStateValue;
            composerImpl.end(false);
            RentalErrorType error = ((MapUiState) uiState.getValue()).error;
            composerImpl.startReplaceGroup(-612642440);
            // The effect lambda is rebuilt when uiState or context changes, so it holds the
            // current ones.
            boolean invalid = composerImpl.changed(uiState) | composerImpl.changedInstance(context);
            Object effectValue = composerImpl.rememberedValue();
            if (invalid || effectValue == empty) {
                effectValue = new ErrorSnackbarCoroutine(uiState, hostState, context, null);
                composerImpl.updateRememberedValue(effectValue);
            }
            Function2 effect = (Function2) effectValue;
            composerImpl.end(false);
            Effects.launchedEffect(composerImpl, error, effect);
            SnackbarHost.render(hostState, androidx.compose.foundation.layout.a_2.l(ModifierCompanion.INSTANCE, 8, 16),
                    ComposableLambdaFactory.composableLambda(1014801872, composerImpl, new PanelItemHandler(presenter, 3)), composerImpl, 438, 0);
        }
        // A non-null scope can be recomposed on its own. The stored lambda keeps presenter and the
        // original changed value for that re-run.
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new UpdateLambda(presenter, changed, 0);
        }
    }

    // Snackbar with the given message text.
    public static final void messageSnackbar(String message, Function0 callback, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1287674823);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(message) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bits 1–2 cover message and bits 4–5 cover callback, filled in as 2/16 when unchanged or
        // 4/32 when changed. Masked with 0x13, the result is 18 only when both are unchanged and
        // bit 0 is clear, e.g. 2|16 = 18 skips, while a changed message gives 4|16 = 20 and
        // redraws.
        if ((((changed & 0x30) == 0 ? dirty | (composerImpl.changedInstance(callback) ? 32 : 16) : dirty) & 0x13) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // message is passed to the DetailLambda slot and callback to the FaqContentLambda
            // slot.
            long containerColor = ColorPalette.snackbarBackground;
            Snackbar.render(null, null, ComposableLambdaFactory.composableLambda(-140653491, composerImpl, new FaqContentLambda(callback, 15)), false, null, containerColor, 0L, 0L, 0L,
                    ComposableLambdaFactory.composableLambda(273891668, composerImpl, new DetailLambda(message, 5)), composerImpl, 805503360, 475);
        }
        // Same restart registration as errorSnackbarHost, carrying message, callback and changed.
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new ButtonRowLambda(message, callback, changed, 2);
        }
    }

    public static void handlePushBooster(Context context, JSONObject jsonObject) {
        JSONArray jSONArray;
        try {
            // Without push_notifications nothing happens. A missing campaigns array makes
            // optJSONArray return null, so length() throws and the outer catch logs it.
            if (jsonObject.has("push_notifications")) {
                jSONArray = jsonObject.getJSONObject("push_notifications").optJSONArray("campaigns");
                int length = jSONArray.length();
                // mag is the highest index read: length − 1, capped at maxCampaigns − 1. With 5
                // campaigns and maxCampaigns 1, mag is 0; with 3 campaigns and maxCampaigns 10,
                // indexes 2, 1, 0 are read.
                int mag = length - 1;
                if (maxCampaigns <= mag) {
                    mag = maxCampaigns - 1;
                }
                // An empty array or a cap of zero or less leaves mag below 0.
                if (mag < 0) {
                    return;
                }
                // Runs from the highest index down to 0. A campaign without a message object
                // throws, which ends the loop through the outer catch.
                for (int i = mag; i >= 0; i--) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    JSONObject message = jSONObject.getJSONObject("message");
                    if (!isInBlackout(jSONObject)) {
                        // time_to_live is an epoch time in seconds, compared with now/1000. Zero,
                        // a negative value or a missing key means the campaign has no expiry.
                        long plug_point = jSONObject.optLong("time_to_live", 0L);
                        if (plug_point <= 0 || System.currentTimeMillis() / 1000 < plug_point) {
                            if (message != null && message.length() != 0) {
                                // The SDK shows push-booster messages itself (NotificationJobIntentService, left out with the SDK).
                            } else {
                                Logger2 logger = Logger2.INSTANCE;
                                logger.info("message is empty", new Object[0]);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2 logger2 = Logger2.INSTANCE;
            logger2.error(e, "Exception in Push Booster", new Object[0]);
        }
    }

    /**
     * True only when the campaign's blackout window contains the current UTC time of day; any JSON
     * or number parse failure gives false.
     */
    public static boolean isInBlackout(JSONObject jSONObject) {
        try {
            if (jSONObject.has("blackout")) {
                JSONObject blackout = jSONObject.getJSONObject("blackout");
                // Times are HHmm strings read as plain numbers, so "0930" becomes 930. Missing
                // keys default to "0000", and equal start and end mean no window.
                String startTime = blackout.optString("start", "0000");
                String endTime = blackout.optString("end", "0000");
                if (startTime.isEmpty() || endTime.isEmpty() || startTime.equalsIgnoreCase(endTime)) {
                    return false;
                }
                long startTimeLong = Long.parseLong(startTime);
                long endTimeLong = Long.parseLong(endTime);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HHmm", Locale.ENGLISH);
                simpleDateFormat.setTimeZone(DesugarTimeZone.getTimeZone("UTC"));
                // The current UTC time is formatted the same way, e.g. 14:05 becomes 1405, so it
                // compares directly with the bounds.
                long currentTimeLong = Long.parseLong(simpleDateFormat.format(Calendar.getInstance().getTime()));
                // An ordinary window includes both ends: start 900 and end 1700 contain 900
                // through 1700.
                if (startTimeLong <= endTimeLong) {
                    return currentTimeLong >= startTimeLong && currentTimeLong <= endTimeLong;
                }
                // The window wraps past midnight.
                if (currentTimeLong >= startTimeLong || currentTimeLong <= endTimeLong) {
                    // For example, with start 2200 and end 600, a time of 2315 passes the first
                    // test and 530 the second. 1200 fails both and reaches the false below.
                    return true;
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
