/*
 * Rebuilds three parcelable payment types from a Parcel, choosing by type: 0 gives a
 * LinePayResult, 1 a TransactionOrder, and any other value a PlusPayResult; newArray follows the
 * same choice.
 */
package app.payment5;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.payment.LinePayHandler$LinePayResult;
import com.lanvoza.model.payment.PaymentOperator$TransactionOrder;
import com.lanvoza.model.payment.PlusPayHandler$PlusPayResult;

public final class PaymentResultCreator implements Parcelable.Creator {
   public final int type;

   public PaymentResultCreator(int type) {
      this.type = type;
   }

   @Override
   public final Object createFromParcel(Parcel parcel) {
      String lastValue;
      switch (this.type) {
         case 0:
            // valueOf needs the exact constant name: an unknown name throws
            // IllegalArgumentException, and a null string throws NullPointerException.
            PayResultStatus toLinePay = PayResultStatus.valueOf(parcel.readString());
            String firstValue = parcel.readString();
            String bankTxnId = parcel.readString();
            lastValue = parcel.readString();
            return new LinePayHandler$LinePayResult(toLinePay, firstValue, bankTxnId, lastValue);
         case 1:
            // Reads must follow the order the writer used, which is two strings, an int, then a
            // string, even though the constructor takes the int first.
            String orderName = parcel.readString();
            lastValue = parcel.readString();
            int totalPrice = parcel.readInt();
            String returnUrl = parcel.readString();
            return new PaymentOperator$TransactionOrder(totalPrice, orderName, lastValue, returnUrl);
         default:
            PlusPayStatus status = PlusPayStatus.valueOf(parcel.readString());
            String timestamp = parcel.readString();
            String transactionId = parcel.readString();
            lastValue = parcel.readString();
            return new PlusPayHandler$PlusPayResult(status, timestamp, transactionId, lastValue);
      }
   }

   @Override
   public final Object[] newArray(int size) {
      switch (this.type) {
         case 0:
            return new LinePayHandler$LinePayResult[size];
         case 1:
            return new PaymentOperator$TransactionOrder[size];
         default:
            return new PlusPayHandler$PlusPayResult[size];
      }
   }
}
