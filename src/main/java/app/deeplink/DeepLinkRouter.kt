/*
 * Routes incoming intents and deep links for the main screen to the screen, permission request or
 * payment confirmation they ask for, and also provides the helpers the main activity uses at
 * startup. handleIntent first checks boolean extras that open fixed pages, and only then falls
 * back to the parser and handleDeepLink. handleDeepLink splits links into a listed-screen set
 * (confirmed payments or direct navigation) and a set of named special targets. handleOneLink
 * subscribes once to the one-link stream and keeps that subscription in deepLinkSubscription until
 * onDestroy disposes it. The startup check runs once per router: onCurrentUserUpdated starts the
 * gate check and publishes its outcome on a replaying shared flow, while most actions go through
 * the view cast to MainActivity and do nothing when the view is absent.
 */
package app.deeplink

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.analytics.events.AnalyticsEventLogger
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.dialog3.BadgeType
import app.core.AppsFlyerTracker
import app.core.BadgeStateHolder
import app.core.EventTracker
import app.core.MapLayerLoader
import app.core.MapTabNavigator
import app.core.NotificationHelper
import app.core.DeepLinkHandler
import app.core.PreferenceStore
import app.core.ResetNotifier
import app.core.SessionManager2
import app.di.BasePresenter
import app.analytics.AnalyticsBundles
import app.support2.DeepLinks
import app.logging.Logger3
import app.payment5.CardRepository
import app.share.ComponentContainer
import support.SupportTag
import app.util.BundleFactory
import com.lanvoza.R
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.model.domain.landalio.VehicleCategory
import com.lanvoza.registercreditcard.RegisterCreditCardActivity
import com.lanvoza.utils.DeepLinkHelper.DeepLink
import com.lanvoza.walletorders.WalletOrdersActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Each constructor parameter is copied into a same-named public property below, so the main
 * activity and the handlers can reach it.
 */
