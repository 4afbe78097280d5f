/*
 * Rebuilds TimePlanPurchaseResult objects from a Parcel for Android's Parcelable machinery.
 */
package app.ui3;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.rideplan.TimePlanPurchaseResult;

import java.time.ZonedDateTime;

public final class PurchaseResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads a string, then an int, then a serializable ZonedDateTime. A Parcel has no field
        // names, so this order must match the order used when the object was written.
        String readString = parcel.readString();
        int readInt = parcel.readInt();
        Object readSerializable = parcel.readSerializable();
        return new TimePlanPurchaseResult(readString, readInt, (ZonedDateTime) readSerializable);
    }

    @Override
    public final Object[] newArray(int size) {
        TimePlanPurchaseResult[] timePlanPurchaseResultArr = new TimePlanPurchaseResult[size];
        return timePlanPurchaseResultArr;
    }
}
