package app.ui.base

import app.util.subscribeBySingle
import com.lanvoza.model.domain.UserRejectReason
import com.lanvoza.model.domain.UserStatus

/**
 * The account page's warning card was tapped and the current user status arrived. While the user is
 * still registering or may resubmit documents, the reject reasons are loaded: an unpaid fine opens the
 * pay-fine dialog, otherwise the (re)submission flow starts (RejectReasonHandler). Any other status
 * does nothing.
 */
class WarningCardStatusHandler(private val presenter: UserStatusPresenter) : (UserStatus) -> Unit {
    override fun invoke(status: UserStatus) {
        if (!status.isRegisteringUser() && !status.isAllowResubmitDoc) return
        presenter.addSubscription(
            subscribeBySingle(
                presenter.userStatusRepository.loadRejectReasons(),
                { presenter.launchAuthentication() },
                { @Suppress("UNCHECKED_CAST") RejectReasonHandler(presenter).invoke(it as List<UserRejectReason>) },
            )
        )
    }
}
