package app.callbacks

import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Parcelable
import android.view.View
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.LifecycleOwner
import app.core.LocationTracker
import app.core.NotificationHelper
import app.core.ScooterRepository
import app.core2.PhotoUriHelper
import app.di.BasePresenter
import app.json.ErrorMessageMapper
import com.lanvoza.R
import com.lanvoza.camera.CameraTargetOption
import com.lanvoza.camera.ReturnScooterCameraActivity
import java.io.IOException

/**
 * Presenter for the return-scooter camera screen. It writes the last known location into the saved
 * photo's EXIF data and hands the captured bitmap to the view.
 */
class CameraCapturePresenter(
    val photoStore: ScooterRepository,
    val locationProvider: ErrorMessageMapper,
    val locationHolder: LocationTracker,
    val exifState: NotificationHelper,
    val targetOption: CameraTargetOption
) : BasePresenter() {
    val targetSize = 550
    var disposable: vd.c_2? = null

    /**
     * The subscription is disposed only if it is still live, so a repeated destroy or an already
     * finished stream is left alone.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        disposable?.let {
            if (it.isDisposed.not()) {
                rd.a_2.dispose(it)
            }
        }
    }
}

/**
 * On success, the photo is tagged first and then the preview is shown. On failure, only the
 * general camera error is shown. The bitmap is kept even when no location or URI exists.
 */
fun CameraCapturePresenter.onPhotoTaken(success: Boolean, targetOption: CameraTargetOption, bitmap: Bitmap) {
    if (success) {
        val scooterName = targetOption.name
        // The photo is only tagged when both the last location and its URI are known.
        arrayOf<Parcelable?>(
            locationHolder.lastLocation,
            (view as ReturnScooterCameraActivity?)?.let { PhotoUriHelper.createUri(it, scooterName) }
        )
            .takeIf { it.all { result -> result != null } }
            ?.filterNotNull()
            ?.let { (location, newUri) ->
                location as Location
                // The casts are needed because the array is typed as nullable Parcelable. The
                // filter above guarantees both values are present.
                newUri as Uri

                exifState.run {
                    location.run {
                        (initialState)
                            .location = location
                        (initialState).also { state ->
                            newUri.path
                                ?.let { path ->
                                    try {
                                        ExifInterface(path)
                                            .run {
                                                // The EXIF write depends on the location just stored
                                                // in the state. If the state's location is null, the
                                                // file is left untouched.
                                                state.location?.let {
                                                    setLatLong(it.latitude, it.longitude)
                                                    setGpsInfo(it)
                                                    saveAttributes()
                                                }
                                            }
                                    } catch (e: IOException) {
                                        // An IOException from opening or saving the EXIF data is
                                        // only logged, and the view updates below still run.
                                        kg.c_2.a.c(e, "Exif Writer")
                                    }
                                }
                        }
                    }
                }
            }

        (view as ReturnScooterCameraActivity?)?.hintView?.setVisible(false)
        (view as ReturnScooterCameraActivity?)?.onPhotoCaptured()
        (view as ReturnScooterCameraActivity?)?.let { activity ->
            activity.isCapturing = false
            activity.capturedBitmap = bitmap
            // The captured image replaces the live preview only when the preview is ready. Capture
            // is re-enabled further down in either case.
            if (activity.isPreviewReady) {
                activity.hideCameraPreview()
                activity.setCaptureEnabled(true)
                activity.imagePreview.setImageBitmap(bitmap)
                activity.imagePreview.visibility = View.VISIBLE
            }
        }
        (view as ReturnScooterCameraActivity?)?.setCaptureEnabled(true)
    } else {
        (view as ReturnScooterCameraActivity?)?.showError(R.string.errors_general_camera_malfunction, "")
    }
}
