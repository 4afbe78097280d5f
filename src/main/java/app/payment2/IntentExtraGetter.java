package app.payment2;

import android.content.Intent;
import android.os.BaseBundle;

import com.lanvoza.model.domain.UnpaidOrder;
import com.lanvoza.payment.paymentoption.PaymentOptionActivity;

import kotlin.jvm.functions.Function0;

/**
 * Reads one required extra from the activity's intent. Field 0 reads isLinePayAvailable, 1
 * isPlusPayAvailable, 2 remainingBalance, 3 key-unpaid-order, and any other value
 * key-linepay-deeplink-callback.
 */
public final class IntentExtraGetter implements Function0 {

    public final int fallbackStartIndex;
    public final PaymentOptionActivity intent;

    public IntentExtraGetter(PaymentOptionActivity paymentOptionActivity, int i) {
        this.fallbackStartIndex = i;
        this.intent = paymentOptionActivity;
    }

    @Override
    public final Object invoke() {

        switch (this.fallbackStartIndex) {

            case 0: {
                Object obj2;
                Intent intent2 = this.intent.getIntent();
                Object obj3 = null;
                if (intent2 != null) {
                    BaseBundle extras = intent2.getExtras();
                    if (extras != null) {
                        obj2 = extras.get("isLinePayAvailable");
                    } else {
                        obj2 = null;
                    }
                } else {
                    obj2 = null;
                }
                // A missing intent, missing extras, missing key or a wrong type all end in
                // IllegalArgumentException. There is no default value.
                if (obj2 instanceof Boolean) {
                    obj3 = obj2;
                }
                if (obj3 != null) {
                    return obj3;
                }
                // The message says "is null" even when the value is present but of the wrong type.
                throw new IllegalArgumentException("PaymentOptionActivity the bundle key = isLinePayAvailable is null".toString());
            }

            case 1: {
                Intent intent3 = this.intent.getIntent();
                Object obj5 = null;
                if (intent3 != null) {
                    BaseBundle extras2 = intent3.getExtras();
                    if (extras2 != null) {
                        obj5 = extras2.get("isPlusPayAvailable");
                    }
                }
                if (obj5 instanceof Boolean) {
                    Object obj6 = obj5;
                    return obj6;
                }
                throw new IllegalArgumentException("PaymentOptionActivity the bundle key = isPlusPayAvailable is null".toString());
            }

            case 2: {
                Intent intent4 = this.intent.getIntent();
                Object obj8 = null;
                if (intent4 != null) {
                    BaseBundle extras3 = intent4.getExtras();
                    if (extras3 != null) {
                        obj8 = extras3.get("remainingBalance");
                    }
                }
                // The extra must be stored as an Integer. A Long or String balance throws.
                if (obj8 instanceof Integer) {
                    Object obj9 = obj8;
                    return obj9;
                }
                throw new IllegalArgumentException("PaymentOptionActivity the bundle key = remainingBalance is null".toString());
            }

            case 3: {
                Intent intent5 = this.intent.getIntent();
                Object obj11 = null;
                if (intent5 != null) {
                    BaseBundle extras4 = intent5.getExtras();
                    if (extras4 != null) {
                        obj11 = extras4.get("key-unpaid-order");
                    }
                }
                // Only an UnpaidOrder instance passes. Anything else under this key throws.
                if (obj11 instanceof UnpaidOrder) {
                    Object obj12 = obj11;
                    return obj12;
                }
                throw new IllegalArgumentException("PaymentOptionActivity the bundle key = key-unpaid-order is null".toString());
            }

            default: {
                Intent intent6 = this.intent.getIntent();
                Object obj14 = null;
                if (intent6 != null) {
                    BaseBundle extras5 = intent6.getExtras();
                    if (extras5 != null) {
                        obj14 = extras5.get("key-linepay-deeplink-callback");
                    }
                }
                // The callback must be a String, and an empty String passes.
                if (obj14 instanceof String) {
                    Object obj15 = obj14;
                    return obj15;
                }
                throw new IllegalArgumentException("PaymentOptionActivity the bundle key = key-linepay-deeplink-callback is null".toString());
            }
        }
    }
}
