package com.lanvoza.camera

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.callbacks.CameraCapturePresenter
import app.callbacks.CameraView
import app.callbacks.onPhotoTaken
import app.callbacks.uploadPhoto
import app.core.LocationTracker
import app.core.ScooterRepository
import app.core2.PhotoUriHelper
import app.di.BaseActivity
import com.google.android.material.button.MaterialButton
import com.lanvoza.R
import com.lanvoza.WemoApplication
import com.lanvoza.model.domain.Rent

/**
 * The return photo of a finished rent, opened from the ride summary (ReceiptInfoActivity) with
 * the rent under "key-rent" and whether the photo is required under "key-return-photo-required".
 * The device's camera app takes the picture; it is saved as the scooter's return photo, tagged with
 * the last location (CameraCapturePresenter.onPhotoTaken) and, once confirmed, uploaded to the
 * rent's images (uploadPhoto); UploadResultHandler shows the outcome and closes the screen.
 */
class ReturnScooterCameraActivity : BaseActivity<ReturnScooterCameraActivity.Binding>(), CameraView {

    /** The views of activity_return_scooter_camera. */
    class Binding(private val rootView: View) : ViewBinding {
        val hint: TextView = rootView.requireViewById(R.id.return_camera_hint)
        val preview: View = rootView.requireViewById(R.id.return_camera_preview)
        val imagePreview: ImageView = rootView.requireViewById(R.id.return_camera_image)
        val captureButton: MaterialButton = rootView.requireViewById(R.id.return_camera_capture)
        val uploadButton: MaterialButton = rootView.requireViewById(R.id.return_camera_upload)
        val uploadSuccess: View = rootView.requireViewById(R.id.return_camera_upload_success)
        val uploadResultText: TextView = rootView.requireViewById(R.id.return_camera_upload_result)

        override fun getRoot(): View = rootView

        companion object {
            fun inflate(inflater: LayoutInflater): Binding =
                Binding(inflater.inflate(R.layout.activity_return_scooter_camera, null, false))
        }
    }

    lateinit var binding: Binding
    lateinit var viewModel: CameraCapturePresenter
    lateinit var rent: Rent

    /** What is photographed: the rented scooter (its id names the photo file). */
    val cameraTargetOption = CameraTargetOption<Parcelable>()

    var hintView: View? = null
    lateinit var imagePreview: ImageView
    lateinit var uploadSuccessView: View
    lateinit var photoUploadResultText: TextView

    var isCapturing = false
    var capturedBitmap: Bitmap? = null
    /** The preview area shows (the captured image takes its place). */
    var isPreviewReady = true
    var isCameraOn = true
    var isCompleted = false
    /** While true (a required photo not yet uploaded), the rider is reminded before leaving. */
    var shouldRemindTakePhoto = false

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        if (bitmap == null) {
            isCapturing = false
            setCaptureEnabled(true)
            return@registerForActivityResult
        }
        PhotoUriHelper.saveBitmap(this, "return_${cameraTargetOption.name}.jpg", bitmap, false)
        viewModel.onPhotoTaken(true, cameraTargetOption, bitmap)
    }

    override fun createBinding(): Binding = Binding.inflate(layoutInflater).also { binding = it }

    @Suppress("DEPRECATION")
    override fun setupView(binding: Binding, savedInstanceState: Bundle?) {
        val rent = intent.getParcelableExtra<Rent>("key-rent")
        if (rent == null) {
            finish()
            return
        }
        this.rent = rent
        shouldRemindTakePhoto = intent.getBooleanExtra("key-return-photo-required", false)
        cameraTargetOption.name = rent.scooterId
        hintView = binding.hint
        imagePreview = binding.imagePreview
        uploadSuccessView = binding.uploadSuccess
        photoUploadResultText = binding.uploadResultText

        val appComponent = (application as WemoApplication).appComponent
        val repository = appComponent.scooterRepositoryProvider.get() as ScooterRepository
        viewModel = CameraCapturePresenter(repository, repository.gson,
            appComponent.locationTrackerProvider.get() as LocationTracker, appComponent.featureFlags(), cameraTargetOption)
        viewModel.attachView(this, lifecycle)

        binding.captureButton.setOnClickListener {
            isCapturing = true
            setCaptureEnabled(false)
            takePicture.launch(null)
        }
        binding.uploadButton.setOnClickListener {
            setCaptureEnabled(false)
            binding.uploadButton.isEnabled = false
            showLoadingDialog(false)
            viewModel.uploadPhoto(rent, PhotoUriHelper.createUri(this, cameraTargetOption.name))
        }
    }

    /** A photo was taken: it can be uploaded (or taken again). */
    fun onPhotoCaptured() {
        isCameraOn = false
        binding.uploadButton.isVisible = true
        binding.uploadButton.isEnabled = true
    }

    fun hideCameraPreview() {
        binding.preview.isVisible = false
    }

    fun setCaptureEnabled(enabled: Boolean) {
        binding.captureButton.isEnabled = enabled
        if (enabled) binding.uploadButton.isEnabled = capturedBitmap != null
    }

    fun hideLoading() {
        dismissDialog()
    }

    /** Shows the failure [messageRes] (with [detail] when there is one). */
    fun showError(@StringRes messageRes: Int, detail: String) {
        val message = if (detail.isEmpty()) getString(messageRes) else getString(messageRes) + "\n" + detail
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
}
