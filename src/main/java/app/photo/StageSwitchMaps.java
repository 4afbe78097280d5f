/*
 * Builds, once at class load, an int table indexed by STAGE ordinal that gives RENT 1 and RETURN 2
 * and leaves 0 for any other ordinal. Each assignment catches NoSuchFieldError on its own, so a
 * missing constant leaves only its own slot empty.
 */
package app.photo;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;

// Ordinal lookup table used by switches over the upload stage.
public abstract class StageSwitchMaps {
    public static final int[] $SwitchMap$com$lanvoza$model$entity$requestbody$UploadTourRentPhotoRequest$STAGE;

    static {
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
