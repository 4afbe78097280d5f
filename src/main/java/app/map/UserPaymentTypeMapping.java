/*
 * Maps UserPaymentType ordinals to fixed case numbers for switches: LINE_PAY to 1, PLUS_PAY to 2,
 * CREDIT_CARD to 3, and any other constant to 0.
 */
package app.map;

import com.lanvoza.model.domain.UserPaymentType;

public abstract class UserPaymentTypeMapping {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$UserPaymentType;

    static {
        int[] iArr = new int[UserPaymentType.values().length];
        // If a constant is missing from the enum loaded at runtime, its mapping is skipped instead
        // of failing class initialization.
        try {
            iArr[UserPaymentType.LINE_PAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[UserPaymentType.PLUS_PAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[UserPaymentType.CREDIT_CARD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanvoza$model$domain$UserPaymentType = iArr;
    }
}
