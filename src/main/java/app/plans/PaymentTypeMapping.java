/*
 * Holds a table from UserPaymentType ordinal to a case number, CREDIT_CARD to 1 and WALLET to 2,
 * for switches over that enum.
 */
package app.plans;

import com.lanvoza.model.domain.UserPaymentType;

public abstract class PaymentTypeMapping {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$UserPaymentType;

    static {
        int[] iArr = new int[UserPaymentType.values().length];
        // If a constant is absent at run time, the NoSuchFieldError is swallowed and its slot
        // stays 0, which matches no case.
        try {
            iArr[UserPaymentType.CREDIT_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[UserPaymentType.WALLET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$lanvoza$model$domain$UserPaymentType = iArr;
    }
}
