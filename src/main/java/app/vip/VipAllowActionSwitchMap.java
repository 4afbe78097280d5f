/*
 * Lookup table, filled once at class load, from VipAllowAction ordinal to case numbers 1 to 4 for
 * PAY_AGAIN, RENEWABLE, CHANGE_SETTING and RENEWING; other constants keep 0.
 */
package app.vip;

import com.lanvoza.model.domain.VipAllowAction;

public abstract class VipAllowActionSwitchMap {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$VipAllowAction;

    static {
        int[] iArr = new int[VipAllowAction.values().length];
        // A NoSuchFieldError for a constant absent at run time skips only that entry.
        try {
            iArr[VipAllowAction.PAY_AGAIN.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[VipAllowAction.RENEWABLE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[VipAllowAction.CHANGE_SETTING.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[VipAllowAction.RENEWING.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$com$lanvoza$model$domain$VipAllowAction = iArr;
    }
}
