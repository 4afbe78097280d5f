package app.identity.review

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.lanvoza.R
import com.lanvoza.account.review.DocumentsReviewFragment
import com.lanvoza.camera.registration.IdentityCameraFlow

/**
 * Clicks of the documents review screen ([kind] is the release's branch number): 3 = the toolbar's
 * back arrow (pops the review or closes the screen, as DocumentsReviewFragment.navigateBack does);
 * 4 = a turned-down licence row (written: no branch for it is in the tree) opens the identity camera
 * for the licence alone, which hands the sent licence back under IDENTITY_CAMERA_RESULT_KEY.
 */
class ResubmitClickListener(private val fragment: DocumentsReviewFragment, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> DocumentsReviewFragment.navigateBack(fragment)
            4 -> fragment.findNavController().navigate(
                R.id.identityCameraFragment, bundleOf("identity_camera_flow" to IdentityCameraFlow.ONLY_LICENSE))
            else -> throw IllegalArgumentException("ResubmitClickListener kind $kind")
        }
    }
}