class DeepLinkRouter(
    userSession: SessionManager2,
    preferenceStore: PreferenceStore,
    deepLinkParser: DeepLinks,
    configStore: MapLayerLoader,
    serviceLocator: ComponentContainer,
    notifier: NotificationHelper,
    tracker: AppsFlyerTracker,
    eventTracker: EventTracker,
    shopBadgeManager: BadgeStateHolder,
    analytics: AnalyticsEventLogger,
    resetNotifier: ResetNotifier,
    mapTabNavigator: MapTabNavigator,
    oneLinkManager: DeepLinkHandler,
    pendingDeepLinkHandler: PendingDeepLinkHandler
) : BasePresenter() {

  /**
   * Non-null once a one-link subscription has started; handleOneLink treats non-null as already
   * observing, and only onDestroy sets it back to null, so later one-link intents take that
   * already-observing path.
   */
  var deepLinkSubscription: Disposable? = null

  /**
   * The check against this list runs before the when in handleDeepLink and is case-sensitive, so a
   * target listed here takes the payment or navigateToDeepLink path even if a when branch below
   * has the same name.
   */
  val deepLinkScreens: List<String> = listOf(
    "RewardMission", "MyCoupon", "PointHistory", "RewardMain", "ProductList",
    "Product", "ProductDetail", "InvoiceSetting", "RentalTutorial", "Feedback", "PaymentSetting", "Promotions",
    "RewardMain", "History", "HistoryRentDetail", "LandalioReservations", "PurchaseHistory",
    "payment", "Payment", "TimePlanDetails", "RentalCarInspection", "InformationCenter", "PaymentDetails",
    "UserPlan", "ProfileSetting", "Insurance", "RebateVoucher"
  )

  val userSession = userSession

  val preferenceStore = preferenceStore

  val deepLinkParser = deepLinkParser

  val configStore = configStore

  val serviceLocator = serviceLocator

  val notifier = notifier

  val tracker = tracker

  val eventTracker = eventTracker

  val shopBadgeManager = shopBadgeManager

  val analytics = analytics

  val resetNotifier = resetNotifier

  val mapTabNavigator = mapTabNavigator

  val oneLinkManager = oneLinkManager

  val pendingDeepLinkHandler = pendingDeepLinkHandler

  /**
   * Calls finishPayment on the service locator, then disposes the one-link subscription and clears
   * it, all before the base presenter's own teardown.
   */
  override fun onDestroy(owner: LifecycleOwner) {
    serviceLocator.finishPayment()
    deepLinkSubscription?.dispose()
    deepLinkSubscription = null
    super.onDestroy(owner)
  }

  /**
   * Sends two events through the same tracker, the current page first and then the page being
   * left; JSONObject.put with a null value stores nothing, so a null page yields an empty property
   * object.
   */
  fun trackPageChange(previousPage: String?, page: String?) {
    val pageTracker = analytics.minevelTracker
    val defaultProperty = JSONObject().apply {
      put("page", page)
    }
    pageTracker.trackWithRent("CP_current_page", null, defaultProperty)

    val leaveProperty = JSONObject().apply {
      put("page", previousPage)
    }
    pageTracker.trackWithRent("CP_leave_page", null, leaveProperty)
  }

  /**
   * Runs the pending deep-link handler in the presenter scope with the current view; handleOneLink
   * calls this instead of launching the emitted link when the welcome promotion is on.
   */
  fun launchDeepLinkCoroutine() {
    presenterScope.launch {
      pendingDeepLinkHandler.launchPendingDeepLink(view)
    }
  }

  /**
   * Returns true when the intent was consumed. The extras flags are checked in a fixed order and
   * the first true one returns at once, so the parking-lot flag wins over the contact-us,
   * subscription and payment flags. The parking-lot case returns true even when location
   * permission is missing and only a request is shown, and only when no flag is set does the
   * parser route the link.
   */
  fun handleIntent(intent: Intent): Boolean {
    var isHandled = false
    intent.extras?.let { bundle ->
      Logger3.debug("getIntent and extras is not null")

      // 從Notification中得知在停車處
      Logger3.debug("is rented from parkinglot = %s", bundle.getBoolean("is-rent-in-parkinglot", false))
      if (bundle.getBoolean("is-rent-in-parkinglot", false)) {
        runWithLocationPermission {
          (view as MainActivity?)?.showFindWemo(null)
        }
        return true
      }

      if (bundle.getBoolean("key-open-contact-us-page", false)) {
        val contactUsDeepLink = DeepLink("ContactUsPage", emptyList(), emptyMap(), Uri.parse("rideapp://ContactUsPage"))
        view?.launchDeepLink(contactUsDeepLink)
        return true
      }

      if (bundle.getBoolean("key_open_subscription_page", false)) {
        openSubscriptionPage()
        return true
      }

      if (bundle.getBoolean("key_open_payment_page", false)) {
        openPaymentPage()
        return true
      }
    }

    // The deep-link path needs both a target name and a parsed link; if either is null, the intent
    // counts as unhandled.
    if (canHandleDeepLink(intent)) {
      val deepLinkType = deepLinkParser.getDeepLinkTarget(intent)
      val deepLink = deepLinkParser.parseDeepLink(intent)

      if (deepLinkType != null && deepLink != null) {
        // A payload that is not a HashMap becomes null through the safe cast, and handleDeepLink
        // then skips its notification-specific steps.
        val notificationBundle = intent.extras?.getSerializable("notification-bundle")
        @Suppress("UNCHECKED_CAST")
        isHandled = handleDeepLink(deepLink, deepLinkType, notificationBundle as? HashMap<String, Any?>)
      }
    }

    return isHandled
  }

  /**
   * Returns false when the intent is not a routable deep link or its URI host is not the one-link
   * host. For a one-link URI it starts at most one subscription: results arrive on the main
   * thread, and each result either runs the pending-link coroutine or launches the emitted link,
   * while an error reports failure to the view. A call made while deepLinkSubscription is set only
   * tells the view the link was handled.
   */
  fun handleOneLink(intent: Intent?, isWelcomePromotionEnabled: Boolean): Boolean {
    if (!canHandleDeepLink(intent)) {
      return false
    }
    if (intent != null) {
      val uri = intent.data
      if (uri != null && uri.host != null && uri.host == "app.onelink.example") {

        // A one-link request is already being observed
        if (deepLinkSubscription != null) {
          view?.handleOneLink(true)
          return true
        }

        // Loading is shown when the subscription starts and hidden when the stream completes,
        // fails or is disposed.
        deepLinkSubscription = oneLinkManager.disposables
          .doOnSubscribe { (view as MainActivity?)?.showLoading(true, null) }
          .doFinally { (view as MainActivity?)?.showLoading(false, null) }
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeBy(
            onError = {
              view?.handleOneLink(false)
            },
            onNext = { deepLink ->
              if (isWelcomePromotionEnabled) {
                launchDeepLinkCoroutine()
              } else {
                view?.launchDeepLink(deepLink as DeepLink)
              }
            }
          )
        return true
      }
    }

    return false
  }

  @Suppress("SameParameterValue")
  fun handleDeepLink(deepLink: DeepLink, deepLinkType: String, notificationBundle: Map<String, Any?>?): Boolean {
    var isHandled = false

    if (deepLinkType in deepLinkScreens) {
      // orderId and plusPayOrderId both read order_id, so the two confirmation branches differ
      // only in the payment_type they require.
      val paymentType = deepLink.parameters["payment_type"]
      val orderId = deepLink.parameters["order_id"]
      val plusPayOrderId = deepLink.parameters["order_id"]

      // This is the shared success action for both confirmation branches: once the order is
      // confirmed, the link opens normally.
      val onTransactionConfirmed: () -> Unit = {
        view?.launchDeepLink(deepLink)
      }
      val isLinePay = paymentType == "linePay"
      val originalUri = deepLink.originalUri

      // Example: with the first wallet payment type and order_id=42, the identifying-order loader
      // shows, the payment manager prepares the redirect from the original URI, and the link opens
      // on success and on failure alike, with the loader hidden either way.
      if (isLinePay && orderId != null) {
        (view as MainActivity?)?.showLoading(true, R.string.identify_order)
        addSubscription(
          serviceLocator.linePayManager.prepareRedirect(originalUri)
            .subscribeBy(
              onError = {
                (view as MainActivity?)?.showLoading(false, null)
                view?.launchDeepLink(deepLink)
              },
              onNext = {
                (view as MainActivity?)?.showLoading(false, null)
                onTransactionConfirmed()
              }
            )
        )

      } else if (paymentType == "plusPay" && plusPayOrderId != null) {
        (view as MainActivity?)?.showLoading(true, R.string.identify_order)
        val cardManager = serviceLocator.cardRepository
        // No scheduler is applied, so fromCallable runs the confirmation on the thread that called
        // handleDeepLink; an exception it throws goes to onError, which still opens the link.
        addSubscription(
          Observable.fromCallable { cardManager.confirmPlusPayOrder(originalUri) }
            .subscribeBy(
              onError = {
                (view as MainActivity?)?.showLoading(false, null)
                view?.launchDeepLink(deepLink)
              },
              onNext = {
                (view as MainActivity?)?.showLoading(false, null)
                onTransactionConfirmed()
              }
            )
        )

      } else { //其他交易 type, 不確認交易
        // For other payment types the bundle marks an information post by the key's presence
        // alone, whatever its value.
        val bundle = Bundle()
        if (notificationBundle != null) {
          if (notificationBundle.containsKey("informationPostId")) {
            bundle.putBoolean("informationPostId", true)
          }
        }
        (view as MainActivity?)?.navigateToDeepLink(deepLink, bundle)
      }

      isHandled = true
    } else {

      when (deepLinkType) {
        "Homepage" -> {
          (view as MainActivity?)?.let { mainActivity ->
            MainTabNavigator.openHome(mainActivity.viewModel)
          }
          isHandled = true
        }

        "Mappage" -> {
          // A missing tab defaults to scooter. An unknown tab value leaves category null and skips
          // the navigator reset, so the map opens with no category.
          val tab = deepLink.parameters["tab"] ?: "scooter"
          var category: VehicleCategory? = null
          when (tab) {
            "scooter" -> {
              mapTabNavigator.reset()
              category = VehicleCategory.SCOOTER
            }
            "car" -> {
              mapTabNavigator.reset()
              category = VehicleCategory.CAR
            }
            "ebike" -> {
              mapTabNavigator.reset()
              category = VehicleCategory.BIKE
            }
          }
          runWithLocationPermission {
            (view as MainActivity?)?.showFindWemo(category)
          }
          isHandled = true
        }

        "KeyPage" -> {
          mapTabNavigator.reset()
          runWithLocationPermission {
            (view as MainActivity?)?.showFindWemo(null)
          }
          isHandled = true
        }

        "InviteFriend" -> {
          // Only users allowed to ride get the invite screen; for others the link is left
          // unhandled.
          isHandled = if (userSession.isAllowedToRide) {
            view?.launchDeepLink(deepLink)
            true
          } else {
            false
          }
        }

        "CallWeMo" -> {
          (view as MainActivity?)?.requestCallPermission()
          // Reported as unhandled even though the call-permission request was made.
          isHandled = false
        }

        "Payment" -> {
          view?.launchDeepLink(deepLink)
          isHandled = true
        }

        "CreditCard" -> {
          (view as MainActivity?)?.let { activity ->
            activity.startActivity(Intent(activity, RegisterCreditCardActivity::class.java))
          }
          isHandled = true
        }

        "Account" -> {
          (view as MainActivity?)?.let { mainActivity ->
            mainActivity.viewModel.openAccount(BundleFactory.create(), false)
          }
          isHandled = true
        }

        "WeMoWallet" -> {
          (view as MainActivity?)?.let { activity ->
            activity.startActivity(Intent(activity, WalletOrdersActivity::class.java))
          }
          isHandled = true
        }

        "TPASS" -> {
          (view as MainActivity?)?.openTpassWebsite()
          isHandled = true
        }

        "WeiWeiChatbot" -> {
          (view as MainActivity?)?.run {
            supportLauncher.showHelpCenter(SupportTag.SDK_WEIWEI)
          }
          isHandled = false
        }

        "WeMoPASS" -> {
          // tag and desc come from the notification payload; a non-String value under either key
          // throws on the cast.
          var tag: String? = null
          var desc: String? = null
          if (notificationBundle != null) {
            tag = notificationBundle["key-send-from"] as String?
          }
          if (notificationBundle != null) {
            desc = notificationBundle["content"] as String?
          }

          val currentTag = tag
          val currentDesc = desc
          if (currentTag != null && currentDesc != null) {
            // Only the two amount-promotion tags log pass_redirect_after_ride, and they differ
            // only in description; the percent tags and any other tag log nothing.
            when (currentTag) {
              "key-first-amount-promotion-alert" -> {
                val eventBundle = AnalyticsBundles.createBundle(analytics, "view", "redirect").apply {
                  putString("action", InteractionType.CLICK.rawValue)
                  putString("content", currentDesc)
                  putString("description", TrackingEvent.CLICK_FIRST_WEMO_PASS_PROMOTION_NOTIFICATION.description)
                }
                analytics.logEvent("pass_redirect_after_ride", eventBundle)
              }
              "key-second-amount-promotion-alert" -> {
                val eventBundle = AnalyticsBundles.createBundle(analytics, "view", "redirect").apply {
                  putString("action", InteractionType.CLICK.rawValue)
                  putString("content", currentDesc)
                  putString("description", TrackingEvent.CLICK_SECOND_WEMO_PASS_PROMOTION_NOTIFICATION.description)
                }
                analytics.logEvent("pass_redirect_after_ride", eventBundle)
              }
              "key-first-percent-promotion-alert" -> {
              }
              "key-second-percent-promotion-alert" -> {
              }
            }
          }

          // auto_show_purchase gives true only for a case-insensitive "true"; absent or other
          // values give false. The first argument says whether a send-from tag came with the
          // notification.
          deepLink.parameters["auto_show_purchase"]?.toBoolean()
            .let { autoShowPurchase ->
              (view as MainActivity?)?.openPurchaseTab(
                currentTag != null,
                autoShowPurchase ?: false
              )
            }

          isHandled = true
        }

      }
    }

    return isHandled
  }

  /**
   * True only when the parser recognizes the intent as a deep link and the session's
   * isAccountVerified flag is false; the recognition result is logged either way.
   */
  fun canHandleDeepLink(intent: Intent?): Boolean {
    val canBeHandledbyApp = deepLinkParser.isDeepLink(intent)
    Logger3.info("can handle this deeplink? = $canBeHandledbyApp")
    return canBeHandledbyApp && !userSession.isAccountVerified
  }

  /**
   * Opens the time-plan page. On the first visit it stores the seen flag and sets the shop badge
   * twice. apply updates the in-memory preferences at once, so the second call re-reads true and
   * also passes false.
   */
  fun openSubscriptionPage() {
    val subscribeDeepLink = DeepLink("TimePlanDetails", emptyList(), emptyMap(), Uri.parse("rideapp://TimePlanDetails"))
    val store = preferenceStore
    // Clear the shop badge the first time the store page is opened
    if (!store.sharedPreferences.getBoolean("key-has-seen-store-red-dot", false)) {
      val editor = store.sharedPreferences.edit()
      editor.putBoolean("key-has-seen-store-red-dot", true)
      editor.apply()
      shopBadgeManager.setBadgeState(BadgeType.SHOP_BADGE, false)  // 先取消
      shopBadgeManager.setBadgeState(BadgeType.SHOP_BADGE, !store.sharedPreferences.getBoolean("key-has-seen-store-red-dot", false))
    }
    view?.launchDeepLink(subscribeDeepLink)
  }

  fun openPaymentPage() {
    val paymentDeepLink = DeepLink("Payment", emptyList(), emptyMap(), Uri.parse("rideapp://Payment"))
    view?.launchDeepLink(paymentDeepLink)
  }

  /**
   * Runs the action only when fine location is already granted. Otherwise it asks for the
   * permission with request code 1 through the activity, and this method does not run the action
   * later.
   */
  fun runWithLocationPermission(function: () -> Unit) {
    val activity = view as MainActivity?
    if (activity != null && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
      function()
    } else {
      (view as MainActivity?)?.requestPermissionsWithRationale(
        arrayListOf(Manifest.permission.ACCESS_FINE_LOCATION),
        R.string.location_permission_rationale,
        1
      )
    }
  }

  // ---- what the main screen (MainActivity) uses ----

  val presenterScope: kotlinx.coroutines.CoroutineScope get() = scope

  /** The signed-in user's session. */
  val currentUserManager: SessionManager2 get() = userSession

  val preferences: PreferenceStore get() = preferenceStore

  val badgeManager: BadgeStateHolder get() = shopBadgeManager

  /**
   * These helpers are built during construction in declaration order, so they rely on userSession
   * and preferenceStore, whose properties are initialized earlier in the class.
   */
  val eventObserver = ApiEventObserver()

  val notificationSettings = NotificationSettings(userSession.application)

  val advertiserIdHolder = AdvertiserIdHolder(userSession.application, preferenceStore.sharedPreferences)

  val appsFlyerTracker = AppsFlyerInfo(userSession.application)

  val deviceRegistrar = DeviceRegistrar(userSession.api.api)

  val informationRepository = manager.InformationRepositoryImpl(userSession.api.api)

  /**
   * Hands the disposable to the base presenter's addSubscription, the same registry the payment
   * confirmations use.
   */
  fun addDisposable(disposable: io.reactivex.rxjava3.disposables.Disposable) = addSubscription(disposable)

  /** The startup check's outcome; the main screen acts on each one (see MainActivity.handleResult). */
  val startupEvents = kotlinx.coroutines.flow.MutableSharedFlow<app.popup.StartupEvent>(replay = 1)

  /**
   * Runs load in the presenter scope and emits its result. The flow replays one value, so a
   * collector that starts after the emit still receives it, and with no collectors the emit does
   * not suspend.
   */
  fun startStartupFlow(load: suspend () -> app.popup.StartupEvent) {
    scope.launch { startupEvents.emit(load()) }
  }

  /**
   * The main screen's startup check (AppGateKeeperCoroutine): its StartupFragment checks the saved
   * session, the network, the service status, the app version and the entry announcement; the gate
   * then routes the launch intent or shows the outcome's popup (MainActivity.handleResult) and
   * enables the tabs itself, so nothing is left for the caller to show.
   */
  suspend fun loadStartupEvent(): app.popup.StartupEvent {
    (view as MainActivity?)?.let { AppGateKeeperCoroutine(it, it.intent).run() }
    // Always returns the empty popup state, because the gate run above does its own routing and
    // showing; when the view is absent, the gate is skipped.
    return app.popup.EmptyPopupState.INSTANCE
  }

  /** Unread information posts put a badge on the information tab. */
  fun updateUnreadCategories(result: retrofit2.Response<com.lanvoza.model.entity.SingleResult<com.lanvoza.model.domain.UnreadCategories>>) {
    // A null body, null data or null category list counts as empty and turns the badge off; any
    // category turns it on.
    val categories = result.body()?.data?.categories.orEmpty()
    (view as MainActivity?)?.viewModel?.badgeObserver?.updateBadge(BottomNavBadgeObserver.ACCOUNT_ITEM, categories.isNotEmpty())
  }

  /**
   * Guards onCurrentUserUpdated so the startup check starts at most once per router; nothing
   * resets it.
   */
  private var startupCheckStarted = false

  /** The user's profile arrived: the first time, run the startup check that opens the tabs. */
  fun onCurrentUserUpdated(user: Any?) {
    if (startupCheckStarted) return
    startupCheckStarted = true
    startStartupFlow { loadStartupEvent() }
  }
}
