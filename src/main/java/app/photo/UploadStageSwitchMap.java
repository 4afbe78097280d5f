package app.photo;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;

// Ordinal lookup table used by switches over the upload stage.
public abstract class UploadStageSwitchMap {
    public static final int[] $SwitchMap$com$lanvoza$model$entity$requestbody$UploadTourRentPhotoRequest$STAGE;

    static {
        // Indexed by STAGE ordinal: RENT gets 1 and RETURN gets 2. A constant missing at run time
        // keeps 0, since its NoSuchFieldError is ignored.
        int[] mapping = new int[UploadTourRentPhotoRequest.STAGE.values().length];
        try {
            mapping[UploadTourRentPhotoRequest.STAGE.RENT.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[UploadTourRentPhotoRequest.STAGE.RETURN.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$lanvoza$model$entity$requestbody$UploadTourRentPhotoRequest$STAGE = mapping;
    }
}
