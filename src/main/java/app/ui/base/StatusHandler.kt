/*
 * Loads profile and user status for the home screen, shows the review deadline and invitation-code
 * view, and opens the authentication flow at the matching sign-up step. subscribeStatus zips the
 * profile fetch with the status load, shows loading on subscribe and resets activityLauncher on
 * dispose. The view is cast to a nullable HomeFragment each time, so UI updates are skipped when
 * none is attached.
 */
package app.ui.base

import android.content.Intent
import androidx.core.view.isVisible
import app.analytics.events.AnalyticsEventLogger
import app.authentication.RegistrationStep
import app.core.AppUpdateManager
import app.core.BadgeStateHolder
import app.core.DisposableHolder
import app.core.PreferenceStore
import app.core.ResetNotifier
import app.core.ScooterRepository
import app.core.SessionManager2
import app.di.BasePresenter
import app.logging.Logger3
import app.util.formatDateTime
import app.util.subscribeBySingle
import app.support2.NationalIdValidator
import com.lanvoza.authentication.AuthenticationActivity
import com.lanvoza.model.domain.UserProfile
import com.lanvoza.model.domain.UserStatus
import io.reactivex.rxjava3.kotlin.Observables

class UserStatusPresenter(
    val appConfig: ScooterRepository,
    val userStatusRepository: SessionManager2,
    val preferences: PreferenceStore,
    val resourceProvider: DisposableHolder,
    val activityLauncher: ResetNotifier,
    val navigator: AppUpdateManager,
    val resourceLoader: AnalyticsEventLogger,
    val badgeStore: BadgeStateHolder
) : BasePresenter() {

    /**
     * Set by the profile handler only while the user is logged in; while it is null,
     * launchAuthentication passes false for the id-card side flag.
     */
    var profile: UserProfile? = null
    var userCategoryName: String? = "-"

    fun launchAuthentication() {
        val idCard = profile?.idCard
        // True only when a profile with an id card exists and NationalIdValidator accepts that id.
        val enableJudgeIdCardSide = if (idCard != null) {
            NationalIdValidator.isValidNationalId(idCard)
        } else {
            false
        }
        val status = userStatusRepository.userStatus
        // A null status falls into the else branch, so it is treated like an existing user and
        // sent to the RESUBMIT step.
        if (status != null && status.isRegisteringUser()) {
            (view as HomeFragment?)?.apply {
                val intent = Intent(requireActivity(), AuthenticationActivity::class.java)
                intent.putExtra("key_sign_up_flow", RegistrationStep.FILL_PROFILE)
                intent.putExtra("key_enable_judge_id_card_side", enableJudgeIdCardSide)
                startActivity(intent)
            }
        } else {
            (view as HomeFragment?)?.apply {
                val intent = Intent(requireActivity(), AuthenticationActivity::class.java)
                intent.putExtra("key_sign_up_flow", RegistrationStep.RESUBMIT)
                intent.putExtra("key_enable_judge_id_card_side", enableJudgeIdCardSide)
                authenticationLauncher.launch(intent)
            }
        }
    }

    fun updateReviewDeadline(userStatus: UserStatus) {
        val isAllowResubmit = userStatus.isRegisteringUser() || userStatus.isAllowResubmitDoc
        val reviewDeadline = userStatus.deadline?.formatDateTime()
        Logger3.logger.debug("isAllowResubmit = %s", userStatus.isAllowResubmitDoc)
        Logger3.logger.debug("reviewDeadline = %s", reviewDeadline)
        (view as HomeFragment?)?.showWarning(
            reviewDeadline,
            userStatus.isRegisteringUser() || userStatus.isAllowResubmitDoc
        )

        // The invitation-code view is changed only when resubmission is not allowed; otherwise it
        // keeps its current visibility.
        if (!isAllowResubmit) {
            (view as HomeFragment?)?.apply {
                composeView.isVisible = userStatus.allowInputInvitationCode
            }
        }
    }

    fun subscribeStatus() {
        val observable = Observables.zip(
            userStatusRepository.fetchProfile(),
            userStatusRepository.loadUserStatus()
        ).doOnSubscribe {
            (view as HomeFragment?)?.setLoadingVisible(true)
        }.doOnDispose {
            activityLauncher.reset()
        }
        // Going by the casts in StatusHandler, id 6 receives the error (hides loading, logs it)
        // and id 7 the zipped result, which it ignores apart from refreshing the shop badge.
        addSubscription(
            subscribeBySingle(
                observable,
                StatusHandler(this, 6),
                StatusHandler(this, 7)
            )
        )
    }
}
