/*
 * Builds and starts the two HTTP POST tasks of the flow. getPrime sends app details and return
 * links to the get-prime endpoint. confirmPlusPay sends the url_id from the return Uri to the
 * redirect endpoint. Each request carries the app key in its headers, a list of accepted result
 * codes and fixed timeouts, and its reply goes to PlusPayGetPrimeTask or PlusPayConfirmTask.
 * isUriInvalid is the check TPDPlusPay applies to a return Uri before confirming.
 */
package tech.velreto.tpdirect.api.pluspay;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tech.velreto.tpdirect.api.TPDServerType;
import tech.velreto.tpdirect.api.TPDSetup;
import tech.velreto.tpdirect.api.TPDUrls;
import tech.velreto.tpdirect.model.HttpPostTask;
import tech.velreto.tpdirect.model.HttpPostTaskDto;
import tech.velreto.tpdirect.model.TPNetworkHelper;
import tech.velreto.tpdirect.utils.SDKLog;
import tech.velreto.tpdirect.utils.eventbus.EventBus;

public class PlusPayUtils {
    private static final String TAG = PlusPayUtils.class.getSimpleName();

    /**
     * Confirm accepts result_code 0 and 924, and a fresh list is built on each call.
     */
    private static List<Integer> confirmSuccessStatuses() {
        final List<Integer> confirmSuccessStatus = new ArrayList<>();
        confirmSuccessStatus.add(0);  // result_code = 0
        confirmSuccessStatus.add(924);
        return confirmSuccessStatus;
    }

    /**
     * Prime accepts only result_code 0.
     */
    private static List<Integer> primeSuccessStatuses() {
        final List<Integer> primeSuccessStatus = new ArrayList<>();
        primeSuccessStatus.add(0);  // result_code = 0
        return primeSuccessStatus;
    }


    /**
     * Returns 0 as soon as the task starts; the real outcome arrives later as an event. A
     * JSONException from building the body propagates to the caller, and TPDPlusPay reports it as
     * 88028.
     */
    public static int confirmPlusPay(Context context, String appKey, String encryptedUrl) throws JSONException {
        // The key itself is never logged; a present key shows as ***.
        SDKLog.d(TAG, "appkey = " + (appKey != null ? "***" : null));
        SDKLog.d(TAG, "urlId = " + encryptedUrl);

        TPDSetup.getInstance(context);
        // The production server type selects the production redirect base, and every other type
        // selects the sandbox base.
        String redirectPlusPayURl = TPDSetup.getServerType().equals(TPDServerType.Production) ?
                TPDUrls.REDIRECT_PRODUCTION_URL : TPDUrls.REDIRECT_SANDBOX_URL;
        String serviceUrl = redirectPlusPayURl + "/redirect/plus-pay/mobile";
        JSONObject requestInfo = buildUrlIdInfo(encryptedUrl);
        Map<String, String> headers = buildHeaders(appKey);
        List<Integer> confirmSuccessStatus = confirmSuccessStatuses();
        HttpPostTaskDto confirmTaskDto =
                buildConfirmTaskDto(context, serviceUrl, requestInfo, headers, confirmSuccessStatus);
        HttpPostTask confirmTask = new PlusPayConfirmTask(confirmTaskDto);
        confirmTask.startTask();
        return 0;
    }

