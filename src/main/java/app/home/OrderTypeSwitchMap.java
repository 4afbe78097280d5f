/*
 * Maps each payment order type's ordinal to a switch case number: TICKET gets 1 and every other
 * type stays 0, the default case.
 */
package app.home;

import com.lanvoza.model.domain.PaymentOrder;

public abstract class OrderTypeSwitchMap {
    public static final int[] $SwitchMap$com$lanvoza$model$domain$PaymentOrder$OrderType;

    static {
        int[] iArr = new int[PaymentOrder.OrderType.values().length];
        // Catching NoSuchFieldError leaves the slot at 0 if TICKET is absent from the enum at run
        // time.
        try {
            iArr[PaymentOrder.OrderType.TICKET.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$lanvoza$model$domain$PaymentOrder$OrderType = iArr;
    }
}
