/*
 * Builds a table from TAKE ordinal to the case number 1 to 4 that TakeLabel switches on. Slots for
 * any other TAKE value stay 0, which sends them to the default branch.
 */
package app.photo;

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest;

public abstract class TakeOrdinalMap {

    public static final int[] WhenMappings;

    static {
        // Sized to the runtime count of TAKE values, so every ordinal is a valid index.
        int[] iArr = new int[UploadTourRentPhotoRequest.TAKE.values().length];
        // Each assignment has its own try block, so a constant missing at run time
        // (NoSuchFieldError) leaves only its slot at 0 and the remaining slots still fill in.
        try {
            iArr[UploadTourRentPhotoRequest.TAKE.FRONT_LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
            //nothing to do
        }
        try {
            iArr[UploadTourRentPhotoRequest.TAKE.FRONT_RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
            //nothing to do
        }
        try {
            iArr[UploadTourRentPhotoRequest.TAKE.BACK_LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
            //nothing to do
        }
        try {
            iArr[UploadTourRentPhotoRequest.TAKE.BACK_RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
            //nothing to do
        }
        WhenMappings = iArr;
    }
}
