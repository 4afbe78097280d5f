package app.quest

import androidx.activity.OnBackPressedCallback
import app.dialog3.CancelCallback
import app.util.ConfirmDialogFactory
import com.lanvoza.account.review.DocumentsReviewFragment

/**
 * Back press on the documents review screen: asks whether to leave; choosing to leave (the
 * dialog's negative button) closes the screen's activity.
 */
class ReviewBackPressHandler(private val fragment: DocumentsReviewFragment) : (OnBackPressedCallback) -> Any? {
    override fun invoke(callback: OnBackPressedCallback): Any? {
        val dialog = ConfirmDialogFactory.create(
            fragment.requireContext(),
            2131953152,
            2131953151,
            2131953150,
            2131953149
        )
        // Only the cancel button carries an action in this dialog.
        dialog.cancelAction = CancelCallback { fragment.requireActivity().finish() }
        dialog.show()
        return Unit
    }
}
