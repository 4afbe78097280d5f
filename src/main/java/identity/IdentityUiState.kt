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
)
