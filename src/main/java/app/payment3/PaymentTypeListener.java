/*
 * Callback that receives the chosen UserPaymentType.
 */
package app.payment3;

import com.lanvoza.model.domain.UserPaymentType;

public interface PaymentTypeListener {
    void onPaymentTypeSelected(UserPaymentType paymentType);
}
