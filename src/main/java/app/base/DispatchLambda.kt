/*
 * Packs many unrelated zero-argument callbacks into one function object: the integer id picks a
 * branch, and receiver is cast to whatever type that branch needs. Most branches build a
 * presenter, pager adapter or navigator from the receiver's presenter factory and dependency
 * components. Others run actions such as starting a session, finishing an activity, sending a
 * point exchange request, paying for or picking up a reservation, or handing a QR-code scan
 * configuration to the receiver. Branch 7 computes a Double. Every result comes back as Any?, with
 * Unit for side effects, so each caller must know what its id yields and pair it with a receiver
 * of the matching type.
 */
package app.base

import android.view.View
import androidx.lifecycle.viewModelScope
import com.lanvoza.R
import com.lanvoza.WemoApplication
import com.lanvoza.authentication.splash.SplashScreenFragment
import com.lanvoza.camera.ReturnScooterCameraActivity
import com.lanvoza.camera.registration.IdentityCameraLicenseBackFragment
import com.lanvoza.camera.registration.IdentityCameraLicenseFrontFragment
import com.lanvoza.camera.registration.IdentityCameraSelfieFragment
import com.lanvoza.historydetail.HistoryDetailsActivity
import com.lanvoza.insurance.InsurancePlusActivity
import com.lanvoza.invitefriend.InviteFriendActivity
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.notificationcenter.details.NotificationDetailsActivity
import com.lanvoza.payment.paymentoption.PaymentOptionActivity
import com.lanvoza.point.PointDetailActivity
import com.lanvoza.receipt.WemoPassPromotionBottomSheet
import com.lanvoza.receipt.rfid.BindingRfidActivity
import com.lanvoza.redeemcode.QRCodeScannerActivity
import com.lanvoza.redeemcode.RedeemPromotionActivity
import com.lanvoza.webview.mkt.MktWebViewActivity
import com.lanvoza.wemopass.subscriptionpanel.WemoPassSubscriptionPanelActivity
import common.ProvisionChecks
import countdown.CountdownController
import data.AppResources
import data.PointRepository
import di.RetainedComponentImpl
import di.SingletonComponentImpl
import app.history.HistoryDetailPresenter
import holder.ValueHolder
import informationlist.ImmoViewFragment
import app.ui.InformationPostListPresenter
import insuranceplus.InsuranceAdapter
import insuranceplus.InsurancePlusFragment
import java.time.Instant
import java.util.Arrays
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mainpresenter.MainPresenter
import app.deeplink.MainTabNavigator
import mktweb.MktWebViewPresenter
import notificationdetail.NotificationDetailsPresenter
import app.data.continuations.PageCountLoader
import paymentoption.PaymentOptionPresenter
import app.point.detail.PointDetailFragment
import pointexchange.PointExchangeLambda
import pointexchange.PointExchangePresenter
import pointpager.PointsPagerAdapter
import popup.PopupOwner
import app.popup.PopupPresenter
import landalio.PageSourceHolder
import landalio.LandalioReservationStatus
import app.receipt.LandalioReceiptFragment
import returncamera.ReturnScooterCameraPresenter
import scrollbar.LazyGridScrollbarAdapter
import scrollbar.ScrollbarLambda
import tracking.TrackingEvents
import trackingparams.TrackingParams
import util.BundleUtils
import util.RxSubscriptions
import wemopasspanel.NavigationController

/**
 * Neither field is checked until invoke runs; a receiver that does not match the type its id
 * expects fails with a ClassCastException at that branch's cast.
 */
