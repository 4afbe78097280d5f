/*
 * Maps each PaymentInfo to a new PaymentOptionItem as an RxJava Function. It keeps no state, so
 * the single INSTANCE can be shared.
 */
package app.payment2;

import com.lanvoza.model.domain.PaymentInfo;

import io.reactivex.rxjava3.functions.Function;

public final class PaymentInfoMapper implements Function {

    public static final PaymentInfoMapper INSTANCE = new PaymentInfoMapper();

    @Override
    public final Object apply(Object obj) {
        PaymentInfo paymentInfo = (PaymentInfo) obj;
        return new PaymentOptionItem(paymentInfo);
    }
}
