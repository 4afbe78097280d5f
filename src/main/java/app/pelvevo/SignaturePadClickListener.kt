/*
 * Handles the signature pad's buttons by action id: 0 logs a dismiss event and closes the
 * activity, 1 clears the pad, and any other id saves the drawn signature as a PNG and returns it
 * to the caller.
 */
package app.pelvevo

import android.app.Activity
import android.content.Intent
import android.view.View
import com.lanvoza.mainpage.rentourcar.SignaturePadFragment
import app.tracking.logEventDefault
import app.support2.UiUtils
import app.util.BundleFactory

class SignaturePadClickListener(
    private val fragment: SignaturePadFragment,
    private val actionId: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                val userEventTracker = fragment.userEventTracker
                val bundle = BundleFactory.bundleOf("view" to "car_booking")
                userEventTracker.analytics.logEventDefault("car_e_signature_sign_dismiss", bundle)
                (fragment.requireActivity()).finish()
            }

            1 -> {
                fragment.binding.signaturePad.clear()
            }

            else -> {
                val fileStorageHelper = fragment.fileStorageHelper
                val uri = fileStorageHelper.saveBitmapToUri(
                    fragment.binding.signaturePad.getSignatureBitmap(),
                    "e-signature.png"
                )
                // When the save fails, only a toast appears and the activity stays open with the
                // drawing intact.
                if (uri == null) {
                    UiUtils.showToast(fragment, "Failed to save signature")
                } else {
                    // The extra is the uri with a timestamp query appended, e.g.
                    // "…png?timestamp=123", so repeated saves to the same uri give different
                    // strings.
                    fragment.requireActivity().setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra("signature_url", "$uri?timestamp=${System.currentTimeMillis()}")
                    )
                    val userEventTracker = fragment.userEventTracker
                    val bundle = BundleFactory.bundleOf("view" to "car_booking")
                    userEventTracker.analytics.logEventDefault("car_e_signature_sign_confirm", bundle)
                    (fragment.requireActivity()).finish()
                }
            }
        }
    }
}
