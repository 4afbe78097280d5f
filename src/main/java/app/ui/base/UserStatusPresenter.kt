/*
 * Routes the home screen's asynchronous results to UI updates through one Function1 class keyed by
 * an integer id. As the casts show, subscribeBySingle takes the source, then the error handler,
 * then the result handler. Handlers can chain: id 3 subscribes to reject reasons and hands them to
 * UnpaidFineHandler, and id 0 subscribes to repository.userProfile with handler 4. Each branch
 * re-reads presenter.view, so updates are dropped while no HomeFragment is attached.
 */
package app.ui.base

import android.view.View
import android.widget.Toast
import app.core.BaseCallback
import app.core.DefaultCallback
import app.dialog3.BadgeType
import app.logging.Logger3
import retrofit2.Response

import app.terms.CloseClickListener
import app.util.subscribeBySingle
import com.lanvoza.R
import com.lanvoza.model.domain.UserCategory
import com.lanvoza.model.domain.UserProfile
import com.lanvoza.model.domain.UserStatus
import com.lanvoza.model.domain.Vehicle
import com.lanvoza.model.entity.SingleResult

/**
 * Stands in for several callbacks, chosen by id. The type of value depends on the id: 3 expects
 * UserStatus, 4 UserProfile, 5 BaseCallback, 6 and any unlisted id Throwable. A mismatch throws
 * ClassCastException.
 */
