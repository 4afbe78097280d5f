/*
 * Copies selected fields of a payment token string to the top level of the same token object. It
 * then posts that object, with app credentials, the merchant id and the shared SDK info fields, to
 * the given URL through an HttpPostTask. Unlike the other token task, it keeps the parsed token
 * object and adds keys to it rather than building a new one. A missing "3DS" object or any missing
 * key read here throws JSONException before the request starts.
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

public class GetSamsungPayPrimeTask {

    private static int connectTimeout = 4000;
    private static int readTimeout = 30000;

    public static void start(Context context, String urlString, int appID, String appKey,
                             String appName, String payTokenDataString, String merchantId,
                             TPDTaskListener taskListener, TPDAPIHelper.TPDAPI tpdapi)
            throws JSONException {
        JSONObject jsonObject = TPNetworkHelper.getSDKInfoJO();
        jsonObject.put("app_id", appID);
        jsonObject.put("app_key", appKey);
        jsonObject.put("app_name", appName);
        jsonObject.put("samsung_merchant_id", merchantId);
        JSONObject payTokenData = new JSONObject(payTokenDataString);
        // Each of these three lines looks up the nested "3DS" object again, and all three keys
        // must be present.
        String data = payTokenData.getJSONObject("3DS").getString("data");
        String type = payTokenData.getJSONObject("3DS").getString("type");
        String version = payTokenData.getJSONObject("3DS").getString("version");
        String cardBrand = payTokenData.getString("payment_card_brand");
        String cardLast4fpan = payTokenData.getString("payment_last4_fpan");
        // The new keys sit beside the originals, which stay in place. So
        // {"3DS":{"data":"d","type":"t","version":"v"},"payment_card_brand":"b","payment_last4_fpan":"f"}
        // is sent with data d, type t, version v, card_brand b and card_last_four f added, and an
        // existing top-level key of the same name is replaced.
        payTokenData.put("data", data);
        payTokenData.put("type", type);
        payTokenData.put("version", version);
        payTokenData.put("card_brand", cardBrand);
        payTokenData.put("card_last_four", cardLast4fpan);
        jsonObject.put("pay_token_data", payTokenData);
        jsonObject.put("platform_type", 1);
        jsonObject.put("tappay_sdk_version", "3.8.0");
        Map<String, String> headers = new HashMap<>();
        headers.put("origin", appKey);
        headers.put("x-api-key", appKey);
        List<Integer> successStatusList = new ArrayList<>();
        successStatusList.add(0);
        HttpPostTaskDto task = new HttpPostTaskDto.Builder()
                .tag("GetSamsungPayPrimeTask")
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
