/*
 * Moves captured images and profile data into the fragments' views. Each camera screen shows its
 * image, expands its confirmation sheet and ends capturing. The account screen fills the phone,
 * email and address rows and attaches their click listeners.
 */
package identity

import android.net.Uri
import android.view.View
import app.account.AccountSettingsClickListener
import app.account.ProfileFieldClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanvoza.account.settings.AccountSettingsFragment
import com.lanvoza.camera.registration.IdentityCameraIdCardBackFragment
import com.lanvoza.camera.registration.IdentityCameraIdCardFrontFragment
import com.lanvoza.camera.registration.IdentityCameraLicenseBackFragment
import com.lanvoza.camera.registration.IdentityCameraLicenseFrontFragment
import com.lanvoza.camera.registration.IdentityCameraSelfieFragment
import com.lanvoza.model.domain.UserProfile

// Shows the captured image and expands the confirmation sheet
internal fun IdentityCameraIdCardBackFragment.showCapturedImage(uri: Uri) {
    binding.ivPreview.visibility = View.VISIBLE
    binding.ivPreview.setImageURI(uri)
    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    // SelfieClickListener sets isCapturing to true when a capture is confirmed; clearing it here
    // ends that state once the image is on screen.
    isCapturing = false
}

/**
 * This does the same steps as the other screens, but into ivIdFront. The retake path in
 * detectIdCard hides this same view.
 */
internal fun IdentityCameraIdCardFrontFragment.showCapturedImage(uri: Uri) {
    binding.ivIdFront.visibility = View.VISIBLE
    binding.ivIdFront.setImageURI(uri)
    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    isCapturing = false
}

internal fun IdentityCameraLicenseBackFragment.showCapturedImage(uri: Uri) {
    binding.ivPreview.visibility = View.VISIBLE
    binding.ivPreview.setImageURI(uri)
    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    isCapturing = false
}

internal fun IdentityCameraLicenseFrontFragment.showCapturedImage(uri: Uri) {
    binding.ivPreview.visibility = View.VISIBLE
    binding.ivPreview.setImageURI(uri)
    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    isCapturing = false
}

internal fun IdentityCameraSelfieFragment.showCapturedImage(uri: Uri) {
    binding.ivPreview.visibility = View.VISIBLE
    binding.ivPreview.setImageURI(uri)
    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    isCapturing = false
}

/**
 * The phone and email rows show the same label and color pairs for verified and unverified. The
 * phone is judged by a boolean, the email by whether it has a verification time.
 */
internal fun AccountSettingsFragment.showUserProfile(profile: UserProfile) {
    val phoneItem = binding.itemPhone
    phoneItem.setDescription(profile.phone)
    // Verification label paired with its color resource
    val phoneStatus = if (profile.isPhoneVerified) {
        getString(2131951679) to 2131099699
    } else {
        getString(2131951678) to 2131100501
    }
    // setStatus takes the color first and the label second, so the pair is passed in reverse
    // order.
    phoneItem.setStatus(phoneStatus.second, phoneStatus.first)
    phoneItem.setOnClickListener(AccountSettingsClickListener(this, 1))

    val emailItem = binding.itemEmail
    emailItem.setDescription(profile.contactEmail)
    // Any non-null emailVerifiedAt counts as verified, whatever its value.
    val emailStatus = if (profile.emailVerifiedAt != null) {
        getString(2131951679) to 2131099699
    } else {
        getString(2131951678) to 2131100501
    }
    emailItem.setStatus(emailStatus.second, emailStatus.first)
    // Email and address share ProfileFieldClickListener with the profile and differ only in the
    // int code. The phone row uses a different listener class.
    emailItem.setOnClickListener(ProfileFieldClickListener(this, profile, 0))

    val addressItem = binding.itemAddress
    addressItem.setDescription(profile.address)
    // The address row gets no verification status, only its text and click handler.
    addressItem.setOnClickListener(ProfileFieldClickListener(this, profile, 1))
}
