/*
 * Table that maps each UserPaymentType ordinal to a case number for switching on payment types.
 */
package app.payment.setup;

import com.lanvoza.model.domain.UserPaymentType;

public abstract class UserPaymentTypeMap {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$UserPaymentType;

    static {
        // Sized to the enum's constant count; any type not set below keeps 0, so it matches no
        // case.
        int[] is = new int[UserPaymentType.values().length];
        // Each entry is wrapped on its own, so a constant missing at run time only leaves its slot
        // at 0; the others are still set, for example WALLET still maps to 4.
        try {
            is[UserPaymentType.LINE_PAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPaymentType.PLUS_PAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPaymentType.CREDIT_CARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[UserPaymentType.WALLET.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanvoza$model$domain$UserPaymentType = is;
    }
}
