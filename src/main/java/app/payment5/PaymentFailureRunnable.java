/*
 * When run, reports a finished payment check to the presenter with a null first argument, an empty
 * message and true. A null payment type becomes UNKNOWN, as in PaymentErrorHandler's mode 1.
 */
package app.payment5;

import actions.Action;

import com.lanvoza.model.domain.UserPaymentType;

import app.share.ComponentContainer;

public final class PaymentFailureRunnable implements Action {
   public final UserPaymentType paymentType;
   public final PaymentPresenter presenter;
   public final ComponentContainer  owner;

   public PaymentFailureRunnable(UserPaymentType type, PaymentPresenter presenter1, ComponentContainer ccowner) {
      this.paymentType = type;
      this.presenter = presenter1;
      this.owner = ccowner;
   }

   @Override
   public final void run() {
      UserPaymentType pt = this.paymentType == null ? UserPaymentType.UNKNOWN : this.paymentType;
      this.presenter.onPaymentChecked(null, "", true, pt);
      this.owner.getClass();
   }
}
