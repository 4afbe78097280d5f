/*
 * The contract the payment presenter reports to; it adds nothing to HostContract.
 */
package app.payment;

import app.di.HostContract;

public interface PaymentView extends HostContract {
}
