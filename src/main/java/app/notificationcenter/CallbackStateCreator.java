/*
 * Rebuilds parcelled callback-state objects for two Parcelable types from one creator class,
 * choosing the type by the kind fixed at construction. Kind 0 yields LinePayCallbackState and any
 * other kind yields PlusPayCallbackState. Both read an int flag and then a Transaction, so the
 * writing side must write them in that order.
 */
package app.notificationcenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.domain.Transaction;
import com.lanvoza.notificationcenter.LinePayCallbackState;
import com.lanvoza.notificationcenter.PlusPayCallbackState;

public final class CallbackStateCreator implements Parcelable.Creator
{
    public final int kind;

    public CallbackStateCreator(int kind)
    {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        switch (kind)
        {
            case 0:
                // A non-zero int becomes true, and the Transaction is loaded with the state
                // class's own class loader.
                return new LinePayCallbackState(parcel.readInt() != 0, (Transaction) parcel.readParcelable(LinePayCallbackState.class.getClassLoader()));
            default:
                return new PlusPayCallbackState(parcel.readInt() != 0, (Transaction)parcel.readParcelable(PlusPayCallbackState.class.getClassLoader()));
        }
    }

    @Override
    public final Object[] newArray(int size)
    {
        switch (kind)
        {
            case 0:
                return new LinePayCallbackState[size];
            default:
                return new PlusPayCallbackState[size];
        }
    }
}