    /**
     * TPDPlusPay passes either the http link or the scheme and leaves the other as an empty
     * string. Any exception while building or starting the request becomes an Unknown
     * PlusPayGetPrimeFailEvent, so the failure callback still fires.
     */
    public static void getPrime(@NonNull Context context, String universa_linkslUrl, String urlscheme) {
        String appName = context.getPackageName();
        int appId = TPDSetup.getInstance(context).getAppID();
        String appKey = TPDSetup.getInstance(context).getAppKey();

        TPDSetup.getInstance(context);

        String serviceUrl = TPDSetup.getServerType().equals(TPDServerType.Production) ?
                TPDUrls.PRODUCTION_URL : TPDUrls.SANDBOX_URL;
        serviceUrl += "/plus-pay/get-prime";
        try {
            JSONObject requestInfo = buildSdkInfo(appId, appKey, appName, universa_linkslUrl, urlscheme);
            Map<String, String> headers = buildHeaders(appKey);

            List<Integer> primeSuccessStatus = primeSuccessStatuses();
            HttpPostTaskDto dto = buildPrimeTaskDto(context, serviceUrl, requestInfo, headers, primeSuccessStatus);

            HttpPostTask task = new PlusPayGetPrimeTask(dto);
            task.startTask();
        } catch (Exception e) {
            PlusPayEventObserver.PlusPayGetPrimeFailEvent event = new PlusPayEventObserver.PlusPayGetPrimeFailEvent(
                    PlusPayEventObserver.PlusPayGetPrimeFailEvent.FAILURE_REASON.Unknown);
            event.setMessage(e.getMessage());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Starts from the common SDK info object and adds app identity plus both return links.
     * is_web_on_pc is sent as the string "false", and platform_type as the number 3.
     */
    private static JSONObject buildSdkInfo(int appId, @NonNull String appKey,
                                           @NonNull String appName, @NonNull String universal_linkslUrl, @NonNull String urlscheme) throws JSONException {
        JSONObject requestInfo = TPNetworkHelper.getSDKInfoJO();
        requestInfo.put("app_id", appId);
        requestInfo.put("app_key", appKey);
        requestInfo.put("app_name", appName);
        requestInfo.put("is_web_on_pc", String.valueOf(false));
        requestInfo.put("platform_type", 3);
        requestInfo.put("merchant_universal_links", universal_linkslUrl);
        requestInfo.put("merchant_app_launch_uri", urlscheme);
        requestInfo.put("tappay_sdk_version", "3.8.0");
        return requestInfo;
    }

    /**
     * The same app key is sent under both origin and x-api-key.
     */
    private static Map<String, String> buildHeaders(@NonNull String appKey) {
        Map<String, String> headers = new HashMap<>();
        headers.put("origin", appKey);
        headers.put("x-api-key", appKey);
        return headers;
    }

    /**
     * Only url_id is added on top of the common SDK info.
     */
    public static JSONObject buildUrlIdInfo(@NonNull String encryptedUrl) throws JSONException {
        JSONObject requestInfo = TPNetworkHelper.getSDKInfoJO();
        requestInfo.put("url_id", encryptedUrl);
        return requestInfo;
    }

    private static HttpPostTaskDto buildPrimeTaskDto(@NonNull Context context,
            @NonNull String serviceUrl, @NonNull JSONObject requestInfo,
            @NonNull Map<String, String> headers, @NonNull List<Integer> primeSuccessStatus) {
        // The context is held through a WeakReference, so a pending request does not keep it
        // reachable. The connect timeout is 4000 and the read timeout 30000, the same as for
        // confirm.
        return new HttpPostTaskDto.Builder()
                .tag(TAG).weakContext(new WeakReference<>(context)).url(serviceUrl)
                .headers(headers).requestJO(requestInfo).successStatus(primeSuccessStatus)
                .connectTimeout(4000).readTimeout(30000)
                .build();
    }

    private static HttpPostTaskDto buildConfirmTaskDto(@NonNull Context context, @NonNull String serviceUrl
            , @NonNull JSONObject requestInfo, @NonNull Map<String, String> headers, @NonNull List<Integer> confirmSuccessStatus) {
        return new HttpPostTaskDto.Builder()
                .tag(TAG).weakContext(new WeakReference<>(context)).url(serviceUrl)
                .headers(headers).requestJO(requestInfo).successStatus(confirmSuccessStatus)
                .connectTimeout(4000).readTimeout(30000)
                .build();
    }

    public static boolean isUriInvalid(@NonNull Uri returnUri) {
        if (returnUri == null || returnUri.toString().isEmpty()) {
            return true;
        }
        String encryptedUrl;
        try {
            encryptedUrl = returnUri.getQueryParameter("url_id");
            if (encryptedUrl == null) {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
        return false;
    }
}
