/*
 * Turns a payment Throwable into a PaymentPresenter callback, with mode choosing the path. Modes 0
 * and 2 handle the same failure shapes with different fixed texts, mode 1 reports a failed payment
 * check, and any other mode reports a failed transaction. The three-argument constructor always
 * sets mode 1; the four-argument one takes the mode from its caller.
 */
package app.payment5;

import com.lanvoza.model.domain.UserPaymentType;

import java.net.SocketTimeoutException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.logging.Logger3;
import app.share.ComponentContainer;

public final class PaymentErrorHandler implements Function1 {
   public final int mode;
   public final ComponentContainer owner;
   public final UserPaymentType paymentType;
   public final PaymentPresenter presenter;

   public PaymentErrorHandler(PaymentPresenter presenter1, UserPaymentType type, ComponentContainer containerOwner, int kind) {
      this.mode = kind;
      this.presenter = presenter1;
      this.paymentType = type;
      this.owner = containerOwner;
   }

   public PaymentErrorHandler(UserPaymentType type, PaymentPresenter presenter1, ComponentContainer ccOwner) {
      this.mode = 1;
      this.owner = ccOwner;
      this.paymentType = type;
      this.presenter = presenter1;
   }

   @Override
   public final Object invoke(Object value) {
      // Every mode casts its argument to Throwable, so a non-Throwable value throws
      // ClassCastException before any callback runs.
      Throwable throwable = (Throwable)value;
      PaymentPresenter presenter = this.presenter;
      switch (this.mode) {
         case 0:
            Logger3.tree.error(throwable, "PaymentOperator::operate");
            if (throwable instanceof PaymentException) {
               // This code gets a fixed text and a null code, unlike other PaymentException codes.
               if (((PaymentException) throwable).code == 10023) { //because of issuing bank
                  presenter.onPaymentFailed("line pay error because of issuing bank", paymentType, (Integer) null);
                  this.owner.getClass();
                  return (Object) Unit.INSTANCE;
               } else {
                  PaymentException payException = (PaymentException) throwable;
                  Integer errorCode = payException.code;
                  // Other PaymentException codes pass the exception's own message and code, so the
                  // presenter sees what the exception carried.
                  presenter.onPaymentFailed(payException.errorMessage, paymentType, errorCode);
                  this.owner.getClass();
                  return (Object) Unit.INSTANCE;
               }
            } else {
               // Any other Throwable gets a fixed text with a null code.
               presenter.onPaymentFailed("can not get Line payment info", paymentType, (Integer) null);
            };
            this.owner.getClass();
            return Unit.INSTANCE;
         case 1:
            Throwable error = throwable;
            this.owner.getClass();
            // A null paymentType becomes UNKNOWN, so onPaymentChecked always gets a type.
            UserPaymentType pt = paymentType == null ? UserPaymentType.UNKNOWN : paymentType;
            // Timeouts are reported as "timeout" without logging; other errors use their localized
            // message, or a fixed fallback when that is null, and are logged.
            if(!(error instanceof SocketTimeoutException)) {
               String msg = ((Throwable) error).getLocalizedMessage();
               presenter.onPaymentChecked(null, msg == null ? "error when check user payment info" : msg, false, pt);
               Logger3.tree.error(error, "paymentOperator::operate");
            } else{
               presenter.onPaymentChecked(null, "timeout", false, pt);
            }
            return Unit.INSTANCE;
         case 2:
            Logger3.tree.error(throwable, "PaymentOperator::operate");
            if (throwable instanceof PaymentException) {
               if (((PaymentException) throwable).code == 10023) { //because of issuing bank
                  presenter.onPaymentFailed("plus pay error because of issuing bank", paymentType, (Integer) null);
                  this.owner.getClass();
                  return (Object) Unit.INSTANCE;
               } else {
                  PaymentException payException = (PaymentException) throwable;
                  Integer errorCode = payException.code;
                  presenter.onPaymentFailed(payException.errorMessage, paymentType, errorCode);
                  this.owner.getClass();
                  return (Object) Unit.INSTANCE;
               }
            } else {
               presenter.onPaymentFailed("can not get Pluspay payment info", paymentType, (Integer) null);
            };
            this.owner.getClass();
            return Unit.INSTANCE;
         default:
            // The default branch logs under its own tag and never reads the exception's code or
            // message.
            Logger3.tree.error(throwable, "performTransaction");
            presenter.onPaymentFailed("payment transaction failed", this.paymentType, (Integer) null);
            this.owner.getClass();
            return Unit.INSTANCE;
      }

   }
}
