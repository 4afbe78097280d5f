/*
 * Handles the two outcomes of the return-photo upload for CameraCapturePresenter. Kind 0 receives
 * a thrown error and any other kind receives the HTTP response. Both hide loading first. Errors
 * re-enable capture, and success marks the activity completed, clears its reminder and finishes it
 * after a fade. All UI work goes through the presenter's view cast to ReturnScooterCameraActivity,
 * so a null view skips that work.
 */
package app.callbacks

import androidx.core.view.isVisible
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.logging.Logger3
import app.util.fadeInOut
import com.lanvoza.R
import com.lanvoza.camera.ReturnScooterCameraActivity
import com.lanvoza.model.domain.ErrorResponse
import retrofit2.Response

class UploadResultHandler(
    val owner: CameraCapturePresenter,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 ->
                with(owner) {
                    // On a transport error, capture is re-enabled so the user can try again, and a
                    // generic upload error is shown with an empty second argument.
                    val error = value as Throwable
                    (view as ReturnScooterCameraActivity?)?.hideLoading()
                    (view as ReturnScooterCameraActivity?)?.setCaptureEnabled(true)
                    (view as ReturnScooterCameraActivity?)?.showError(
                        R.string.return_scooter_camera_failed_upload_return_image,
                        "",
                    )
                    // Logged even when the view is null.
                    Logger3.e(error)
                    Unit
                }
            else ->
                with(owner) {
                    val response = value as Response<*>
                    (view as ReturnScooterCameraActivity?)?.hideLoading()
                    if (response.isSuccessful) {
                        (view as ReturnScooterCameraActivity?)?.let { activity ->
                            activity.isCompleted = true
                            // With isCompleted true and the reminder cleared, ActionDispatcher
                            // kind 0 finishes directly on exit, without reopening the camera or
                            // warning.
                            activity.shouldRemindTakePhoto = false
                            activity.uploadSuccessView.run {
                                // Setting alpha to 0 before making the view visible means the fade
                                // starts from fully transparent, with no flash.
                                alpha = 0f
                                isVisible = true
                            }
                            activity.photoUploadResultText.text =
                                activity.getString(R.string.return_scooter_camera_finish_message)

                            // fadeInOut is given a duration of 1000 and a visible time of 500, and
                            // its listener finishes the activity.
                            activity.uploadSuccessView.fadeInOut(
                                duration = 1000,
                                durationVisible = 500,
                                listener = { activity.finish() },
                            )
                        }
                    } else {
                        // An unsuccessful response with no error body only hides loading.
                        val errorBody = response.errorBody()
                        if (errorBody != null) {
                            // errorBody.string() consumes the body, so it can be read only once.
                            // Here it is parsed using the presenter's locationProvider.
                            val error = ErrorResponse.jsonToErrorResponse(locationProvider, errorBody.string()).error
                            (view as ReturnScooterCameraActivity?)?.setCaptureEnabled(true)
                            // Only this error type gets a dialog, which has no negative button and
                            // cannot be dismissed by an outside touch. Other errors just re-enable
                            // capture.
                            if (error?.type == "UPLOAD_RETURN_IMAGE_TIME_EXPIRED") {
                                (view as ReturnScooterCameraActivity?)?.let { activity ->
                                    val msg = activity.getString(R.string.return_scooter_camera_failed_message)

                                    StatusDialog(activity, StatusType.WARNING).apply {
                                        setTitle(msg)
                                        setMessage(activity.getString(R.string.return_scooter_camera_upload_time_expired), false)
                                        showNegativeButton = false
                                        cancelableOutside = false
                                        show()
                                    }
                                }
                            }
                        }
                    }
                    // The success and failure paths both return Unit.
                    Unit
                }
        }
}
