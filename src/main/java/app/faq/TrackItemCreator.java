/*
 * Rebuilds TimePlanDetailsTrackItem objects, and arrays of them, from a Parcel.
 */
package app.faq;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanvoza.model.domain.TimePlan;
import com.lanvoza.webview.TimePlanDetailsTrackItem;

public final class TrackItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Fields must be read in the order they were written: a string, the enum constant's name,
        // then the TimePlan; valueOf throws if that name is null or matches no RidePlanDocType
        // constant.
        return new TimePlanDetailsTrackItem(in.readString(), RidePlanDocType.valueOf(in.readString()), (TimePlan)in.readParcelable(TimePlanDetailsTrackItem.class.getClassLoader()));
    }

    @Override
    public final Object[] newArray(int size) {
        return new TimePlanDetailsTrackItem[size];
    }
}
