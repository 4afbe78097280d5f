/*
 * Receives prime and confirm events and forwards each one on the main thread to callbacks held by
 * a single shared instance. Prime callbacks come from setPrimeCallbacks and the result listener
 * from setTPDPlusPayResultListener. Each setter replaces what was there for every caller, so the
 * latest setting wins. Failure reasons become numeric codes here: -3 for NoNetwork, 88026 for
 * NoPlusPayAPP and 88027 for a rejected confirm. Every other reason becomes -4 with the event's
 * own message.
 */
package tech.velreto.tpdirect.api.pluspay;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import tech.velreto.tpdirect.callback.TPDGetPrimeFailureCallback;
import tech.velreto.tpdirect.callback.TPDPlusPayGetPrimeSuccessCallback;
import tech.velreto.tpdirect.callback.TPDPlusPayResultListener;
import tech.velreto.tpdirect.model.IEventObserverable;
import tech.velreto.tpdirect.utils.SDKLog;

public class PlusPayEventObserver implements IEventObserverable {
    private static final String TAG = PlusPayEventObserver.class.getSimpleName();

    private static PlusPayEventObserver instance;

    private TPDPlusPayGetPrimeSuccessCallback primeSuccessCallback;
    private TPDGetPrimeFailureCallback primeFailureCallback;
    private TPDPlusPayResultListener resultListener;

    private PlusPayEventObserver() {}

    /**
     * Creates the one instance lazily. The unlocked check returns quickly once it exists, and the
     * second check under the class lock keeps two threads from each creating one.
     */
    public static PlusPayEventObserver getInstance() {
        if (instance != null) return instance;
        synchronized (PlusPayEventObserver.class) {
            if (instance == null) {
                instance = new PlusPayEventObserver();
                return instance;
            } else {
                return instance;
            }
        }
    }

    /**
     * Both prime callbacks are replaced together, and handleEvent uses whichever pair was set
     * last.
     */
    public void setPrimeCallbacks(TPDPlusPayGetPrimeSuccessCallback primeSuccessCallback,
                         TPDGetPrimeFailureCallback primeFailureCallback) {
        this.primeSuccessCallback = primeSuccessCallback;
        this.primeFailureCallback = primeFailureCallback;
    }

    public void setTPDPlusPayResultListener(TPDPlusPayResultListener listener) {
        this.resultListener = listener;
    }

