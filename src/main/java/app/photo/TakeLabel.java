/*
 * Maps a TAKE value to its localized label string, reading the switch case number from
 * TakeOrdinalMap.
 */
package app.photo;

import android.content.Context;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;
import com.lanvoza.R;

public abstract class TakeLabel {

    public static final String takeLabel(UploadTourRentPhotoRequest.TAKE take, Context c) {
        // WhenMappings turns the ordinal into 1 to 4 for the four corner takes. Any other TAKE
        // value maps to 0 and gets the empty string. A null take throws NullPointerException at
        // ordinal().
        switch (TakeOrdinalMap.WhenMappings[take.ordinal()]) {
            case 1:
                return c.getString(R.string.tour_photo_take_front_left);
            case 2:
                return c.getString(R.string.tour_photo_take_front_right);
            case 3:
                return c.getString(R.string.tour_photo_take_back_left);
            case 4:
                return c.getString(R.string.tour_photo_take_back_right);
            default:
                return "";
        }
    }
}
