/*
 * Stand-in for the card payment SDK (tech.velreto.tpdirect, renamed vendor code: not a registry
 * package; only part of it is in the tree). It never talks to the payment servers. Payments answer
 * "unpaid"/failed unless a test sets a result through the static fields marked "test hook".
 */
package tech.velreto.tpdirect.model;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/** The SDK/device description every request body starts from. */
public final class TPNetworkHelper {
    private TPNetworkHelper() {
    }

    public static JSONObject getSDKInfoJO() throws JSONException {
        return new JSONObject()
                .put("sdk_type", "android")
                .put("os_version", String.valueOf(Build.VERSION.SDK_INT))
                .put("device_model", String.valueOf(Build.MODEL));
    }
}
