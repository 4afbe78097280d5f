/*
 * Reads one required extra from the launch intent of PaymentOptionActivity, with
 * fallbackStartIndex choosing which. 0 reads the isLinePayAvailable Boolean and 1 the
 * isPlusPayAvailable Boolean. 2 reads the remainingBalance Integer, 3 the key-unpaid-order
 * UnpaidOrder, and any other value the key-linepay-deeplink-callback String. A missing intent,
 * missing extras, missing key or wrong type all end in IllegalArgumentException.
 */
package app.payment2;

import android.content.Intent;
import android.os.BaseBundle;

import com.lanvoza.model.domain.UnpaidOrder;
import com.lanvoza.payment.paymentoption.PaymentOptionActivity;

import kotlin.jvm.functions.Function0;

public final class IntentExtraGetter implements Function0 {

    /**
     * Despite its name, only selects which extra invoke reads.
     */
    public final int fallbackStartIndex;
    /**
     * Holds the activity, whose getIntent is read on every invoke.
     */
    public final PaymentOptionActivity intent;

    public IntentExtraGetter(PaymentOptionActivity paymentOptionActivity, int fallbackStartIndex) {
        this.fallbackStartIndex = fallbackStartIndex;
        this.intent = paymentOptionActivity;
    }

    @Override
    public final Object invoke() {

        switch (this.fallbackStartIndex) {

            case 0: {
                Object value;
                Intent launchIntent = this.intent.getIntent();
                Object result = null;
                if (launchIntent != null) {
                    BaseBundle extras = launchIntent.getExtras();
                    if (extras != null) {
                        value = extras.get("isLinePayAvailable");
                    } else {
                        value = null;
                    }
                } else {
                    value = null;
                }
                if (value instanceof Boolean) {
                    result = value;
                }
                if (result != null) {
                    return result;
                }
                // Also thrown when the value exists but is not a Boolean, although the message
                // says null.
                throw new IllegalArgumentException("PaymentOptionActivity the bundle key = isLinePayAvailable is null".toString());
            }

            case 1: {
                Intent launchIntent = this.intent.getIntent();
                Object value = null;
                if (launchIntent != null) {
                    BaseBundle extras = launchIntent.getExtras();
                    if (extras != null) {
                        value = extras.get("isPlusPayAvailable");
                    }
                }
                if (value instanceof Boolean) {
                    return value;
                }
                throw new IllegalArgumentException("PaymentOptionActivity the bundle key = isPlusPayAvailable is null".toString());
            }

            case 2: {
                Intent launchIntent = this.intent.getIntent();
                Object value = null;
                if (launchIntent != null) {
                    BaseBundle extras = launchIntent.getExtras();
                    if (extras != null) {
                        value = extras.get("remainingBalance");
                    }
                }
                // Only an Integer passes; a remainingBalance stored as a Long of 100 still throws.
                if (value instanceof Integer) {
                    return value;
                }
                throw new IllegalArgumentException("PaymentOptionActivity the bundle key = remainingBalance is null".toString());
            }

            case 3: {
                Intent launchIntent = this.intent.getIntent();
                Object value = null;
                if (launchIntent != null) {
                    BaseBundle extras = launchIntent.getExtras();
                    if (extras != null) {
                        value = extras.get("key-unpaid-order");
                    }
                }
                if (value instanceof UnpaidOrder) {
                    return value;
                }
                throw new IllegalArgumentException("PaymentOptionActivity the bundle key = key-unpaid-order is null".toString());
            }

            default: {
                Intent launchIntent = this.intent.getIntent();
                Object value = null;
                if (launchIntent != null) {
                    BaseBundle extras = launchIntent.getExtras();
                    if (extras != null) {
                        value = extras.get("key-linepay-deeplink-callback");
                    }
                }
                if (value instanceof String) {
                    return value;
                }
                throw new IllegalArgumentException("PaymentOptionActivity the bundle key = key-linepay-deeplink-callback is null".toString());
            }
        }
    }
}
