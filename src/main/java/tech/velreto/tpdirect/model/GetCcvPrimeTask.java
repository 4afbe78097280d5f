/*
 * Builds a JSON request from the shared SDK info object plus app credentials, a device id and the
 * CCV. It then starts an HttpPostTask that posts the request to the given URL and reports to the
 * given TPDTaskListener. start returns once the task is started, and the result arrives later
 * through the listener. The context reaches the task only through a WeakReference, and a
 * JSONException while the body is built propagates to the caller before any request starts.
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

public class GetCcvPrimeTask {

    private static int connectTimeout = 4000;
    private static int readTimeout = 30000;

    public static void start(Context context, String urlString, int appID, String appKey,
                             String appName, String deviceId, StringBuffer ccv,
                             TPDTaskListener taskListener, TPDAPIHelper.TPDAPI tpdapi)
            throws JSONException {
        JSONObject jsonObject = TPNetworkHelper.getSDKInfoJO();
        jsonObject.put("app_id", appID);
        jsonObject.put("app_key", appKey);
        jsonObject.put("app_name", appName);
        jsonObject.put("device_id", deviceId);
        jsonObject.put("platform_type", 2);
        jsonObject.put("tappay_sdk_version", "3.8.0");
        jsonObject.put("ccv", ccv);
        Map<String, String> headers = new HashMap<>();
        // The app key is sent three times: in the body, as the origin header and as the x-api-key
        // header.
        headers.put("origin", appKey);
        headers.put("x-api-key", appKey);
        // Status 0 is the only entry in the success list handed to the task; the timeouts come
        // from this class's static fields.
        List<Integer> successStatusList = new ArrayList<>();
        successStatusList.add(0);
        HttpPostTaskDto task = new HttpPostTaskDto.Builder()
                .tag("GetCcvPrimeTask")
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
