/*
 * Sends a JSON request to the given URL through an HttpPostTask and returns as soon as the task is
 * started. The request is built from the shared SDK info object plus app id, key, name and two
 * merchant return addresses. The listener receives the outcome. The context is passed only as a
 * WeakReference, and a JSONException while the body is built reaches the caller before anything is
 * sent.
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

public class GetEasyWalletPrimeTask {

    private static int connectTimeout = 4000;
    private static int readTimeout = 30000;

    public static void start(Context context, String urlString, int appID, String appKey,
                             String appName, String merchantUniversalLinks, String merchantAppLaunchUri,
                             TPDTaskListener taskListener, TPDAPIHelper.TPDAPI tpdapi)
            throws JSONException {
        JSONObject jsonObject = TPNetworkHelper.getSDKInfoJO();
        jsonObject.put("app_id", appID);
        jsonObject.put("app_key", appKey);
        jsonObject.put("app_name", appName);
        // platform_type is put as the string "3", so the body holds a JSON string there, where the
        // CCV and token tasks put a number.
        jsonObject.put("platform_type", "3");
        jsonObject.put("merchant_universal_links", merchantUniversalLinks);
        jsonObject.put("merchant_app_launch_uri", merchantAppLaunchUri);
        jsonObject.put("tappay_sdk_version", "3.8.0");
        Map<String, String> headers = new HashMap<>();
        // The app key is repeated as both the origin and the x-api-key header, besides app_key in
        // the body.
        headers.put("origin", appKey);
        headers.put("x-api-key", appKey);
        List<Integer> successStatusList = new ArrayList<>();
        successStatusList.add(0);
        HttpPostTaskDto task = new HttpPostTaskDto.Builder()
                .tag("GetEasyWalletPrimeTask")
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
