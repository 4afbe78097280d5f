/*
 * Wraps one PaymentInfo and picks a drawable for a payment type.
 */
package app.payment2;

import com.lanvoza.model.domain.PaymentInfo;
import com.lanvoza.model.domain.UserPaymentType;
import com.lanvoza.model.entity._PaymentInfo;
import com.lanvoza.R;

public final class PaymentOptionItem {
    public final PaymentInfo paymentInfo;

    public PaymentOptionItem(PaymentInfo paymentInfo2) {
        this.paymentInfo = paymentInfo2;
    }

    /**
     * CREDIT_CARD returns the card's own resource id, or -1 when no card is set. LINE_PAY,
     * APPLE_PAY and PLUS_PAY have fixed icons, and WALLET or any other type gets the wallet icon.
     * A null type throws NullPointerException at the switch.
     */
    public final int iconResourceFor(UserPaymentType type) {
        int icon;
        switch (type) {
            case CREDIT_CARD: {
                _PaymentInfo paymentInfo2 = this.paymentInfo;
                if (paymentInfo2.getCreditCard() != null) {
                    return paymentInfo2.getCreditCard().getResourceId();
                } else {
                    return -1;
                }

            }
            case LINE_PAY: {
                icon = R.drawable.ic_payment_option_line_pay;
                break;
            }
            case APPLE_PAY: {
                return R.drawable.ic_payment_option_apple_pay;
            }
            case PLUS_PAY: {
                icon = R.drawable.ic_payment_option_plus_pay;
                break;
            }
            default: {
                icon = R.drawable.ic_payment_option_wallet;
                break;
            }
        }

            return icon;


    }

}
