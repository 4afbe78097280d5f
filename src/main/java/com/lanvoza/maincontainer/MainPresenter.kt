/*
 * Coordinates the main screen: it turns an incoming Intent into navigation, payment confirmation
 * or a location-permission request, logs page transitions and opens the subscription page.
 * handleDeepLink checks boolean launch extras first. Then, for resolvable deep links from
 * non-guest sessions, it either handles a fixed list of pages generically or switches on the page
 * name. LinePay and PlusPay confirmations run as Rx subscriptions registered via addSubscription
 * while a progress indicator shows, and their results go to the action objects built here. Most
 * view work assumes the view is a MainActivity and is skipped when none is attached, and onDestroy
 * detaches the payment gateway listeners.
 */
package com.lanvoza.maincontainer

import analytics.AnalyticsTracker
import analytics.TrackAction
import analytics.TrackDescription
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import call.DeferredCall
import com.lanvoza.BasePresenter
import com.lanvoza.R
import com.lanvoza.easywallet.EasyPayWebViewActivity
import com.lanvoza.registercreditcard.RegisterCreditCardActivity
import com.lanvoza.walletorders.WalletOrdersActivity
import compat.ContextPermissions
import deeplink.DeepLinkFactory
import link.DeepLinkResolver
import logging.AppLog
import mainview.LinkedPaymentSuccessAction
import mainview.LocationAction
import mainview.MainView
import mainview.PaymentCallback
import mainview.PaymentErrorAction
import mainview.PaymentSuccessAction
import navigator.DeepLinkNavigator
import org.json.JSONObject
import repository.AppConfigRepository
import repository.BadgeRepository
import repository.CouponRepository
import repository.KeyPageRepository
import repository.MemberRepository
import repository.PassRepository
import repository.PreferenceStore
import repository.ReferralRepository
import repository.RewardRepository
import repository.SessionRepository
import rx.RxSubscriptions
import rxsource.CallableSource
import support.SupportChatEntry
import tracking.TrackingBundles
import ui.PaymentGateway
import widget.Badge

