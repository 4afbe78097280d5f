package app.identity.review

import android.view.View
import com.lanvoza.account.review.DocumentsReviewFragment

/**
 * Clicks of the documents review screen ([kind] is the release's branch number): 3 = the toolbar's
 * back arrow (pops the review or closes the screen, as DocumentsReviewFragment.navigateBack does).
 */
class ResubmitClickListener(private val fragment: DocumentsReviewFragment, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> DocumentsReviewFragment.navigateBack(fragment)
            else -> throw IllegalArgumentException("ResubmitClickListener kind $kind")
        }
    }
}