class StatusHandler(
    private val presenter: UserStatusPresenter,
    private val id: Int
) : Function1<Any?, Unit> {

    // The id selects which of the presenter's callbacks this instance stands for.
    override fun invoke(value: Any?) {
        when (id) {
            // Resets the screen after a load: hides loading, clears the warning and refreshes the
            // shop badge, then subscribes to the profile and fires a fetchProfile whose outcome is
            // ignored.
            0 -> {
                (presenter.view as HomeFragment?)?.setLoadingVisible(false)
                (presenter.view as HomeFragment?)?.showWarning(null, false)
                // The badge shows until the seen flag is stored as true; an absent key reads
                // false, so a fresh install shows it.
                val shouldShowBadge = !presenter.preferences.preferences.getBoolean(
                    "key-has-seen-store-red-dot",
                    false
                )
                presenter.badgeStore.setBadgeState(BadgeType.SHOP_BADGE, shouldShowBadge)
                (presenter.view as HomeFragment?)?.apply {
                    listItemPurchase.setNotificationBadgeVisible(shouldShowBadge)
                }
                val repository = presenter.userStatusRepository
                presenter.addSubscription(
                    subscribeBySingle(
                        repository.userProfile,
                        {},
                        StatusHandler(presenter, 4)
                    )
                )
                presenter.addSubscription(subscribeBySingle(repository.fetchProfile(), {}, {}))
            }
            1 -> {
                // Shows the last stored category name, which starts as "-" and can become null
                // once a profile without one is handled.
                val categoryName = presenter.userCategoryName
                if (categoryName != null) {
                    (presenter.view as HomeFragment?)?.apply {
                        userCategoryTextView.text = categoryName
                    }
                } else {
                    (presenter.view as HomeFragment?)?.apply {
                        userCategoryTextView.text = categoryName
                    }
                }
            }
            2 -> {
                // An unsuccessful response becomes null, so name becomes null; for a non-VIP user
                // with, say, a 404, the text view shows presenter.userCategoryName instead.
                val response = (value as Response<*>).takeIf { it.isSuccessful }
                val body = response?.body() as SingleResult<*>?
                val category = body?.data as UserCategory?
                val name = category?.name
                // VIP users are skipped here because id 3 already writes the VIP label into the
                // same text view.
                if (!presenter.userStatusRepository.isVipUser) {
                    if (name != null) {
                        (presenter.view as HomeFragment?)?.apply {
                            userCategoryTextView.text = name
                        }
                    } else {
                        (presenter.view as HomeFragment?)?.apply {
                            userCategoryTextView.text = presenter.userCategoryName
                        }
                    }
                }
            }
            3 -> {
                val status = value as UserStatus
                (presenter.view as HomeFragment?)?.apply {
                    driverLicenseInfoLayout.visibility =
                        if (status.isAllowVerifyDriverLicense()) View.VISIBLE else View.GONE
                }
                (presenter.view as HomeFragment?)?.apply {
                    // Non-VIP users get the pass account entry; VIP users instead get a badge
                    // icon, label, colour and background on the category view, with 4 pixels
                    // between icon and text.
                    if (!status.isVipUser) {
                        wemoPassAccount.visibility = View.VISIBLE
                        wemoPassAccount.setOnClickListener(CloseClickListener(this, 4))
                    } else {
                        wemoPassAccount.visibility = View.GONE
                        userCategoryTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_vip_badge, 0, 0, 0)
                        userCategoryTextView.compoundDrawablePadding = 4
                        userCategoryTextView.text = getString(R.string.vip_user_label)
                        userCategoryTextView.setTextColor(requireContext().getColor(R.color.vip_label_text))
                        userCategoryTextView.background = requireContext().getDrawable(R.drawable.bg_vip_label)
                    }
                }
                // If reject reasons fail to load, the deadline is updated directly; on success,
                // UnpaidFineHandler either shows the fine warning or does the same update.
                presenter.addSubscription(
                    subscribeBySingle(
                        presenter.userStatusRepository.loadRejectReasons(),
                        { presenter.updateReviewDeadline(status) },
                        { UnpaidFineHandler(presenter, status).invoke(it as List<com.lanvoza.model.domain.UserRejectReason>) }
                    )
                )
                // Each vehicle row is set from membership in allowedVehicles, so an empty list
                // passes false for all three.
                val allowedVehicles = status.allowedVehicles
                (presenter.view as HomeFragment?)?.apply {
                    updateVehicleStatus(bikeStatusTextView, allowedVehicles.contains(Vehicle.bike))
                    updateVehicleStatus(scooterStatusTextView, allowedVehicles.contains(Vehicle.scooter))
                    updateVehicleStatus(carStatusTextView, allowedVehicles.contains(Vehicle.car))
                }
            }
            4 -> {
                val profile = value as UserProfile
                val repository = presenter.userStatusRepository
                // Profiles arriving after logout are ignored, leaving the stored profile and
                // category name untouched.
                if (repository.isLoggedIn) {
                    presenter.profile = profile
                    (presenter.view as HomeFragment?)?.apply {
                        // A null or empty firstName falls back to the app display name.
                        userNameTextView.text = profile.firstName.orEmpty().ifEmpty {
                            getString(R.string.app_display_name)
                        }
                        userEmailTextView.text = profile.contactEmail
                    }

                    presenter.userCategoryName = profile.userCategoryName
                    // Setup counts as finished only with a verified phone and an email
                    // verification time; a verified phone with a null emailVerifiedAt still shows
                    // the badge.
                    val isFinished =
                        profile.isPhoneVerified && profile.emailVerifiedAt != null

                    (presenter.view as HomeFragment?)?.apply {
                        if (!isFinished) {
                            accountSettingsBadge.visibility = View.VISIBLE
                        } else {
                            accountSettingsBadge.visibility = View.GONE
                        }
                    }
                }
            }
            5 -> {
                // Only the DefaultCallback instance triggers a new status subscription; any other
                // callback is ignored.
                if (value as BaseCallback == DefaultCallback.instance) {
                    presenter.subscribeStatus()
                }
            }
            // Error path of subscribeStatus: hides loading and logs, without telling the user.
            6 -> {
                val error = value as Throwable
                (presenter.view as HomeFragment?)?.setLoadingVisible(false)
                Logger3.logger.warn(error, "forceRefreshUserStatus")
            }
            // Success path of subscribeStatus: the zipped values are not read; only loading and
            // the shop badge are refreshed.
            7 -> {
                (presenter.view as HomeFragment?)?.setLoadingVisible(false)
                val shouldShowBadge = !presenter.preferences.preferences.getBoolean(
                    "key-has-seen-store-red-dot",
                    false
                )
                presenter.badgeStore.setBadgeState(BadgeType.SHOP_BADGE, shouldShowBadge)
                (presenter.view as HomeFragment?)?.apply {
                    listItemPurchase.setNotificationBadgeVisible(shouldShowBadge)
                }
            }
            else -> {
                // Unlisted ids show a generic error toast as well as logging.
                val error = value as Throwable
                (presenter.view as HomeFragment?)?.setLoadingVisible(false)
                (presenter.view as HomeFragment?)?.apply {
                    Toast.makeText(requireContext(), getString(R.string.error_unknown), Toast.LENGTH_LONG).show()
                }
                Logger3.logger.error(error, "userRequestResendTicketStatus")
            }
        }
    }
}
