/*
 * Maps UserPaymentType ordinals to case numbers: LINE_PAY 1, PLUS_PAY 2, CREDIT_CARD 3. WALLET,
 * APPLE_PAY and any other constant stay 0, so a switch over this table sends them to its default
 * branch.
 */
package app.payment2;

import com.lanvoza.model.domain.UserPaymentType;

// Switch-case indices for UserPaymentType, looked up by ordinal.
public abstract class LinePayFirstOrdinals {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$UserPaymentType;

    static {
        // Sized by values().length so every ordinal indexes safely; each catch leaves a missing
        // constant at 0.
        int[] is = new int[UserPaymentType.values().length];
        try {
            is[UserPaymentType.LINE_PAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPaymentType.PLUS_PAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPaymentType.CREDIT_CARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanvoza$model$domain$UserPaymentType = is;
    }
}
