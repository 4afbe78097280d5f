/*
 * Maps TransactionStatus ordinals to dense switch labels (UNPAID to 1, PAID to 2, any other
 * constant to 0) for switches on that enum. Each NoSuchFieldError catch lets the table still load
 * if a constant is missing at run time.
 */
package app.receipt;

import com.lanvoza.model.domain.TransactionStatus;

public abstract class TransactionStatusMapping {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$TransactionStatus;

    static {
        int[] mapping = new int[TransactionStatus.values().length];
        try {
            mapping[TransactionStatus.UNPAID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TransactionStatus.PAID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lanvoza$model$domain$TransactionStatus = mapping;
    }
}
