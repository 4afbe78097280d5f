/*
 * A mapping step that edits the incoming PaymentInfo in place and returns the same object. Its
 * unpaid list must therefore be mutable, or removeIf throws UnsupportedOperationException.
 */
package app.payment;


import com.lanvoza.model.domain.PaymentInfo;

import io.reactivex.rxjava3.functions.Function;

public final class PaymentInfoFilter implements Function {

    public static final PaymentInfoFilter INSTANCE = new PaymentInfoFilter();

    @Override
    public final Object apply(Object obj) {
        PaymentInfo it = (PaymentInfo) obj;
        // Drops the unpaid orders of type 2
        it.getUnpaidOrders().removeIf(order -> order.getType() == 2);
        return it;
    }
}
