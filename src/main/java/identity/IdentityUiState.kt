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

    companion object {
        /**
         * The Java view model's copy: each field whose bit (0 = isUploading ... 11 = ocrIdNumber, in
         * constructor order) is set in [mask] keeps its current value; the others take the argument.
         */
        @JvmStatic
        @JvmName("copyWith\$default")
        fun copyWithDefault(
            state: IdentityUiState, isUploading: Boolean, uploadIdCardSuccess: Boolean?, uploadSelfieSuccess: Boolean?,
            uploadLicenseSuccess: Boolean?, cameraFacing: Int, confirmCapture: IdentityImageType?, idCardFrontImageUri: Uri?,
            idCardBackImageUri: Uri?, selfieImageUri: Uri?, licenseFrontUri: Uri?, licenseBackUri: Uri?, ocrIdNumber: String?,
            mask: Int,
        ): IdentityUiState {
            fun keep(bit: Int) = mask and (1 shl bit) != 0
            return IdentityUiState(
                if (keep(0)) state.isUploading else isUploading,
                if (keep(1)) state.uploadIdCardSuccess else uploadIdCardSuccess,
                if (keep(2)) state.uploadSelfieSuccess else uploadSelfieSuccess,
                if (keep(3)) state.uploadLicenseSuccess else uploadLicenseSuccess,
                if (keep(4)) state.cameraFacing else cameraFacing,
                if (keep(5)) state.confirmCapture else confirmCapture,
                if (keep(6)) state.idCardFrontImageUri else idCardFrontImageUri,
                if (keep(7)) state.idCardBackImageUri else idCardBackImageUri,
                if (keep(8)) state.selfieImageUri else selfieImageUri,
                if (keep(9)) state.licenseFrontUri else licenseFrontUri,
                if (keep(10)) state.licenseBackUri else licenseBackUri,
                if (keep(11)) state.ocrIdNumber else ocrIdNumber,
            )
        }
    }
}

/** A captured identity image: its type and where the file is. */
data class CapturedImage(val type: IdentityImageType, val uri: Uri)
