/*
 * Orders UserPaymentType values so that available types sort before unavailable ones. Availability
 * comes from PaymentOptionActivity.isPaymentTypeAvailable, using the stored order and item.
 */
package app.payment2;

import com.lanvoza.model.domain.UnpaidOrder;
import com.lanvoza.model.domain.UserPaymentType;
import com.lanvoza.payment.paymentoption.PaymentOptionActivity;

import java.util.Comparator;

public final class PaymentTypeComparator implements Comparator {
    public final PaymentOptionActivity activity;
    public final UnpaidOrder order;
    public final PaymentOptionItem optionFactory;

    public PaymentTypeComparator(PaymentOptionActivity paymentOptionActivity, UnpaidOrder unpaidOrder, PaymentOptionItem paymentOptionItem) {
        this.activity = paymentOptionActivity;
        this.order = unpaidOrder;
        this.optionFactory = paymentOptionItem;
    }

    @Override
    public final int compare(Object o, Object o2) {
        UserPaymentType type2 = (UserPaymentType) o2;

        boolean avail2 = this.activity.isPaymentTypeAvailable(this.order, type2, this.optionFactory);
        UserPaymentType type1 = (UserPaymentType) o;
        boolean avail1 = this.activity.isPaymentTypeAvailable(this.order, type1, this.optionFactory);

        // Arguments go in as (o2, o1), which reverses whatever order ComparisonsKt.compareValues gives for (o1, o2).
        // Availability is recomputed on every comparison.
        return Boolean.compare(avail2, avail1);
    }
}
