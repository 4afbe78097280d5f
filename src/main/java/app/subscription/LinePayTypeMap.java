package app.subscription;

import com.lanvoza.model.domain.UserPaymentType;

/** Switch table: LINE Pay is case 1, Plus Pay is case 2, anything else 0. */
public abstract class LinePayTypeMap {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$UserPaymentType;

    static {
        // Indexed by ordinal. A constant missing at run time is skipped by catching
        // NoSuchFieldError, so its slot stays 0.
        int[] iArr = new int[UserPaymentType.values().length];
        try {
            iArr[UserPaymentType.LINE_PAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[UserPaymentType.PLUS_PAY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanvoza$model$domain$UserPaymentType = iArr;
    }
}
