/*
 * Function object that, when invoked with a take, removes that take's photo via the view model.
 */
package app.photo

import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest

class PhotoTakeHandler(
    private val receiver: InspectionPhotoViewModel,
) : (UploadTourRentPhotoRequest.TAKE) -> Unit {
    override fun invoke(take: UploadTourRentPhotoRequest.TAKE) {
        receiver.removePhoto(take)
    }
}
