package app.payment2;

import com.lanvoza.model.domain.PaymentInfo;
import com.lanvoza.model.domain.UserPaymentType;
import com.lanvoza.model.entity._PaymentInfo;

public final class PaymentOptionItem {
    public final PaymentInfo paymentInfo;

    public PaymentOptionItem(PaymentInfo paymentInfo2) {
        this.paymentInfo = paymentInfo2;
    }

    public final int iconResourceFor(UserPaymentType type) {
        int icon;
        // A null type throws NullPointerException at the switch.
        switch (type) {
            case CREDIT_CARD: {
                _PaymentInfo paymentInfo2 = this.paymentInfo;
                if (paymentInfo2.getCreditCard() != null) {
                    return paymentInfo2.getCreditCard().getResourceId();
                } else {
                    // -1 means no card is present, so callers must check it before using it as a
                    // resource.
                    return -1;
                }

            }
            case LINE_PAY: {
                icon = 2131231552;
                break;
            }
            // APPLE_PAY returns directly. WALLET and any type not listed get the default icon.
            case APPLE_PAY: {
                return 2131231368;
            }
            case PLUS_PAY: {
                icon = 2131231554;
                break;
            }
            default: {
                icon = 2131231556;
                break;
            }
        }

            return icon;


    }

}
