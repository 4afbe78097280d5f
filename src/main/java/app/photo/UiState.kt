/*
 * Holds the photo screen's state: required and optional photos keyed by take, each group with an
 * all-uploaded flag, plus dialog and loading flags and the outcome of a return request.
 */
package app.photo

import com.lanvoza.model.domain.ReturnTourResult
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest

data class UiState(
    val allRequiredUploadsCompleted: Boolean,
    val requiredPhotos: Map<UploadTourRentPhotoRequest.TAKE, InspectionPhotoState>,

    val allOptionalUploadsCompleted: Boolean,
    val optionalPhotos: Map<UploadTourRentPhotoRequest.TAKE, InspectionPhotoState>,

    val showIButtonDialog: Boolean,
    val showLoading: Boolean,

    // re-return data
    val returnTourResult: ReturnTourResult?,
    val isReturnSuccess: Boolean?
)
