package app.quest

import androidx.activity.OnBackPressedCallback
import app.dialog3.CancelCallback
import app.util.ConfirmDialogFactory
import com.lanvoza.account.review.DocumentsReviewFragment
import com.lanvoza.R

/**
 * Back press on the documents review screen: asks whether to leave; choosing to leave (the
 * dialog's negative button) closes the screen's activity.
 */
class ReviewBackPressHandler(private val fragment: DocumentsReviewFragment) : (OnBackPressedCallback) -> Any? {
    override fun invoke(callback: OnBackPressedCallback): Any? {
        val dialog = ConfirmDialogFactory.create(
            fragment.requireContext(),
            R.string.documents_review_leave_title,
            R.string.documents_review_leave_message,
            R.string.documents_review_stay,
            R.string.documents_review_leave
        )
        // Only the cancel button carries an action in this dialog.
        dialog.cancelAction = CancelCallback { fragment.requireActivity().finish() }
        dialog.show()
        return Unit
    }
}
