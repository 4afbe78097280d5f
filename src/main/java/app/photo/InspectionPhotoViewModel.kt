/*
 * Tracks and uploads inspection photos for a rental, keeping CUSTOM_1 and CUSTOM_2 takes in an
 * optional group and all other takes in a required group. A photo is first put into state with
 * addPhoto. startUpload then reads it back from that state and sends it through the service. On
 * the result it either re-adds the photo as confirmed and uploaded or removes it. Each add or
 * remove updates the group's all-uploaded flag in the single MutableStateFlow the screen observes,
 * and submit reports the return outcome through the same state.
 */
package app.photo

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.PreferenceStore
import app.core.RentManager
import app.di.ErrorMapper
import app.data.continuations.LandalioService
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest.STAGE
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest.TAKE
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class InspectionPhotoViewModel(
    savedStateHandle: SavedStateHandle,
    private val landalioRepository: LandalioService,
    private val analyticsTracker: PreferenceStore,
    private val navigator: RentManager,
    private val errorHandler: ErrorMapper
) : ViewModel() {
    // ui states
    private val mutableState = MutableStateFlow(
        UiState(
            allRequiredUploadsCompleted = false,
            requiredPhotos = emptyMap(),
            allOptionalUploadsCompleted = true,
            optionalPhotos = emptyMap(),
            showIButtonDialog = false,
            showLoading = false,
            returnTourResult = null,
            isReturnSuccess = null
        )
    )

    // public view states
    val uiState = mutableState.asStateFlow()

    // arguments from the saved state handle
    private val stage = checkNotNull(savedStateHandle.get<STAGE>("arg_stage"))
    /**
     * Stage, rent ID and vehicle ID must be present when the ViewModel is built, otherwise
     * checkNotNull throws IllegalStateException.
     */
    private val rentId = checkNotNull(savedStateHandle.get<String>("arg_rent_id"))
    private val vehicleId = checkNotNull(savedStateHandle.get<String>("arg_vehicle_id"))
    /**
     * The reservation ID may be absent; only submit needs it and fails there without it.
     */
    private val reservationId = savedStateHandle.get<String>("arg_reservation_id")

    // private upload job
    private val uploadJobs = mutableMapOf<TAKE, Job>()

    fun startUpload(take: TAKE) {
        // Cancelling before replacing means only the latest upload for a take can write its result
        // back into state.
        uploadJobs[take]?.cancel()
        uploadJobs[take] = viewModelScope.launch {
            // The photo is read from current state, so addPhoto for this take must run first; with
            // no entry the job ends without a request.
            val photo = when (take) {
                TAKE.CUSTOM_1, TAKE.CUSTOM_2 -> uiState.value.optionalPhotos[take]
                else -> uiState.value.requiredPhotos[take]
            }

            photo ?: return@launch

            timber.log.Timber.d("Start upload, take: $take, uri: ${photo.uri}")
            val result = landalioRepository.uploadLandalioPhoto(
                rentId, vehicleId, take, stage, photo.uri!!
            )
            if (result.isSuccess) {
                timber.log.Timber.d("Upload success")
                // Re-adding under the same take replaces the entry, marking it confirmed and
                // uploaded and recomputing the group flag.
                addPhoto(take, photo.uri, true, true)
            } else {
                timber.log.Timber.e(result.exceptionOrNull()!!, "Upload fail")
                errorHandler.handleError(result.exceptionOrNull()!!)
                // A failed upload drops the photo, so the user has to add it again.
                removePhoto(take)
            }
        }
    }

    /**
     * Stores the photo under its take, replacing any existing entry, then sets the group's flag to
     * whether every photo in that group is uploaded. Example: if the required group holds one
     * uploaded take, adding another with isUploaded false makes allRequiredUploadsCompleted false.
     */
    fun addPhoto(take: TAKE, uri: Uri?, isConfirmed: Boolean, isUploaded: Boolean) {
        mutableState.update { state ->
            val photo = InspectionPhotoState(
                uri,
                isConfirmed,
                isUploaded
            )

            when (take) {
                TAKE.CUSTOM_1, TAKE.CUSTOM_2 -> {
                    state.copy(
                        optionalPhotos = state.optionalPhotos + mapOf(take to photo)
                    ).run {
                        copy(allOptionalUploadsCompleted = optionalPhotos.values
                            .all { it.isUploaded })
                    }
                }
                else -> {
                    state.copy(
                        requiredPhotos = state.requiredPhotos + mapOf(take to photo)
                    ).run {
                        copy(allRequiredUploadsCompleted = requiredPhotos.values
                            .all { it.isUploaded })
                    }
                }
            }
        }
    }

    /**
     * Drops the take from its group and sets that group's completed flag to false whatever photos
     * remain; removing a take that is not present changes only the flag.
     */
    fun removePhoto(take: TAKE) {
        mutableState.update { state ->
            when (take) {
                TAKE.CUSTOM_1, TAKE.CUSTOM_2 -> {
                    val photos = state.optionalPhotos.toMutableMap().apply {
                        remove(take)
                    }

                    state.copy(
                        optionalPhotos = when (photos.size) {
                            0 -> emptyMap()
                            1 -> photos.entries.first().let {
                                mapOf(
                                    it.key to it.value
                                )
                            }
                            else -> photos
                        }
                    ).copy(
                        allOptionalUploadsCompleted = false
                    )
                }
                else -> {
                    val photos = state.requiredPhotos.toMutableMap().apply {
                        remove(take)
                    }

                    state.copy(
                        requiredPhotos = when (photos.size) {
                            0 -> emptyMap()
                            1 -> photos.entries.first().let {
                                mapOf(
                                    it.key to it.value
                                )
                            }
                            else -> photos
                        }
                    ).copy(
                        allRequiredUploadsCompleted = false
                    )
                }
            }
        }

    }

    /**
     * Returns the reservation; requireNotNull throws IllegalArgumentException before any state
     * change if no reservation ID was passed. Loading is shown and any earlier result is cleared
     * before the request starts.
     */
    fun submit(skipCheck: Boolean) {
        requireNotNull(reservationId)
        mutableState.update { it.copy(showLoading = true, returnTourResult = null) }
        viewModelScope.launch {
            val result = landalioRepository.returnLandalio(reservationId, skipCheck)

            // A failed return stops loading and passes the error to errorHandler.
            when {
                result.isSuccess -> {
                    val data = result.getOrThrow()
                    // With skipCheck the returned data is exposed and loading ends; otherwise the
                    // navigator is reset and isReturnSuccess is set to true while showLoading
                    // stays true.
                    if (skipCheck) {
                        mutableState.update { it.copy(showLoading = false, returnTourResult = data) }
                    } else {
                        navigator.reset()
                        mutableState.update { it.copy(isReturnSuccess = true) }
                    }
                }
                else -> {
                    errorHandler.handleError(result.exceptionOrNull()!!)
                    mutableState.update { it.copy(showLoading = false) }
                }
            }

        }
    }
}
