/*
 * Maps each UserPaymentType ordinal to a case number: CREDIT_CARD 1, WALLET 2, LINE_PAY 3,
 * PLUS_PAY 4, APPLE_PAY 5. Any constant not listed stays 0.
 */
package app.payment2;

import com.lanvoza.model.domain.UserPaymentType;

// Switch-case indices for UserPaymentType, looked up by ordinal.
public abstract class CreditCardFirstOrdinals {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$UserPaymentType;

    static {
        // Sized by values().length so every ordinal is a valid index.
        int[] is = new int[UserPaymentType.values().length];
        try {
            // Each NoSuchFieldError catch lets a constant missing at runtime leave its slot 0
            // instead of failing class initialisation.
            is[UserPaymentType.CREDIT_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPaymentType.WALLET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPaymentType.LINE_PAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPaymentType.PLUS_PAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPaymentType.APPLE_PAY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanvoza$model$domain$UserPaymentType = is;
    }
}
