/*
 * Handles the end of a payment in one of two modes set by the constructor. The two-argument form
 * (mode 0) handles errors, and the three-argument form (mode 1) handles a Transaction. Each
 * handled case reports through the container's statusListener when it is set, then calls
 * finishPayment on the container.
 */
package app.payment5;

import com.lanvoza.model.domain.Transaction;
import com.lanvoza.model.domain.TransactionStatus;
import com.lanvoza.model.domain.UserPaymentType;

import errors.PaymentCancelledException;
import errors.PaymentStatusException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.logging.Logger3;
import app.share.ComponentContainer;

public final class PaymentStatusHandler implements Function1 {
   public final int mode;
   public final ComponentContainer owner;

   public PaymentStatusHandler(ComponentContainer owner, UserPaymentType type) {
      this.mode = 0;
      this.owner = owner;
   }

   public PaymentStatusHandler(ComponentContainer owner, UserPaymentType type, String extra) {
      this.mode = 1;
      this.owner = owner;
   }

   @Override
   public final Object invoke(Object value) {
      ComponentContainer container = owner;
      switch (this.mode) {
         case 0:
            Throwable throwable = (Throwable)value;
            Logger3.tree.error(throwable, "ensurePaymentResult");
            // A cancellation is reported as TransactionStatus.CANCEL, then the payment is
            // finished.
            if (throwable instanceof PaymentCancelledException) {
               // With no listener set, the status is dropped but the payment is still finished.
               PaymentStatusListener listener = (PaymentStatusListener) container.statusListener;
               if(listener!=null){
                  UserPaymentType paymentType = ((PaymentCancelledException) throwable).paymentType;
                  listener.onStatusChanged(TransactionStatus.CANCEL);
               }
               this.owner.finishPayment();
            } else if (throwable instanceof PaymentStatusException) {
               PaymentStatusListener listener = (PaymentStatusListener) container.statusListener;
               if(listener!=null){
                  listener.onStatusChanged(((PaymentStatusException)throwable).status);
               }
               this.owner.finishPayment();
            }
            // Any other Throwable is only logged: the listener is not told and finishPayment is
            // not called.
            return (Object)Unit.INSTANCE;
         default:
            Transaction trans = (Transaction)value;
            TransactionStatus transactionStatus= trans.getTransactionStatus();
            // Only a PAID transaction reaches the listener, but finishPayment runs for every
            // status.
            if( transactionStatus == TransactionStatus.PAID) {
               PaymentStatusListener listener = (PaymentStatusListener) container.statusListener;
               if (listener != null) {
                  listener.onTransactionPaid(trans);
               }
            }
            this.owner.finishPayment();
            return (Object)Unit.INSTANCE;
      }
   }
}