class MainPresenter(
    val authRepository: SessionRepository,
    val localPreferences: PreferenceStore,
    val deepLinkHelper: DeepLinkResolver,
    val memberRepository: MemberRepository,
    val paymentGateway: PaymentGateway,
    val rewardRepository: RewardRepository,
    val wemoPassRepository: PassRepository,
    val appConfigRepository: AppConfigRepository,
    val couponRepository: CouponRepository,
    val shopBadgeManager: BadgeRepository,
    val analyticsTracker: AnalyticsTracker,
    val referralRepository: ReferralRepository,
    val keyPageHandler: KeyPageRepository
) : BasePresenter<MainView>() {

    /**
     * Page names routed through the generic block in handleDeepLink. Matching is exact and
     * case-sensitive, so "payment" here is a different entry from the "Payment" branch of the when
     * below, which is the one reached for that capitalisation.
     */
    val supportedDeepLinkPages = listOf(
        "RewardMission", "MyCoupon", "PointHistory",
        "RewardMain", "ProductList", "Product",
        "ProductDetail", "InvoiceSetting", "RentalTutorial",
        "Feedback", "PaymentSetting", "Promotions",
        "SubscriptionPage", "History", "PurchaseHistory",
        "payment", "TimePlanDetails", "Campaign", "InformationCenter", "PaymentDetails", "UserPlan",
        "ProfileSetting", "Insurance", "RebateVoucher", "RentalCarInspection"
    )

    /**
     * Clearing both gateway listeners before the base teardown leaves the gateway with no success
     * or failure listener once this presenter is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        paymentGateway.successListener = null
        paymentGateway.failureListener = null
        super.onDestroy(owner)
    }

    /**
     * Sends two events, each with a single "page" field: first CP_current_page with the
     * destination, then CP_leave_page with the page being left; moving from Map to Rewards logs
     * page=Rewards and then page=Map.
     */
    fun trackPageChange(fromPage: String, toPage: String) {
        val pageLogger = analyticsTracker.pageLogger
        val currentPage = JSONObject()
        currentPage.put("page", toPage)
        pageLogger.logEvent("CP_current_page", currentPage)
        val leavePage = JSONObject()
        leavePage.put("page", fromPage)
        pageLogger.logEvent("CP_leave_page", leavePage)
    }

    /**
     * Returns true when the intent was consumed here. Launch extras are checked before any deep
     * link, and the first true flag wins in the order parking lot, contact us, subscription,
     * payment. A deep link is only considered when the resolver accepts the intent and the session
     * is not a guest; otherwise the result is false.
     */
    fun handleDeepLink(intent: Intent): Boolean {

        var isHandled = false

        val extras = intent.extras
        if (extras != null) {
            AppLog.tree.info("getIntent and extras is not null")
            AppLog.tree.info("is rented from parkinglot = %s", extras.getBoolean("is-rent-in-parkinglot", false))
            // Returns true as soon as the location request is started, whether or not permission
            // is already granted.
            if (extras.getBoolean("is-rent-in-parkinglot", false)) {
                requestLocationPermission(LocationAction(this, 1))
                return true
            }

            if (extras.getBoolean("key-open-contact-us-page", false)) {
                // The contact-us and payment flags build a parameterless link and open it through
                // DeepLinkNavigator; with no view attached nothing opens, but the intent still
                // counts as handled.
                val contactUsLink = DeepLinkFactory.create("ContactUsPage", emptyMap())
                view?.let { DeepLinkNavigator.open(it, contactUsLink) }
                return true
            }

            if (extras.getBoolean("key_open_subscription_page", false)) {
                openSubscriptionPage()
                return true
            }

            if (extras.getBoolean("key_open_payment_page", false)) {
                val paymentLink = DeepLinkFactory.create("Payment", emptyMap())
                view?.let { DeepLinkNavigator.open(it, paymentLink) }
                return true
            }

        }

        // The also block only logs the resolver's answer, and the guest check runs only when
        // canHandle is true.
        if (deepLinkHelper.canHandle(intent).also { canHandleDeeplink ->
                AppLog.tree.debug("can handle this deeplink? = $canHandleDeeplink")
            } && !authRepository.isGuest()) {

            // A resolvable intent without a page name or a deep link is reported as unhandled.
            val dynamicLinkPage = DeepLinkResolver.getPageName(intent) ?: return false
            val deepLink = DeepLinkResolver.getDeepLink(intent) ?: return false

            // Extras from a notification tap. The safe cast yields null when the key is missing or
            // holds something other than a HashMap, and later reads then treat every field as
            // absent.
            val bundle = intent.extras?.getSerializable("notification-bundle") as? HashMap<String, Any?>

            if (supportedDeepLinkPages.contains(dynamicLinkPage)) {
                val paymentRequestedCredentialType = deepLink.params["payment_type"] as String?
                val params = deepLink.params["order_id"] as String?
                val uri = deepLink.uri
                val orderId = deepLink.params["order_id"] as String?
                val messageRes = R.string.payment_is_processing
                val paidCallback = PaymentCallback(this, paymentRequestedCredentialType, deepLink, this, 0)

                // A LinePay confirmation needs an order_id. When one is present, a progress
                // message is shown and the deep link URI is confirmed, with the error and success
                // actions receiving the deep link and the order id. A missing order_id or any
                // other payment_type falls through to opening the page.
                if (paymentRequestedCredentialType == "linePay" && params != null) {
                    (view as MainActivity?)?.showProgress(true, messageRes)
                    this@MainPresenter.addSubscription(
                        RxSubscriptions.subscribe(
                            paymentGateway.linePayService.confirm(uri),
                            PaymentErrorAction(this, deepLink, this, 0),
                            LinkedPaymentSuccessAction(this, deepLink, params, paidCallback, this, 0),
                            2
                        )
                    )
                } else if (paymentRequestedCredentialType == "plusPay" && orderId != null) {
                    (view as MainActivity?)?.showProgress(true, messageRes)
                    // PlusPay uses the same flow, but it wraps the gateway's plusPayService in a
                    // DeferredCall emitted through CallableSource instead of calling a confirm
                    // method.
                    val plusPayCall = DeferredCall(paymentGateway.plusPayService, 15, uri)
                    this@MainPresenter.addSubscription(
                        RxSubscriptions.subscribe(
                            CallableSource(plusPayCall, 0),
                            PaymentErrorAction(this, deepLink, this, 1),
                            LinkedPaymentSuccessAction(this, deepLink, orderId, paidCallback, this, 1),
                            2
                        )
                    )
                } else {
                    val pageArgs = Bundle()
                    // Only the presence of informationPostId in the notification bundle is
                    // forwarded, as a true flag; its value is not copied.
                    if (bundle?.containsKey("informationPostId") == true) {
                        pageArgs.putBoolean("informationPostId", true)
                    }
                    (view as MainActivity?)?.openLinkedPage(deepLink, pageArgs)
                }
                // Every listed page returns true here, including when a payment subscription has
                // only been started.
                return true
            }

            // For pages outside the list, branches that complete the when return true. CallWeMo,
            // WeiWeiChatbot, EasyWallet1280, InviteFriend when not allowed, and unknown names
            // return false, even though some of them open something.
            when (dynamicLinkPage) {
                "HomePage" -> {
                    requestLocationPermission(LocationAction(this, 1))
                }

                "CreditCard" -> {
                    (view as MainActivity?)?.let {
                        it.startActivity(Intent(it, RegisterCreditCardActivity::class.java))
                    }
                }

                "WeMoWallet" -> {
                    (view as MainActivity?)?.let {
                        it.startActivity(Intent(it, WalletOrdersActivity::class.java))
                    }
                }

                "WeMoPASS" -> {
                    // Tracking needs both the sender key and the message, and only the two
                    // promotion-alert senders are logged; any other sender is ignored for
                    // tracking.
                    val weMoPassKeySendFrom = bundle?.get("key-send-from") as String?
                    val weMoPassPushMessage = bundle?.get("content") as String?
                    if (weMoPassKeySendFrom != null && weMoPassPushMessage != null) {
                        when (weMoPassKeySendFrom) {
                            "key-first-amount-promotion-alert" -> {
                                // Both promotion alerts log pass_redirect_after_ride with the same
                                // fields and differ only in the description value.
                                val bundle = TrackingBundles.create(analyticsTracker, "view", "redirect")
                                bundle.putString("action", TrackAction.CLICK.rawValue)
                                bundle.putString("content", weMoPassPushMessage)
                                bundle.putString("description", TrackDescription.CLICK_FIRST_WEMO_PASS_PROMOTION_NOTIFICATION.description)
                                analyticsTracker.eventLogger.logEvent("pass_redirect_after_ride", bundle)
                            }
                            "key-second-amount-promotion-alert" -> {
                                val bundle = TrackingBundles.create(analyticsTracker, "view", "redirect")
                                bundle.putString("action", TrackAction.CLICK.rawValue)
                                bundle.putString("content", weMoPassPushMessage)
                                bundle.putString("description", TrackDescription.CLICK_SECOND_WEMO_PASS_PROMOTION_NOTIFICATION.description)
                                analyticsTracker.eventLogger.logEvent("pass_redirect_after_ride", bundle)
                            }
                        }

                    }
                    // auto_show_purchase is parsed with toBoolean, so "true" in any letter case
                    // opens the purchase page directly, while any other value or a missing one
                    // gives false. The first argument is true whenever a sender key was present,
                    // even if the message was missing.
                    val isOpenDirectlyWeMoPASSPurchasePage = deepLink.params["auto_show_purchase"] as String?
                    (view as MainActivity?)?.openWemoPass(
                        weMoPassKeySendFrom != null, (isOpenDirectlyWeMoPASSPurchasePage?.toBoolean() ?: false)
                    )
                }

                "Landalio" -> {
                    (view as MainActivity?)?.mainNavigator()?.showLandalio(null, true)
                }

                "CallWeMo" -> {
                    (view as MainActivity?)?.callWemo()
                    return false
                }

                "WeiWeiChatbot" -> {
                    (view as MainActivity?)?.let {
                        it.zendeskManager.open(SupportChatEntry.SDK_WEIWEI)
                    }
                    return false
                }

                "Account" -> {
                    (view as MainActivity?)?.mainNavigator()?.showAccount(Bundle(0), false)
                }

                "KeyPage" -> {
                    // The key page handler is reset before the same location request that HomePage
                    // uses.
                    keyPageHandler.reset()
                    requestLocationPermission(LocationAction(this, 1))
                }

                "InviteFriend" -> {
                    // Sessions that cannot invite friends get no navigation and an unhandled
                    // result.
                    if (!authRepository.canInviteFriends()) {
                        return false
                    }
                    view?.let { DeepLinkNavigator.open(it, deepLink) }
                }

                "EasyWallet1280" -> {
                    // A non-empty token is passed as easyWalletToken; otherwise the raw URI query
                    // string is passed as query. A link with neither returns false without opening
                    // anything, and both other outcomes also return false.
                    val token = deepLink.params["token"] as String?
                    if (token.isNullOrEmpty()) {
                        val query = deepLink.uri.query ?: return false
                        (view as MainActivity?)?.let {
                            it.startActivity(
                                Intent(
                                    it, EasyPayWebViewActivity::class.java
                                ).apply {
                                    putExtra(
                                        "query", query
                                    )
                                })
                        }
                    } else {
                        (view as MainActivity?)?.let {
                            it.startActivity(
                                Intent(
                                    it, EasyPayWebViewActivity::class.java
                                ).apply {
                                    putExtra(
                                        "easyWalletToken", token
                                    )
                                })
                        }
                    }
                    return false
                }

                "Pickup" -> {
                    // A missing app config counts as disabled, so the link falls back to the
                    // location request.
                    if (appConfigRepository.getAppConfig()?.isEnableWpp() == true) {
                        view?.let { DeepLinkNavigator.open(it, deepLink) }
                    } else {
                        requestLocationPermission(LocationAction(this, 1))
                    }
                }

                "Payment" -> {
                    // Same payment handling as the generic block above, except that success goes
                    // to PaymentSuccessAction instead of LinkedPaymentSuccessAction, and any other
                    // payment type opens the link through DeepLinkNavigator.
                    val paymentRequestedCredentialType =
                        deepLink.params["payment_type"] as String?

                    val params = deepLink.params["order_id"] as String?
                    val uri = deepLink.uri
                    val orderId = deepLink.params["order_id"] as String?
                    val messageRes = R.string.payment_is_processing
                    val paidCallback =
                        PaymentCallback(this, paymentRequestedCredentialType, deepLink, this, 1)
                    if (paymentRequestedCredentialType == "linePay" && params != null) {
                        (view as MainActivity?)?.showProgress(true, messageRes)
                        this@MainPresenter.addSubscription(
                            RxSubscriptions.subscribe(
                                paymentGateway.linePayService.confirm(uri),
                                PaymentErrorAction(this, deepLink, this, 2),
                                PaymentSuccessAction(this, deepLink, params, paidCallback, this, 1),
                                2
                            )
                        )
                    } else if (paymentRequestedCredentialType == "plusPay" && orderId != null) {
                        (view as MainActivity?)?.showProgress(true, messageRes)
                        val plusPayCall = DeferredCall(paymentGateway.plusPayService, 15, uri)
                        this@MainPresenter.addSubscription(
                            RxSubscriptions.subscribe(
                                CallableSource(plusPayCall, 0),
                                PaymentErrorAction(this, deepLink, this, 3),
                                PaymentSuccessAction(this, deepLink, orderId, paidCallback, this, 0),
                                2
                            )
                        )

                    } else {
                        view?.let {
                            DeepLinkNavigator.open(it, deepLink)
                        }
                    }
                }
                else -> return false
            }
            return true
        } else {
            return isHandled
        }
    }

    /**
     * The first time, marks the store red dot as seen and hides the shop badge; on every call,
     * opens the subscription page.
     */
    fun openSubscriptionPage() {
        val subscriptionLink = DeepLinkFactory.create("SubscriptionPage", emptyMap())

        val preferences = localPreferences.preferences
        if (!preferences.getBoolean("key-has-seen-store-red-dot", false)) {
            val editor = preferences.edit()
            editor.putBoolean("key-has-seen-store-red-dot", true)
            editor.apply()
            shopBadgeManager.setBadgeVisible(Badge.SHOP_BADGE, false)
            // This second call passes the negation of the flag just written, so it repeats the
            // hide when the store reads back the new value.
            shopBadgeManager.setBadgeVisible(
                Badge.SHOP_BADGE,
                !preferences.getBoolean("key-has-seen-store-red-dot", false)
            )
        }

        view?.let { DeepLinkNavigator.open(it, subscriptionLink) }
    }

    /**
     * With a MainActivity view that already holds fine location permission, the callback runs at
     * once. Otherwise a permission request with the access_gps rationale is made and the callback
     * is not run here. Without a view, neither happens.
     */
    fun requestLocationPermission(callback: LocationAction) {
        val activity = view as MainActivity?
        if (activity != null &&
            ContextPermissions.check(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            callback.invoke()
        } else {
            (view as MainActivity?)?.requestPermissionsWithRationale(R.string.access_gps, 1, ArrayList<String>().also {
                it.add(
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            })
        }

    }

}
