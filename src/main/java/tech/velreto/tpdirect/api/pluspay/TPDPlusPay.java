/*
 * Public entry point for the flow. getPrime checks the network and the installed app, sorts the
 * return URL into a universal link or a URL scheme, and starts the request through PlusPayUtils.
 * parseToPlusPayResult validates the Uri the app was opened with and starts the confirm request.
 * Outcomes of started requests arrive asynchronously on the main thread through the shared
 * PlusPayEventObserver. Early failures in parseToPlusPayResult call the listener directly on the
 * caller's thread.
 */
package tech.velreto.tpdirect.api.pluspay;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;

import tech.velreto.tpdirect.api.TPDServerType;
import tech.velreto.tpdirect.api.TPDSetup;
import tech.velreto.tpdirect.api.base.TPDBasePaymentType;
import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.velreto.tpdirect.callback.TPDPlusPayGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.TPDPlusPayResultListener;
import tech.velreto.tpdirect.exception.TPDCustomException;
import tech.velreto.tpdirect.utils.SDKLog;
import tech.velreto.tpdirect.utils.TPDUtil;
import tech.velreto.tpdirect.utils.eventbus.EventBus;

public class TPDPlusPay extends TPDBasePaymentType {
    private static final String TAG = TPDPlusPay.class.getSimpleName();
    /**
     * The return URL is kept exactly as given; getPrime uses its prefix to decide the link type.
     */
    private final String returnUrl;

    private final PlusPayEventObserver eventObserver;
    /**
     * Set by parseToPlusPayResult and used for failures detected here before any request is sent.
     */
    private TPDPlusPayResultListener resultListener;

    /**
     * TPDPlusPay Contructor.
     *
     * @param context   Application's runtime environment.
     * @param returnUrl Pass Merchant's app deep-link/Universal link (or url scheme) <b>(Not Nullable)</b><br>
     *                  e.g.<br>
     *                  deep-link => https://www.merchant.example/ <br>
     *                  or url scheme => merchant://merchant.example/ <br>
     * @throws TPDCustomException
     */
    public TPDPlusPay(@NonNull Context context, @NonNull String returnUrl) throws TPDCustomException {
        super(context);
        preCheckReturnUrl(returnUrl);
        saveUriToTPDSetup(context, returnUrl);
        this.returnUrl = returnUrl;
        // Every instance shares one observer, so callbacks set through one instance replace those
        // set through another.
        eventObserver = PlusPayEventObserver.getInstance();
        setEventBus(EventBus.getDefault());
    }

    /**
     * Uses code 88027, the same code the observer gives a rejected confirm.
     */
    private void notifyInvalidResult() {
        resultListener.onParseFail(88027, "parameter error, Invalid data for parsing Plus Pay Result.");
    }

    /**
     * The network is checked before the app, so with both missing the reason is NoNetwork. A false
     * return means a fail event has already been posted.
     */
    private boolean checkPlusPayReady() {
        PlusPayEventObserver.PlusPayGetPrimeFailEvent.FAILURE_REASON reason;
        if (!TPDUtil.isNetworkAvailable(context)) {
            reason = PlusPayEventObserver.PlusPayGetPrimeFailEvent.FAILURE_REASON.NoNetwork;
        } else if (isPlusPayAvailable(context)) {
            return true;
        } else {
            reason = PlusPayEventObserver.PlusPayGetPrimeFailEvent.FAILURE_REASON.NoPlusPayAPP;
        }
        postFailEvent(reason);
        return false;
    }

    /**
     * No message is attached; the observer turns the reason alone into a code and text.
     */
    private void postFailEvent(PlusPayEventObserver.PlusPayGetPrimeFailEvent.FAILURE_REASON reason) {
        PlusPayEventObserver.PlusPayGetPrimeFailEvent event = new PlusPayEventObserver.PlusPayGetPrimeFailEvent(reason);
        eventBus.post(event);
    }