class DispatchLambda(@JvmField val receiver: Any, @JvmField val id: Int) : () -> Any? {
    override fun invoke(): Any? = run {
        // Any id outside 0 to 28, negative ones included, falls through to the final MainPresenter
        // branch.
        when (id) {
            0 -> {
                val viewModel = (receiver as SplashScreenFragment).viewModel
                // The view model is passed to its own session starter as the argument.
                viewModel.sessionStarter.startSession(viewModel)
                Unit
            }
            1 -> {
                val activity = receiver as NotificationDetailsActivity
                val factory = activity.presenterFactory
                val category = activity.cachedCategory
                val post = activity.cachedInformationPost
                val activityComponent = factory.activityComponent
                val imageLoader = SingletonComponentImpl.imageLoader(activityComponent.singletonComponent)
                val analyticsLogger = activityComponent.singletonComponent.analyticsLogger()
                // Dependencies are resolved again on every invoke, so each call builds a new
                // presenter around the activity's cached category and post.
                NotificationDetailsPresenter(category, post, imageLoader, analyticsLogger)
            }
            2 -> {
                val activity = receiver as ReturnScooterCameraActivity
                val factory = activity.presenterFactory
                val option = activity.cameraTargetOption
                val activityComponent = factory.activityComponent
                val apiRepository = activityComponent.singletonComponent.apiRepositoryProvider.get()
                val singletonComponent = activityComponent.singletonComponent
                val preferences = singletonComponent.preferencesProvider.get()
                val photoUploader = singletonComponent.photoUploaderProvider.get()
                // The application is reached through the retained component's parent; both casts
                // fail if the component or the context is of another type.
                val application = (activityComponent.retainedComponent as RetainedComponentImpl)
                    .parentComponent.applicationContextModule.applicationContext as WemoApplication
                ProvisionChecks.checkProvided(application)
                val appResources = AppResources(application, 1)
                ReturnScooterCameraPresenter(apiRepository, preferences, photoUploader, appResources, option)
            }
            3 -> {
                val fragment = receiver as ImmoViewFragment
                val factory = fragment.presenterFactory
                val category = fragment.category
                val fragmentComponent = factory.fragmentComponent
                val apiRepository = fragmentComponent.singletonComponent.apiRepositoryProvider.get()
                val singletonComponent = fragmentComponent.singletonComponent
                val imageLoader = SingletonComponentImpl.imageLoader(singletonComponent)
                val appResources = singletonComponent.appResources()
                InformationPostListPresenter(category, apiRepository, imageLoader, appResources)
            }
            // Returns the grandparent fragment; requireParentFragment throws IllegalStateException
            // if either level is not nested in a parent fragment.
            4 -> (receiver as IdentityCameraLicenseBackFragment).requireParentFragment().requireParentFragment()
            5 -> (receiver as IdentityCameraLicenseFrontFragment).requireParentFragment().requireParentFragment()
            6 -> (receiver as IdentityCameraSelfieFragment).requireParentFragment().requireParentFragment()
            7 -> {
                // Average main-axis size of one line over the visible lines matching the filter.
                val adapter = receiver as LazyGridScrollbarAdapter
                // Stays 0.0 when the adapter has no items or no item passes the filter.
                var averageLineSize = 0.0
                if (adapter.itemCount() != 0) {
                    val state = adapter.state
                    val items = state.g().g
                    val firstItem = items.firstOrNull { adapter.itemFilter(it) }
                    if (firstItem != null) {
                        // This search cannot throw, because finding firstItem already proved that
                        // at least one item matches.
                        val lastItem = items.last { adapter.itemFilter(it) }
                        val lastLine = adapter.lineIndexOf(lastItem)
                        // Walks the filtered items backwards from the last one while the predicate
                        // built from lastLine holds, and keeps the largest size, taking the low 32
                        // bits of the packed value when isVertical and the high 32 bits otherwise.
                        val lastLineSize = items.asReversed().asSequence()
                            .filter(adapter.itemFilter)
                            .takeWhile(ScrollbarLambda(lastLine, 0, adapter))
                            .maxOf { item ->
                                val packedSize = item.o
                                (if (adapter.isVertical) packedSize and 0xffffffffL else packedSize shr 32).toInt()
                            }
                        val lineSpan = adapter.lineIndexOf(lastItem) - adapter.lineIndexOf(firstItem)
                        val spacing = state.g().m * lineSpan
                        // Example: first offset 0, last offset 200, lastLineSize 50, state.g().m
                        // 10, lineSpan 2 gives (200 + 50 - 0 - 20) / 3 = 76.67.
                        averageLineSize = (adapter.mainAxisOffsetOf(lastItem) + lastLineSize -
                            adapter.mainAxisOffsetOf(firstItem) - spacing).toDouble() / (1 + lineSpan)
                    }
                }
                averageLineSize
            }
            8 -> {
                val activity = receiver as PaymentOptionActivity
                val factory = activity.presenterFactory
                val unpaidOrder = activity.unpaidOrder
                val activityComponent = factory.activityComponent
                val userRepository = activityComponent.singletonComponent.userRepositoryProvider.get()
                // The payment handler comes from the retained component, not the singleton one.
                val paymentHandler = RetainedComponentImpl.paymentHandler(
                    activityComponent.retainedComponent as RetainedComponentImpl
                )
                PaymentOptionPresenter(unpaidOrder, userRepository, paymentHandler)
            }
            9 -> {
                val activity = receiver as PointDetailActivity
                PointsPagerAdapter(activity.supportFragmentManager, R.id.history_fragment_container, activity)
            }
            10 -> {
                val activity = receiver as MktWebViewActivity
                val factory = activity.presenterFactory
                val post = activity.cachedInformationPost
                val category = activity.cachedCategory
                val shareLink = activity.shareLink
                val analyticsLogger = factory.activityComponent.singletonComponent.analyticsLogger()
                MktWebViewPresenter(post, category, shareLink, analyticsLogger)
            }
            11 -> PopupPresenter(receiver as PopupOwner)
            12 -> {
                val presenter = receiver as PointExchangePresenter
                val product = presenter.pointProduct
                val productId = product.id
                // Without a product id, nothing is sent and no loading indicator is shown.
                if (productId != null) {
                    val view = presenter.view
                    if (view != null) {
                        // The loading indicator is shown before the request is sent, and only
                        // while a view is attached.
                        val activity = (view as PointDetailFragment).activity
                        (activity as PointDetailActivity).changeLoading(true)
                    }
                    // The subscription is registered with the presenter's disposables, with the
                    // PointExchangeLambda instances 3 and 4 as its callbacks.
                    presenter.addDisposable(
                        RxSubscriptions.subscribe(
                            (presenter.repository as PointRepository).apiService
                                .postExchangePointProduct(productId)
                                .i(md.b_2.a()),
                            PointExchangeLambda(presenter, 3),
                            PointExchangeLambda(presenter, 4),
                            2
                        )
                    )
                }
                Unit
            }
            13 -> PageCountLoader((receiver as PageSourceHolder).pageSource)
            14 -> {
                val activity = receiver as HistoryDetailsActivity
                val factory = activity.presenterFactory
                val history = activity.history
                val activityComponent = factory.activityComponent
                val apiRepository = activityComponent.singletonComponent.apiRepositoryProvider.get()
                val preferences = activityComponent.singletonComponent.preferencesProvider.get()
                HistoryDetailPresenter(apiRepository, preferences, history)
            }
            15 -> (receiver as ValueHolder).delegate.read()
            16 -> {
                val fragment = receiver as LandalioReceiptFragment
                // The reservation is captured once and passed to pay or pick-up, while the status
                // is read again from the state after the loading flag is set.
                val reservation = fragment.viewModel.uiState.value.reservation
                if (reservation != null) {
                    val viewModel = fragment.viewModel
                    val paymentType = fragment.paymentType
                    // The loading flag is raised before the status is examined, whichever branch
                    // follows.
                    viewModel.mutableUiState.update { it.copy(isLoading = true) }
                    when (viewModel.uiState.value.reservation?.status) {
                        LandalioReservationStatus.TO_BE_PAID -> {
                            val analyticsLogger = viewModel.analyticsLogger
                            // The tracking event is logged synchronously, before the payment
                            // coroutine starts.
                            val eventParams = BundleUtils.toBundle(
                                TrackingParams.element(analyticsLogger, "view", "car_booking")
                            )
                            TrackingEvents.logEvent(analyticsLogger.tracker, "car_booking_pay_click", eventParams, 4)
                            // Running in viewModelScope ties the payment call to the view model's
                            // lifetime, since that scope is cancelled when the view model is
                            // cleared.
                            viewModel.viewModelScope.launch {
                                viewModel.payReservation(reservation, paymentType)
                            }
                        }
                        LandalioReservationStatus.TO_BE_PICKED_UP -> {
                            viewModel.viewModelScope.launch {
                                viewModel.pickUpReservation(reservation, paymentType)
                            }
                        }
                        else -> Unit
                    }
                }
                Unit
            }
            17 -> (receiver as rentourreceipt.LandalioReceiptViewModel).reload()
            18 -> {
                val promotion = (receiver as WemoPassPromotionBottomSheet).requireArguments()
                    .getParcelable<WemoPassPromotionBottomSheet.PromotionArgs>("arg_promotion")
                // A missing argument is treated as a programming error and thrown, naming the
                // class by its simple name.
                if (promotion == null) {
                    val name = WemoPassPromotionBottomSheet::class.java.simpleName
                    throw IllegalStateException("Must pass ARG_PROMOTION into $name")
                }
                promotion
            }
            19 -> {
                val activity = receiver as InsurancePlusActivity
                InsuranceAdapter(activity.supportFragmentManager, R.id.fragment_container, activity)
            }
            // The elvis throws IllegalArgumentException when the argument is absent or null.
            20 -> (receiver as InsurancePlusFragment).requireArguments().getString("arg_click_place")
                ?: throw IllegalArgumentException("Must pass ARG_CLICK_PLACE into InsurancePlusFragment")
            21 -> (receiver as BindingRfidActivity).finish()
            22 -> {
                // The countdown target is fixed at 30 seconds after the moment this branch runs.
                val eventTime = Instant.now().plusSeconds(30L)
                (receiver as CountdownController).startCountdown(eventTime)
            }
            23 -> (receiver as InviteFriendActivity).finish()
            24 -> {
                val scanOptions = aa.x_2()
                scanOptions.c = QRCodeScannerActivity::class.java
                val extras = scanOptions.a
                // The extras map gets an orientation-lock flag set to false and a camera id, and
                // the format list is limited to QR_CODE before the object is passed to the
                // receiver.
                extras["SCAN_ORIENTATION_LOCKED"] = java.lang.Boolean.FALSE
                extras["SCAN_CAMERA_ID"] = 0
                scanOptions.b = Arrays.asList("QR_CODE")
                @Suppress("UNCHECKED_CAST")
                val launcher = receiver as e.h_2<aa.x_2>
                launcher.a(scanOptions)
                Unit
            }
            25 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = receiver as (String) -> Any?
                callback("")
                Unit
            }
            26 -> (receiver as RedeemPromotionActivity).finish()
            27 -> {
                val activity = receiver as WemoPassSubscriptionPanelActivity
                NavigationController(activity.supportFragmentManager, R.id.navigation_view_container, activity)
            }
            28 -> {
                val activity = receiver as MainActivity
                MainTabNavigator(activity.supportFragmentManager, activity)
            }
            else -> {
                // Fallback branch: decides between login, the main flow and deep-link handling
                // from the login status and the launching intent.
                val presenter = receiver as MainPresenter
                val view = presenter.view
                // With no attached view there is no intent, and hasDeepLink receives null.
                val intent = if (view != null) (view as MainActivity).intent else null
                val withDeepLink = presenter.deepLinks.hasDeepLink(intent)
                kg.c_2.a.k("is with deeplink? = $withDeepLink")
                val userRepository = presenter.userRepository
                if (userRepository.needsLogin()) {
                    when {
                        // A deep link that arrives while logged out clears user data and tokens
                        // first, then opens authentication and finishes MainActivity.
                        withDeepLink -> {
                            userRepository.clearUserData()
                            presenter.tokenStore.clear()
                            presenter.view?.let {
                                (it as MainActivity).run {
                                    navigateToAuthentication()
                                    finish()
                                }
                            }
                        }
                        else -> {
                            presenter.view?.let {
                                val activity = it as MainActivity
                                // The bottom navigation is hidden and its listener detached before
                                // the login page shows, so tabs cannot be used while logged out.
                                activity.bottomNavigationView.visibility = View.GONE
                                activity.bottomNavigationView.setOnItemSelectedListener(null)
                            }
                            presenter.view?.let { (it as MainActivity).showLoginPage(null) }
                        }
                    }
                } else if (!withDeepLink) {
                    presenter.view?.let {
                        val bottomNavigation = (it as MainActivity).tabNavigator.bottomNavigation
                        if (bottomNavigation != null) {
                            val navigationView = bottomNavigation.navigationView
                            if (navigationView != null) {
                                // Re-enables every menu item, whatever its current state, before
                                // the main flow starts.
                                for (index in 0 until navigationView.menu.size()) {
                                    navigationView.menu.getItem(index).isEnabled = true
                                }
                            }
                        }
                    }
                    // Only a logged-in launch without a deep link starts the main flow.
                    presenter.startMainFlow()
                } else if (intent != null) {
                    // A logged-in launch with a deep link hands the intent to a coroutine in the
                    // presenter's scope; a null intent does nothing here.
                    presenter.scope.launch {
                        presenter.handleDeepLink(intent)
                    }
                }
                Unit
            }
        }
    }
}
