package app.payment;

import com.lanvoza.model.domain.UserPaymentType;

/**
 * Same enum as PaymentTypeSwitchMap, but CREDIT_CARD and WALLET have swapped numbers 1 and 2, so
 * the two tables are not interchangeable.
 */
public abstract class PaymentTypeSwitchMapAlt {

    public static final int[] $SwitchMap$com$lanvoza$model$domain$UserPaymentType;

    static {
        int[] iArr = new int[UserPaymentType.values().length];
        try {
            iArr[UserPaymentType.CREDIT_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[UserPaymentType.WALLET.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {}
        try {
            iArr[UserPaymentType.LINE_PAY.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {}
        try {
            iArr[UserPaymentType.APPLE_PAY.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {}
        try {
            iArr[UserPaymentType.PLUS_PAY.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {}
        $SwitchMap$com$lanvoza$model$domain$UserPaymentType = iArr;
    }
}
