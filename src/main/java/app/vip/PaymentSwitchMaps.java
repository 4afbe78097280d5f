/*
 * Two lookup tables, built once when the class loads, that turn VipAllowAction and UserPaymentType
 * ordinals into fixed case numbers for the switches in BindVipStatusLambda.
 */
package app.vip;

import com.lanvoza.model.domain.UserPaymentType;
import com.lanvoza.model.domain.VipAllowAction;

public abstract class PaymentSwitchMaps {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$VipAllowAction;
    public static final int[] $SwitchMap$com$lanvoza$model$domain$UserPaymentType;

    static {
        // Sized to the enum's current length; any constant without an entry keeps 0, which callers
        // treat as no match.
        int[] iArr = new int[VipAllowAction.values().length];
        // Each write is wrapped so a NoSuchFieldError for a constant absent from the enum at run
        // time skips that entry instead of failing class loading.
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
        int[] paymentArr = new int[UserPaymentType.values().length];
        try {
            paymentArr[UserPaymentType.CREDIT_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            paymentArr[UserPaymentType.WALLET.ordinal()] = 2;
        } catch (NoSuchFieldError unused6) {
        }
        $SwitchMap$com$lanvoza$model$domain$UserPaymentType = paymentArr;
    }
}
