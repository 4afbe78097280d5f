/*
 * Writes the device's last known location into the EXIF data of a newly taken return photo,
 * updates the capture screen, and uploads a saved photo to a rent. Both extension functions reach
 * the screen through view, cast to ReturnScooterCameraActivity, so each screen call is skipped
 * when no view is attached. uploadPhoto keeps its Rx subscription in disposable, which is replaced
 * on each upload and disposed in onDestroy, so only the latest upload delivers its result and none
 * arrives after the presenter is destroyed.
 */
package app.callbacks

import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import androidx.exifinterface.media.ExifInterface
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.lanvoza.model.domain.Rent
import io.reactivex.rxjava3.schedulers.Schedulers
import androidx.lifecycle.LifecycleOwner
import app.core.LocationTracker
import app.core.NotificationHelper
import app.core.ScooterRepository
import app.core2.PhotoUriHelper
import app.di.BasePresenter
import com.google.gson.Gson
import com.lanvoza.R
import com.lanvoza.camera.CameraTargetOption
import com.lanvoza.camera.ReturnScooterCameraActivity
import java.io.IOException

class CameraCapturePresenter(
    val photoStore: ScooterRepository,
    val locationProvider: Gson,
    val locationHolder: LocationTracker,
    val exifState: NotificationHelper,
    val targetOption: CameraTargetOption<*>
) : BasePresenter() {
    val targetSize = 550
    var disposable: io.reactivex.rxjava3.disposables.Disposable? = null

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        disposable?.let {
            if (it.isDisposed.not()) {
                it.dispose()
            }
        }
    }
}

/**
 * When success is false only the camera-malfunction error is shown; bitmap and the location are
 * not used.
 */
fun CameraCapturePresenter.onPhotoTaken(success: Boolean, targetOption: CameraTargetOption<*>, bitmap: Bitmap) {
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
                // Location and Uri are both Parcelable, so they share one array for the null
                // check, and these casts restore their types; with lastLocation null, takeIf
                // yields null and the tagging is skipped while the screen is still updated below.
                newUri as Uri

                            // A URI without a path leaves the file untagged.
                            newUri.path
                                ?.let { path ->
                                    try {
                                        ExifInterface(path)
                                            .run {
                                                setLatLong(location.latitude, location.longitude)
                                                setGpsInfo(location)
                                                // saveAttributes rewrites the file, so without it
                                                // the tags set above stay in memory only; an
                                                // IOException from opening or saving is logged and
                                                // swallowed, so the screen update still runs.
                                                saveAttributes()
                                            }
                                    } catch (e: IOException) {
                                        timber.log.Timber.e(e, "Exif Writer")
                                    }
                                }
            }

        (view as ReturnScooterCameraActivity?)?.hintView?.isVisible = false
        (view as ReturnScooterCameraActivity?)?.onPhotoCaptured()
        (view as ReturnScooterCameraActivity?)?.let { activity ->
            activity.isCapturing = false
            activity.capturedBitmap = bitmap
            // The bitmap is stored even when the preview is not ready; only a ready preview is
            // swapped for the still image.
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

/**
 * Uploads the return photo saved at [photo] to [rent]'s images (multipart part "files");
 * UploadResultHandler shows the outcome (kind 1 the answer, kind 0 a failed request).
 */
fun CameraCapturePresenter.uploadPhoto(rent: Rent, photo: Uri) {
    // A null part means the photo could not become an upload part; the error is shown and any
    // earlier upload keeps running.
    val part = photoStore.storage.createFilePart(photo, "files")
    if (part == null) {
        (view as ReturnScooterCameraActivity?)?.showError(R.string.errors_general_camera_malfunction, "")
        return
    }
    // Disposing first drops the result of any earlier upload still in flight; the request runs on
    // the io scheduler and its result is handled on the main thread.
    disposable?.dispose()
    disposable = photoStore.api.postRentImage(rent.rentId, mutableListOf(part))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ UploadResultHandler(this, 1).invoke(it) }, { UploadResultHandler(this, 0).invoke(it) })
}
