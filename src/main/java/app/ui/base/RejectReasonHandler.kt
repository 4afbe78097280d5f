/*
 * Decides, from a list of user reject reasons, whether to show the home screen's unpaid-fine
 * warning or fall back to the presenter's review-deadline update for the given status.
 */
package app.ui.base

import android.view.View
import com.lanvoza.R
import com.lanvoza.model.domain.UserRejectReason
import com.lanvoza.model.domain.UserStatus

class UnpaidFineHandler(
    private val presenter: UserStatusPresenter,
    private val status: UserStatus
) : Function1<List<UserRejectReason>, Unit> {
    override fun invoke(userRejectReasons: List<UserRejectReason>) {
        val hasUnpaidFine = userRejectReasons.any {
            it.type == UserRejectReason.RejectType.UNPAID_FINE.type
        }
        // Only a fine suppresses the deadline update; any other reasons, or an empty list, lead to
        // updateReviewDeadline.
        if (hasUnpaidFine) {
            (presenter.view as HomeFragment?)?.apply {
                warningLayout.visibility = View.VISIBLE
                warningTitleTextView.text = getString(R.string.launch_error_message_hint)
                warningMessageTextView.text = getString(R.string.launch_error_message_t_1_trip)
            }
        } else {
            presenter.updateReviewDeadline(status)
        }
    }
}
