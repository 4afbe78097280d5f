/*
 * Handles a list of user reject reasons: it resets activityLauncher, then either asks the user to
 * pay an unpaid fine through a confirm dialog or, when no fine is among the reasons, continues to
 * the presenter's launchAuthentication.
 */
package app.ui.base

import app.util.ConfirmDialogFactory
import com.lanvoza.R
import com.lanvoza.model.domain.UserRejectReason

class RejectReasonHandler(
    private val presenter: UserStatusPresenter
) : Function1<List<UserRejectReason>, Unit> {
    override fun invoke(userRejectReasons: List<UserRejectReason>) {
        val hasUnpaidFine = userRejectReasons.any {
            it.type == UserRejectReason.RejectType.UNPAID_FINE.type
        }
        // The reset runs before either branch, so it happens whether or not a fine is found.
        presenter.activityLauncher.reset()
        if (hasUnpaidFine) {
            // Without an attached fragment no dialog is shown, and authentication is not launched
            // either.
            val fragment = presenter.view as HomeFragment?
            if (fragment != null) {
                // The negative button only dismisses. Confirming hands the fragment to
                // UnpaidFinePayAction.
                ConfirmDialogFactory.createDialog(
                    R.string.base_dialog_title,
                    fragment.requireContext(),
                    R.string.base_dialog_pay_message
                ).apply {
                    showNegativeButton = true
                    negativeButtonRes = R.string.base_dialog_button_free
                    positiveButtonRes = R.string.base_dialog_button_paid_fine
                    confirmAction = UnpaidFinePayAction(fragment)
                }.show()
            }
        } else {
            presenter.launchAuthentication()
        }
    }
}
