/*
 * Sends card details for a prime request, posted through an HttpPostTask to the given URL. The
 * details are the card number, a due date made of "20", the year and a two-digit month, an
 * optional CCV and device fields, all added to the shared SDK info JSON. Its body keys use joined
 * lowercase names such as appid and cardnumber, unlike the underscore names of the other prime
 * tasks. It is the only task here that sets isCanLog(false) on the builder.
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

public class GetPrimeTask {

    private static int connectTimeout = 4000;
    private static int readTimeout = 30000;

    public static void start(Context context, String urlString, int appID, String appKey,
                             String appName, String identifier, StringBuffer cardNumber,
                             StringBuffer cardDueYear, StringBuffer cardDueMonth,
                             StringBuffer cardCCV, String deviceId,
                             TPDTaskListener taskListener, TPDAPIHelper.TPDAPI tpdapi)
            throws JSONException {
        StringBuffer cardDueDate;
        String dueMonth = cardDueMonth.toString();
        // A one-character month gets a leading zero, so "3" becomes "03" and "11" stays as it is;
        // an empty month is left empty.
        if (dueMonth.length() == 1) {
            dueMonth = '0' + dueMonth;
        }
        // The year is used as given after "20", so it has to be two digits: year "27" and month
        // "3" give "202703", while "2027" would give "20202703".
        cardDueDate = new StringBuffer().append("20").append(cardDueYear).append(dueMonth);
        JSONObject jsonObject = TPNetworkHelper.getSDKInfoJO();
        jsonObject.put("appid", appID);
        jsonObject.put("appkey", appKey);
        jsonObject.put("appname", appName);
        jsonObject.put("identifier", identifier);
        jsonObject.put("devicetype", 2);
        jsonObject.put("sdkversion", 29L);
        // Device fields are read from android.os.Build at call time, and the OS field is "Android
        // " followed by the release string.
        String osversion = "Android " + android.os.Build.VERSION.RELEASE;
        jsonObject.put("osversion", osversion);
        String devicemodel = android.os.Build.MODEL;
        jsonObject.put("devicemodel", devicemodel);
        jsonObject.put("geoloc", "UNKNOWN");
        jsonObject.put("cardnumber", cardNumber);
        jsonObject.put("cardduedate", cardDueDate);

        // The CCV is optional; only send it when one was given.
        if (cardCCV != null && cardCCV.length() > 0) {
            jsonObject.put("cardccv", cardCCV);
        }
        jsonObject.put("tappay_sdk_version", "3.8.0");
        jsonObject.put("device_id", deviceId);
        Map<String, String> headers = new HashMap<>();
        headers.put("origin", appKey);
        headers.put("x-api-key", appKey);
        List<Integer> successStatusList = new ArrayList<>();
        successStatusList.add(0);
        HttpPostTaskDto task = new HttpPostTaskDto.Builder()
                .tag("GetPrimeTask")
                .weakContext(new WeakReference<>(context))
                .tpdApi(tpdapi)
                .url(urlString)
                .headers(headers)
                .requestJO(jsonObject)
                .successStatus(successStatusList)
                .connectTimeout(connectTimeout)
                .readTimeout(readTimeout)
                .tpdTaskListener(taskListener)
                .isCanLog(false)
                .build();
        new HttpPostTask(task).startTask();
    }
}
