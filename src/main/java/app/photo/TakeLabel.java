package app.photo;

import android.content.Context;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;

public abstract class TakeLabel {

    /**
     * Returns the label for a take through TakeOrdinalMap, or "" for an unmapped take. A null take
     * throws on ordinal().
     */
    public static final String takeLabel(UploadTourRentPhotoRequest.TAKE take, Context c) {
        switch (TakeOrdinalMap.WhenMappings[take.ordinal()]) {
            case 1:
                return c.getString(2131953230);
            case 2:
                return c.getString(2131953231);
            case 3:
                return c.getString(2131953227);
            case 4:
                return c.getString(2131953228);
            default:
                return "";
        }
    }
}
