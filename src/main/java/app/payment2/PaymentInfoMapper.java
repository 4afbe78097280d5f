package app.payment2;

import com.lanvoza.model.domain.PaymentInfo;

import qd.d_2;

public final class PaymentInfoMapper implements d_2 {

    /**
     * Stateless, so one shared instance wraps each PaymentInfo in a new PaymentOptionItem.
     */
    public static final PaymentInfoMapper INSTANCE = new PaymentInfoMapper();

    @Override
    public final Object apply_2(Object obj) {
        PaymentInfo paymentInfo = (PaymentInfo) obj;
        return new PaymentOptionItem(paymentInfo);
    }
}
