/*
 * Handles a captured photo on the scooter-return camera screen. It writes the last known location
 * into the EXIF data of a newly created image file, then updates the camera activity to show the
 * photo. The view is cast to ReturnScooterCameraActivity at each use, so every UI step is skipped
 * when no view is attached. A subscription handle, if set, is disposed when the lifecycle owner is
 * destroyed.
 */
package com.lanvoza.camera

import ai.ImageFiles

import android.graphics.Bitmap
import android.location.Location
import android.net.Uri
import android.os.Parcelable
import android.view.View

import androidx.lifecycle.LifecycleOwner

import bg.Preferences

import com.lanvoza.BasePresenter
import com.lanvoza.R

import hh.ReturnScooterCameraView

import java.io.IOException

import ji.LocationProvider
import ji.PaymentRepository

import k4.ExifEditor

import pi.LocationHolder

import tm.DisposalUtils

import xm.SubscriptionHandle

import zr.AppLogger

class ReturnScooterCameraPresenter(
    val photoStore: PaymentRepository,
    val imageSaver: Preferences,
    val cameraRepository: LocationProvider,
    val locationHolder: LocationHolder,
    val target: CameraTargetOption<*>
) : BasePresenter<ReturnScooterCameraView>() {

    val maxSize = 550
    var disposable: SubscriptionHandle? = null

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Skips a null handle or one that is already disposed.
        disposable?.takeIf { !it.isDisposed }?.let { DisposalUtils.dispose(it) }
    }

    companion object {
        @JvmStatic
        fun onPhotoCaptured(
            presenter: ReturnScooterCameraPresenter,
            isLandscape: Boolean,
            target: CameraTargetOption<*>,
            photo: Bitmap
        ) {
            // Only a capture flagged as landscape is processed; otherwise the photo is not kept
            // and an error toast is shown.
            if (isLandscape) {

                val cameraTargetUri = presenter.cameraRepository.lastLocation
                val currentTimestamp = (presenter.view as ReturnScooterCameraActivity?)?.let {
                    ImageFiles.createImageUri(it, target.name)
                }
                // Both the last location and the image URI must be present; if either is null, or
                // the URI has no path, the EXIF step is skipped but the activity is still updated
                // below.
                val requiredImageArgs = arrayOf<Parcelable?>(
                    cameraTargetUri,
                    currentTimestamp
                )

                val isImageArgsAllHaveValue = requiredImageArgs.all { it != null }

                if (isImageArgsAllHaveValue) {
                    // Both entries are non-null here, so filterNotNull keeps them in order: the
                    // first is the location and the second is the URI.
                    val (location, imageUri) = requiredImageArgs.filterNotNull()
                    location as Location
                    imageUri as Uri

                    // The location stays set on locationHolder's exifWriter after this call and is
                    // read back from it just below.
                    presenter.locationHolder.exifWriter.location = location
                    val exifWriter = presenter.locationHolder.exifWriter

                    // handle exif
                    val path = imageUri.path
                    if (path != null) {
                        try {
                            val writer = ExifEditor(path)
                            val exifLocation = exifWriter.location
                            if (exifLocation != null) {
                                writer.setCoordinates(exifLocation.latitude, exifLocation.longitude)
                                writer.setLocation(exifLocation)
                                writer.save()
                            }
                        } catch (e: IOException) {
                            AppLogger.error(e, "Exif Writer")
                        }
                    }

                }

                (presenter.view as ReturnScooterCameraActivity?)?.cameraOverlay?.setVisible(false)
                (presenter.view as ReturnScooterCameraActivity?)?.onPhotoTaken()

                (presenter.view as ReturnScooterCameraActivity?)?.let { activity ->
                    activity.isTakingPhoto = false
                    activity.capturedPhoto = photo
                    // The preview is shown only when the activity allows it; the photo is stored
                    // on the activity either way.
                    if (activity.canShowPreview) {
                        activity.showPhotoPreviewLayout()
                        activity.setPhotoActionsVisible(true)
                        activity.imagePreview.setImageBitmap(photo)
                        activity.imagePreview.visibility = View.VISIBLE
                    }
                }
                (presenter.view as ReturnScooterCameraActivity?)?.setPhotoActionsVisible(true)
            } else {
                (presenter.view as ReturnScooterCameraActivity?)?.showToast(R.string.toast_take_photo_error, "")
            }


        }
    }
}