    @Override
    public void handleEvent(final Object event) {
        if (event instanceof PlusPayGetPrimeSuccessEvent) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    onPrimeSuccess(event);
                }
            });
        }
        if (event instanceof TPDPlusPayResult) {
            handlePayResult((TPDPlusPayResult) event);
        }
        if (event instanceof PlusPayGetPrimeFailEvent) {
            final PlusPayGetPrimeFailEvent failEvent = (PlusPayGetPrimeFailEvent) event;
            handlePrimeFailEvent(failEvent);
        }
        if (event instanceof PlusPayConfirmFailureEvent) {
            final PlusPayConfirmFailureEvent failEvent = (PlusPayConfirmFailureEvent) event;
            handleConfirmFailureEvent(failEvent);
        }
    }

    private void onPrimeSuccess(Object event) {
        final PlusPayGetPrimeSuccessEvent success = (PlusPayGetPrimeSuccessEvent) event;
        String prime = PlusPayGetPrimeSuccessEvent.getPrime(success);
        primeSuccessCallback.onSuccess(prime);
    }

    private void notifyPayResult(TPDPlusPayResult result) {
        resultListener.onParseSuccess(result);
    }

    /**
     * ConfirmPlusPayFailure drops the server's message in favour of code 88027 and a fixed text.
     * Unknown keeps the message, such as a JSON parse error, under code -4.
     */
    private void notifyParseFailure(PlusPayConfirmFailureEvent.FAILURE_REASON reason, String message) {
        switch (reason) {
            case ConfirmPlusPayFailure:
                resultListener.onParseFail(88027, "Invalid data for parsing Plus Pay Result.");
                break;
            case Unknown:
                resultListener.onParseFail(-4, message);
                break;
        }
    }

    private void handleConfirmFailureEvent(final PlusPayConfirmFailureEvent event) {
        final PlusPayConfirmFailureEvent.FAILURE_REASON reason = PlusPayConfirmFailureEvent.getReason(event);
        final String message = PlusPayConfirmFailureEvent.getMessage(event);
        // The listener is checked before anything is posted, so with no listener the failure is
        // only logged and then dropped, not queued.
        if (resultListener == null) {
            SDKLog.e(TAG, "tpdAllWinPayResultListener is null!");
            SDKLog.e(TAG, event.toString());
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyParseFailure(reason, message);
            }
        });
    }

    private void handlePrimeFailEvent(final PlusPayGetPrimeFailEvent failEvent) {
        final PlusPayGetPrimeFailEvent.FAILURE_REASON reason = PlusPayGetPrimeFailEvent.getReason(failEvent);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String message;

                // NoNetwork and NoPlusPayAPP use fixed texts. GetPrimeFailed,
                // Android_Version_Not_Support and Unknown all share code -4 and pass whatever
                // setMessage stored on the event, which may be null.
                switch (reason) {
                    case NoNetwork:
                        primeFailureCallback.onFailure(-3, "Internet Unavailable");
                        break;
                    case NoPlusPayAPP:
                        primeFailureCallback.onFailure(88026, "Plus Pay is unavailable");
                        break;
                    case GetPrimeFailed:
                    case Android_Version_Not_Support:
                    case Unknown:
                        message = PlusPayGetPrimeFailEvent.getMessage(failEvent);
                        primeFailureCallback.onFailure(-4, message);
                        break;
                }
            }
        });
    }

    public void handlePayResult(final TPDPlusPayResult event) {
        // Same rule as for confirm failures: with no listener, the result is only logged through
        // its toString.
        if (resultListener == null) {
            SDKLog.e(TAG, "tpdAllWinPayResultListener is null!");
            SDKLog.e(TAG, event.toString());
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyPayResult(event);
            }
        });
    }

    /**
     * A failed prime request. TPDPlusPay raises it before any request is sent (no network, no app,
     * old Android version), and the request path raises it for a server rejection or an exception.
     * The message is set separately and can stay null.
     */
    public static class PlusPayGetPrimeFailEvent {
        private final FAILURE_REASON reason;
        private String message;

        public PlusPayGetPrimeFailEvent(FAILURE_REASON reason) {
            this.reason = reason;
        }

        public enum FAILURE_REASON {
            NoNetwork,
            NoPlusPayAPP,
            Unknown,
            GetPrimeFailed, Android_Version_Not_Support
        }

        public static FAILURE_REASON getReason(PlusPayGetPrimeFailEvent event) {
            return event.reason;
        }

        public static String getMessage(PlusPayGetPrimeFailEvent event) {
            return event.message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }

    /**
     * Carries the prime and the content object it was read from; the observer reads only the
     * prime.
     */
    public static class PlusPayGetPrimeSuccessEvent {
        private final String prime;
        private JSONObject json;

        public PlusPayGetPrimeSuccessEvent(String prime, JSONObject json) {
            this.prime = prime;
            this.json = json;
        }

        public static String getPrime(PlusPayGetPrimeSuccessEvent event) {
            return event.prime;
        }

        public JSONObject getJson() {
            return json;
        }

        public void setJson(JSONObject json) {
            this.json = json;
        }
    }

    /**
     * A failed confirm request, built by PlusPayConfirmTask. Its toString is what gets logged when
     * no result listener is set.
     */
    public static class PlusPayConfirmFailureEvent {

        private final FAILURE_REASON reason;

        private String message;

        public PlusPayConfirmFailureEvent(FAILURE_REASON reason) {
            this.reason = reason;
        }

        @NonNull
        @Override
        public String toString() {
            return "PlusPayConfirmFailureEvent{" +
                    "reason=" + reason +
                    ", message='" + message + '\'' +
                    '}';
        }

        /**
         * ConfirmPlusPayFailure means the server's result_code was not accepted. Unknown means the
         * reply could not be parsed.
         */
        public enum FAILURE_REASON {
            ConfirmPlusPayFailure,
            Unknown
        }

        public static FAILURE_REASON getReason(PlusPayConfirmFailureEvent event) {
            return event.reason;
        }

        public static String getMessage(PlusPayConfirmFailureEvent event) {
            return event.message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }
}
