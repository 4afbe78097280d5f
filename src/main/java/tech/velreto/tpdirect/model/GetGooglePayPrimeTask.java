/*
 * Reshapes a payment token string into a fixed five-key pay_token_data object. It posts that
 * object, with app credentials and the shared SDK info fields, to the given URL through an
 * HttpPostTask. Both accepted token shapes give the same output keys, so the receiving side sees
 * one layout. A missing key or malformed JSON throws JSONException out of start before any request
 * is started.
 */
package tech.velreto.tpdirect.model;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDAPIHelper;

public class GetGooglePayPrimeTask {

    private static int connectTimeout = 4000;
    private static int readTimeout = 30000;

    public static void start(Context context, String urlString, int appID, String appKey,
                             String appName, String payTokenDataString,
                             TPDTaskListener taskListener, TPDAPIHelper.TPDAPI tpdapi)
            throws JSONException {
        JSONObject jsonObject = TPNetworkHelper.getSDKInfoJO();
        jsonObject.put("app_id", appID);
        jsonObject.put("app_key", appKey);
        jsonObject.put("app_name", appName);
        JSONObject payTokenDataJO = new JSONObject(payTokenDataString);
        JSONObject payTokenDataPrime = new JSONObject();
        // Both start as empty strings, so the flat shape still sends both keys.
        String signature = "";
        String protocolVersion = "";
        String ephemeralPublicKey;
        String encryptedMessage;
        String tag;
        /*
         `payTokenDataString` comes in one of two shapes:
         1. With "signature", "protocolVersion" and a "signedMessage" string holding the encrypted fields.
         2. With the encrypted fields at the top level and no signature or protocol version.
         */
        if (payTokenDataJO.has("signedMessage")) {
            signature = payTokenDataJO.getString("signature");
            protocolVersion = payTokenDataJO.getString("protocolVersion");
            // signedMessage holds JSON as a string rather than as a nested object, so it is parsed
            // a second time; if that string is not JSON, this throws.
            JSONObject signedMessage = new JSONObject(payTokenDataJO.getString("signedMessage"));
            ephemeralPublicKey = signedMessage.getString("ephemeralPublicKey");
            encryptedMessage = signedMessage.getString("encryptedMessage");
            tag = signedMessage.getString("tag");
        } else {
            ephemeralPublicKey = payTokenDataJO.getString("ephemeralPublicKey");
            encryptedMessage = payTokenDataJO.getString("encryptedMessage");
            tag = payTokenDataJO.getString("tag");
        }
        // For example,
        // {"signature":"s","protocolVersion":"p","signedMessage":"{\"ephemeralPublicKey\":\"k\",\"encryptedMessage\":\"m\",\"tag\":\"t\"}"}
        // yields s, p, k, m and t under these five names. A flat
        // {"ephemeralPublicKey":"k","encryptedMessage":"m","tag":"t"} yields empty signature and
        // protocolVersion with the same k, m and t.
        payTokenDataPrime.put("signature", signature);
        payTokenDataPrime.put("protocolVersion", protocolVersion);
        payTokenDataPrime.put("ephemeralPublicKey", ephemeralPublicKey);
        payTokenDataPrime.put("encryptedMessage", encryptedMessage);
        payTokenDataPrime.put("tag", tag);
        jsonObject.put("pay_token_data", payTokenDataPrime);
        // platform_type is the number 1 here, the same value the Samsung token task sends.
        jsonObject.put("platform_type", 1);
        jsonObject.put("tappay_sdk_version", "3.8.0");
        Map<String, String> headers = new HashMap<>();
        headers.put("origin", appKey);
        headers.put("x-api-key", appKey);
        List<Integer> successStatusList = new ArrayList<>();
        successStatusList.add(0);
        HttpPostTaskDto task = new HttpPostTaskDto.Builder()
                .tag("GetGooglePayPrimeTask")
                .weakContext(new WeakReference<>(context))
                .tpdApi(tpdapi)
                .url(urlString)
                .headers(headers)
                .requestJO(jsonObject)
                .successStatus(successStatusList)
                .connectTimeout(connectTimeout)
                .readTimeout(readTimeout)
                .tpdTaskListener(taskListener)
                .build();
        new HttpPostTask(task).startTask();
    }
}