    /**
     * @param context Application's runtime environment
     * @return whether a supported Plus Pay app is installed
     */
    public static boolean isPlusPayAvailable(@NonNull Context context) {
        // A stored "skip_pay_available" flag in the "tech.velreto.tpdirect" preferences bypasses
        // the package check.
        if (context.getSharedPreferences("tech.velreto.tpdirect", Context.MODE_PRIVATE).getBoolean("skip_pay_available", false)) {
            return true;
        }
        SDKLog.d(TAG, "ServerType: " + TPDSetup.getServerType());
        String packageName;
        int versionCode;

        // The Sandbox server type checks a test package with version 2. Every other type checks
        // another package with version 434. Both values go to TPDUtil.isPackageSupported as given.
        if (TPDSetup.getServerType() == TPDServerType.Sandbox) {
            packageName = "tw.com.pluspay.vendor.uat";
            versionCode = 2;
        } else {
            packageName = "grasea.familife";
            versionCode = 434;
        }
        return TPDUtil.isPackageSupported(context, packageName, versionCode);
    }

    /**
     * Get Prime. <br>
     *
     * @param getPrimeSuccessCallback get prime success callback
     * @param getPrimeFailureCallback get prime failure callback
     */
    public void getPrime(@NonNull TPDPlusPayGetPrimeSuccessCallback getPrimeSuccessCallback,
                         @NonNull TPDGetPrimeFailureCallback getPrimeFailureCallback) {
        // The callbacks are stored before the readiness check because checkPlusPayReady and the
        // version check report failures as events, and the observer delivers those events to these
        // callbacks.
        ensureEventObserverIsRegistered(eventObserver);
        eventObserver.setPrimeCallbacks(getPrimeSuccessCallback, getPrimeFailureCallback);

        if (!checkPlusPayReady()) return;

        int apiLevel = Integer.parseInt(Build.VERSION.SDK);
        boolean returnUrlIsDeepLink = returnUrl.toLowerCase().toString().startsWith("http");

        String universal_linkslUrl = "", urlscheme = "";

        if(returnUrlIsDeepLink){
            // For example, an https return URL on API level 22 posts Android_Version_Not_Support,
            // and the failure callback receives code -4.
            if (apiLevel < 23) {
                // http return URLs are not supported below API level 23
                postFailEvent(PlusPayEventObserver.PlusPayGetPrimeFailEvent.FAILURE_REASON.Android_Version_Not_Support);
                return;
            }
            universal_linkslUrl = returnUrl;
        }else {
            urlscheme = returnUrl;
        }


        PlusPayUtils.getPrime(context, universal_linkslUrl, urlscheme);
    }

    /**
     * Confirm whether there is valid result or not.<br>
     *
     * @param context              Application's runtime environment.
     * @param appReturnUri         The Uri your app get. <br>
     * @param plusPayResultListener listener parse Plus Pay Result with prime
     */
    public void parseToPlusPayResult(@NonNull Context context, @NonNull Uri appReturnUri,
                                     @NonNull TPDPlusPayResultListener plusPayResultListener) {
        if (plusPayResultListener == null) return;
        // The listener is stored on this object and on the observer before the Uri is checked.
        // This lets both the direct failures below and the later asynchronous result reach it.
        resultListener = plusPayResultListener;
        eventObserver.setTPDPlusPayResultListener(plusPayResultListener);

        if (PlusPayUtils.isUriInvalid(appReturnUri)) {
            notifyInvalidResult();
            return;
        }

        // The checks run in a fixed order: an invalid Uri gives 88027, then a missing network
        // gives -3. Only then is the request sent, and an exception while sending gives 88028.
        if (!TPDUtil.isNetworkAvailable(context)) {
            resultListener.onParseFail(-3, "Internet Unavailable");
            return;
        }
        String appKey = TPDSetup.getInstance(context).getAppKey();
        // url_id is present here because isUriInvalid has already rejected any Uri without it.
        String encryptedUrl = appReturnUri.getQueryParameter("url_id");
        try {
            PlusPayUtils.confirmPlusPay(context, appKey, encryptedUrl);
        } catch (Exception e) {
            SDKLog.e(TAG, e.getMessage());
            resultListener.onParseFail(88028, "Error occurs when sending request to confirm result.");
        }
    }

}
