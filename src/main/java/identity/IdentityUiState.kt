package identity

import android.net.Uri
import com.lanvoza.model.entity.requestbody.IdentityImageType

/**
 * The upload results stay null until a success. A failure only clears isUploading.
 */
data class IdentityUiState(
    val isUploading: Boolean,
    val uploadIdCardSuccess: Boolean?,
    val uploadSelfieSuccess: Boolean?,
    val uploadLicenseSuccess: Boolean?,
    val cameraFacing: Int,
    val confirmCapture: IdentityImageType?,

    val idCardFrontImageUri: Uri?,
    val idCardBackImageUri: Uri?,
    val selfieImageUri: Uri?,
    val licenseFrontUri: Uri?,
    val licenseBackUri: Uri?,
    val ocrIdNumber: String?
) {
    /** Each captured image by its type (null while not taken). */
    val imageUris: Map<IdentityImageType, Uri?>
        get() = mapOf(
            IdentityImageType.idCardFront to idCardFrontImageUri,
            IdentityImageType.idCardBack to idCardBackImageUri,
            IdentityImageType.licenseFront to licenseFrontUri,
            IdentityImageType.licenseBack to licenseBackUri,
            IdentityImageType.selfie to selfieImageUri,
        )

    /** The captured image of [type], if taken. */
    fun getImage(type: IdentityImageType): CapturedImage? = imageUris[type]?.let { CapturedImage(type, it) }

    /** A request is running (the upload). */
    val isLoading: Boolean get() = isUploading

    /** An upload of the captured images went through, so the camera screen can close. */
    val isSubmitted: Boolean
        get() = uploadIdCardSuccess == true || uploadLicenseSuccess == true || uploadSelfieSuccess == true

    /**
     * The view model does not hold the camera permission: false makes the camera screen ask for
     * it (the system answers at once when it is already granted) and start the camera then.
     */
    val isCameraPermissionGranted: Boolean get() = false

    /** The capture flash mode: off (ImageCapture.FLASH_MODE_OFF); the screens offer no flash toggle. */
    val flashMode: Int get() = 2

    /** Errors go to the error mapper (a toast there), not into this state. */
    val errorMessage: String? get() = null

    val throwable: Throwable? get() = null
}

/** A captured identity image: its type and where the file is. */
data class CapturedImage(val type: IdentityImageType, val uri: Uri)
