/*
 * Routes values from Rx streams into SessionManager2, with kind choosing how each value is cast
 * and where it goes. Kinds 0 to 8 publish user status and payment info, store the payment status
 * and purchased plan, and pass rent state and rent info to the rent manager. They also update the
 * settings badge, send profile data to the tracker and fill the reject-reason cache. Any other
 * kind treats the value as an error, then logs and records it.
 */
package app.core

import com.lanvoza.model.domain.PaymentInfo
import com.lanvoza.model.domain.PurchasedPlan
import com.lanvoza.model.domain.RentState
import com.lanvoza.model.domain.UserPaymentStatus
import com.lanvoza.model.domain.UserProfile
import com.lanvoza.model.domain.UserRejectReason
import com.lanvoza.model.domain.UserRentInfo
import com.lanvoza.model.domain.UserStatus
import app.dialog3.BadgeType
import java.util.Optional

class UserStateConsumer(
    val owner: SessionManager2,
    val kind: Int
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val userStatus = value as UserStatus
                owner.userStatusState.onNext(Optional.of(userStatus))
                // Reject reasons are loaded only when the status allows documents to be
                // resubmitted.
                if (userStatus.isAllowResubmitDoc) {
                    owner.loadRejectReasons()
                }
            }

            1 -> {
                owner.paymentStatus = value as UserPaymentStatus
            }

            2 -> {
                owner.purchasedPlan = value as PurchasedPlan
            }

            3 -> {
                val paymentInfo = value as PaymentInfo
                paymentInfo.filterEventForApplePay()
                owner.paymentInfoState.onNext(Optional.of(paymentInfo))
            }

            4 -> {
                owner.rentManager.applyRentState(value as RentState)
            }

            5 -> {
                owner.rentManager.applyRentInfo(value as UserRentInfo)
            }

            6 -> {
                val userProfile = value as UserProfile
                // Example: a verified phone with emailVerifiedAt null still shows the badge. Only
                // a verified phone and a verified e-mail together hide it.
                val showBadge = !userProfile.isPhoneVerified || userProfile.emailVerifiedAt == null
                owner.lifecycleHooks.setBadgeState(BadgeType.SETTING_BADGE, showBadge)
            }

            7 -> {
                // Hands the profile's id, e-mail and phone to the tracking SDK.
                val userProfile = value as UserProfile
                val notifier = owner.notifier
                val id = userProfile.id
                val sdk = notifier.tracker
                sdk.user.setUserId(id)
                val contactEmail = userProfile.contactEmail
                sdk.user.setEmail(contactEmail)
                val phone = userProfile.phone
                sdk.user.setPhone(phone)
                sdk.flush()
            }

            8 -> {
                val reasons = value as List<UserRejectReason>
                val routeCache = owner.routeCache
                // associateBy keeps the last reason for a repeated rejectType, and the
                // LinkedHashMap keeps the keys in first-seen order.
                routeCache.entries = LinkedHashMap(reasons.associateBy { it.rejectType!! })
                reasons.mapNotNull { it.rejectType }
            }

            else -> {
                val throwable = value as Throwable
                timber.log.Timber.e(throwable)
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(throwable)
            }
        }
    }
}
