/*
 * Fills, at class initialization, an array indexed by TransactionStatus ordinal with 1 for PAYING
 * and 2 for UNPAID. Every other status is left at 0, so switches that use the table fall to their
 * default for it.
 */
package app.history;

import com.lanvoza.model.domain.TransactionStatus;

// Ordinal lookup table for switching on TransactionStatus.
public abstract class TransactionStatusSwitchMap {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$TransactionStatus;

    static {
        int[] iArr = new int[TransactionStatus.values().length];
        // If the enum lacks a constant, the NoSuchFieldError is caught and that slot stays 0.
        try {
            iArr[TransactionStatus.PAYING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[TransactionStatus.UNPAID.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$lanvoza$model$domain$TransactionStatus = iArr;
    }
}
