package app.payment;

import collections.MutableLists;

import com.lanvoza.model.domain.PaymentInfo;

import functional.Mapper;

/**
 * Holds no state, so one shared instance serves every call. It edits the order list of the given
 * PaymentInfo and returns that same object.
 */
public final class PaymentInfoFilter implements Mapper {

    public static final PaymentInfoFilter INSTANCE = new PaymentInfoFilter();

    @Override
    public final Object apply(Object obj) {
        PaymentInfo it = (PaymentInfo) obj;
        // Drops the unpaid orders of type 2
        MutableLists.removeWhere(it.getUnpaidOrders(), new PaymentCallbackDispatcher(0));
        return it;
    }
}
