/*
 * Presenter for the account screen. It subscribes to the user-status and launch-trigger streams
 * and to the default user category request, and its companion functions route the fragment after
 * signup or show the document review deadline. Every subscription goes through addSubscription, so
 * attachView has to be called first, and everything is disposed when the lifecycle is destroyed.
 * The companion functions take the presenter explicitly and do nothing when its view is null.
 */
package com.lanvoza.account

import android.content.Intent

import analytics.AnalyticsContext

import com.lanvoza.BasePresenter
import com.lanvoza.homepage.HomepageActivity
import com.lanvoza.model.domain.UserStatus

import java.time.ZonedDateTime

import io.reactivex.rxjava3.kotlin.SubscribersKt

import repository.AnalyticsRepository
import repository.ConfigRepository
import repository.OrderRepository
import com.lanvoza.model.ApiManager as PaymentRepository
import com.lanvoza.model.ApiManagerImpl as PaymentRepositoryImpl
import app.core.PreferenceStore as PreferenceManager
import repository.Router
import repository.TicketProcessor

import signup.SignUpSourceFlow
import signup.SourceCombiners

import ui.AccountCallback
import ui.AccountConsumer
import ui.AccountFragment
import ui.AccountFunction
import ui.AccountView

import util.DateFormatter

import timber.log.Timber

class AccountPresenter(val userService: PaymentRepository,
                       val userStatusRepository: OrderRepository,
                       val preferenceStore: PreferenceManager,
                       val analytics: AnalyticsRepository,
                       val resources: TicketProcessor,
                       val router: Router,
                       val authState: AnalyticsContext,
                       val config: ConfigRepository) : BasePresenter<AccountView>() {

    var placeHolder = "-"

    fun observeSources(){
        val userStatusSource = userStatusRepository.observeUserStatus()
        val launchTrigger = userStatusRepository.observeLaunchTrigger()

        // The two repository streams and SourceCombiners.USER_SOURCES are handed to one chain, and
        // the resulting Disposable is owned by the base class.
        addSubscription(SubscribersKt.A0(io.reactivex.rxjava3.core.Observable.y(userStatusSource, launchTrigger, SourceCombiners.USER_SOURCES)
            .h(AccountFunction(this, 0))
            .e(AccountConsumer(this, 0)),
            AccountCallback(this, 2),
            AccountCallback(this, 3), 2))

    }

    fun fetchDefaultCategory() {
        addSubscription(
            SubscribersKt.A0(
                (userService as PaymentRepositoryImpl).api.getDefaultUserCategory().m(io.reactivex.android.schedulers.AndroidSchedulers.a()),
                AccountCallback(this, 0),
                AccountCallback(this, 1),
                2
            )
        )
    }

    companion object {
        @JvmStatic
        fun navigateAfterSignup(presenter: AccountPresenter){

            val status = presenter.userStatusRepository.getStatus()
            // A null status counts as not registering, so it takes the resubmit branch.
            val canBookingOrder = status?.isRegisteringUser() ?: false
            if(canBookingOrder){
                presenter.view?.run {
                    // Casting the view to AccountFragment and calling requireActivity throws if
                    // the view is another AccountView or the fragment is not attached.
                    val context = (this as AccountFragment).requireActivity()
                    val intent = Intent(context, HomepageActivity::class.java).apply {
                        putExtra("key_sign_up_flow", SignUpSourceFlow.FILL_PROFILE)
                    }
                    (this as AccountFragment).startActivity(intent)
                }
            }else{
                // Users who are not registering go through resubmitLauncher instead of
                // startActivity, with the RESUBMIT flow extra.
                presenter.view?.run {
                    val context = (this as AccountFragment).requireActivity()
                    val intent = Intent(context, HomepageActivity::class.java).apply {
                        putExtra("key_sign_up_flow", SignUpSourceFlow.RESUBMIT)
                    }
                    (this as AccountFragment).resubmitLauncher.a(intent)
                }
            }
        }

        @JvmStatic
        fun showReviewStatus(presenter: AccountPresenter, userStatus: UserStatus){
            val isRegisteringUser = userStatus.isRegisteringUser()

            val isAllowResubmitDoc = userStatus.isAllowResubmitDoc()
            val reviewDeadline : ZonedDateTime? = userStatus.getDeadline()
            // A missing deadline stays null and is passed to showReviewDeadline as null.
            val strReviewDeadline = reviewDeadline?.let(DateFormatter::format)
            Timber.a.f("isAllowResubmit = %s", isAllowResubmitDoc)
            Timber.a.f("reviewDeadline = %s", strReviewDeadline)

            // Example: resubmission not allowed but still registering gives canResubmit true; both
            // false gives false.
            presenter.view?.let { view ->
                val canResubmit = isAllowResubmitDoc || isRegisteringUser
                (view as AccountFragment).showReviewDeadline(strReviewDeadline, canResubmit)
            }
        }
    }

}
