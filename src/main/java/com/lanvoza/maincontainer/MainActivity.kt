/*
 * Hosts the main signed-in screen: a bottom navigation bar whose tabs are driven by a lazily built
 * MainTabNavigator, plus an injected DeepLinkRouter presenter that supplies the session, startup
 * events and API streams. setupView checks the session, wires and disables the tabs, attaches the
 * presenter and starts device registration and badge loading. Startup events collected in onCreate
 * become toasts, popups or a sign-out in handleResult, and most cases then pass the pending intent
 * to the presenter. Session checks in setupView, onResume, onNewIntent and onBackPressed send a
 * signed-out or expired user back to the launcher. onPause stops location updates for signed-in
 * users.
 */
package com.lanvoza.maincontainer

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.di.BaseActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.showAlignTop
import com.lanvoza.R
import com.lanvoza.model.domain.landalio.VehicleCategory
import com.lanvoza.receipt.CarReceiptInfo
import com.lanvoza.utils.DeepLinkHelper.DeepLink
import com.lanvoza.webview.bridge.BridgeWebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityMainBinding
import app.tracking.PassEligibilityChecker
import app.home.HomeFragment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.deeplink.ActivityHost
import app.deeplink.BottomNavBadgeObserver
import main.BottomNavigationItemListener
import app.deeplink.DeepLinkRouter
import main.InAppWebViewClient
import app.deeplink.MainTabNavigator
import app.core.ApiEventMarker
import app.core.LocationTracker
import app.core.LocationTrackerState
import app.core.ResetNotifier
import app.map.MapFragment
import navigation.openDeepLink
import app.popup.AppVersionNeedUpgrade
import app.popup.EmptyPopupState
import app.popup.Failed
import app.popup.ServiceIsOutage
import app.popup.ServiceIsPartialWorking
import app.popup.ShowEntryAnnouncement
import app.popup.StartupEvent
import support.SupportLauncher
import support.SupportLauncherHolder
import ui.ToastHelper
import app.util.WebUtils
import app.dialog3.BadgeType
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.dialog3.CacheEventSource
import app.dialog3.CancelCallback
import app.analytics.events.AnalyticsEventLogger
import app.core.RentManager
import app.core.SessionManager2
import app.tracking.AppOpenTracker

@AndroidEntryPoint
class MainActivity : BaseActivity<ActivityMainBinding>(), ActivityHost, ApiEventMarker, InAppWebViewClient,
    dagger.hilt.internal.GeneratedComponentManagerHolder, app.navigation.NavigationHost {

    // Hilt plumbing (hand-written Hilt base): app.clicks.ActivityInjector case 26 fills the
    // fields below once a context exists.
    @Volatile
    private var activityComponentManager: dagger.hilt.android.internal.managers.ActivityComponentManager? = null
    /**
     * Guards the double-checked creation in componentManager so two threads cannot each build a
     * manager.
     */
    private val componentManagerLock = Any()

    init {
        // Registered in the constructor because context-available listeners fire inside
        // super.onCreate; fields such as presenter are usable only after that call.
        addOnContextAvailableListener(app.clicks.ActivityInjector(this, 26))
    }

    /**
     * Delegates to the manager, which componentManager creates on first use.
     */
    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * Wraps the default factory so view models requested by this activity go through Hilt's
     * activity factory.
     */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun componentManager(): dagger.hilt.android.internal.managers.ActivityComponentManager {
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = dagger.hilt.android.internal.managers.ActivityComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }

    /**
     * True for RESET_BACK_PRESS_DELAY (2000 ms) after a first back press that reached the exit
     * step; a second press inside that window calls finishAffinity.
     */
    var backPressedOnce: Boolean = false

    var pendingFlag: Boolean = false

    @Inject
    lateinit var presenter: DeepLinkRouter

    /**
     * Used as the transition flag when back returns from the feed to home, and reset to false
     * after each home navigation; showFindWemo always skips the transition regardless of it.
     */
    var skipTransition: Boolean = false

    @Inject
    lateinit var userLocationManager: LocationTracker

    @Inject
    lateinit var mapRefreshEventPoster: ResetNotifier

    @Inject
    lateinit var contextHelper: PassEligibilityChecker

    @Inject
    lateinit var notificationBadge: SupportLauncherHolder

    @Inject
    lateinit var supportLauncher: SupportLauncher

    lateinit var bottomNavigationView: BottomNavigationView

    /**
     * Built lazily so it is created on first access, after the activity exists; setupView later
     * stores the bottom navigation controller on it.
     */
    val viewModel: MainTabNavigator by lazy {
        MainTabNavigator(activity = this@MainActivity)
    }

    var defaultDestination: String = "find_wemo"

    /** Set by the injector (app.clicks.ActivityInjector) so the fields below are filled once. */
    @JvmField var initialized: Boolean = false

    /** The analytics logger, the rent state and the app-open tracker, filled by the injector. */
    @JvmField var networkChain: AnalyticsEventLogger? = null
    @JvmField var rentManager: RentManager? = null
    /**
     * lateinit, so reading appOpenTracker before the injector fills this field throws.
     */
    lateinit var navigationRouter: AppOpenTracker

    /** Same as [navigationRouter]. */
    val appOpenTracker: AppOpenTracker get() = navigationRouter

    /** The signed-in user's session (the presenter's). */
    val currentUserManager: SessionManager2 get() = presenter.currentUserManager

    /** Back to the launcher's sign-in, above which nothing of the old session stays. */
    fun backToLauncher() {
        navigateToAuth()
    }

    fun showTooltip(text: String, anchor: View) {
        // Bound to this activity's lifecycle so the balloon is dismissed when the activity is
        // destroyed; it also closes by itself after 5000 ms, and 0.5f puts the arrow at the middle
        // of the balloon edge.
        val balloon = Balloon.Builder(this)
            .setText(text)
            .setArrowSize(10)
            .setArrowPosition(0.5f)
            .setWidth(BalloonSizeSpec.WRAP)
            .setHeight(BalloonSizeSpec.WRAP)
            .setTextSize(14.0f)
            .setPaddingTop(10)
            .setPaddingBottom(10)
            .setPaddingLeft(12)
            .setPaddingRight(12)
            .setCornerRadius(28.0f)
            .setBackgroundColorResource(R.color.main_tooltip_background)
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setLifecycleOwner(this)
            .setAutoDismissDuration(5000L)
            .build()

        // Places the balloon above the anchor view, arrow pointing at it.
        anchor.showAlignTop(balloon)
    }

    fun handleResult(intent: Intent?, result: StartupEvent) {
        // onCreate passes null, so the activity's current intent is used: the launching one, or
        // the latest stored by onNewIntent.
        val safeIntent = intent ?: this.intent

        when (result) {
            is EmptyPopupState -> Unit
            is Failed -> {
                // -1 marks "no string resource"; then the raw message is shown, and nothing is
                // shown when that is null too.
                if (result.messageResId != -1) {
                    ToastHelper.show(this, getString(result.messageResId))
                } else result.message?.let { ToastHelper.show(this, it) }

                // A failed startup ends the session and leaves this screen for the launcher.
                cleanupAndFinish()
                backToLauncher()
                finish()
            }
            is ServiceIsPartialWorking -> {
                // No close callback is given, so the intent is handled at once instead of after
                // the popup closes.
                WebUtils.showWebPopup(this, result.userAppService.partialWorkingAnnouncementUrl, null, null)
                presenter.handleIntent(safeIntent)

                // Re-enables every tab that setupView disabled while waiting for the startup
                // result.
                viewModel.bottomNavigationController?.navigationView?.let { navigationView ->
                    for (i in 0 until navigationView.menu.size()) {
                        navigationView.menu.getItem(i).isEnabled = true
                    }
                }
            }
            is ServiceIsOutage -> WebUtils.showWebPopup(this, result.outageUrl, null) {
                // Reads this.intent when the callback runs, not safeIntent, so an intent set by
                // onNewIntent in the meantime is the one handled.
                presenter.handleIntent(this.intent)
            }
            is AppVersionNeedUpgrade -> WebUtils.showUpgradeDialog(this, result.skippable) {
                presenter.handleIntent(safeIntent)
            }
            is ShowEntryAnnouncement -> WebUtils.showWebPopup(this, result.url, result.appConfig) {
                presenter.handleIntent(safeIntent)
            }
        }
    }

    /** Navigation Methods Start  */

    fun showFindWemo(defaultVehicleCategory: VehicleCategory?) {
        // Records the page change before navigating.
        presenter.trackPageChange("find_wemo", "find_wemo")

        val args = Bundle()
        // The key is left out when no category is given, so the home screen finds no default in
        // its arguments.
        if (defaultVehicleCategory != null) {
            args.putSerializable("arg_default_vehicle_category", defaultVehicleCategory)
        }

        val navigator = viewModel
        // Keeps the back stack and always skips the transition, whatever skipTransition holds.
        navigator.navigateToScreen(
            direction = navigator.homeDirection,
            shouldRemoveBackStack = false,
            shouldSkipTransition = true,
            args = args
        )
        // Keeps the bar's selected item in step with the home screen just shown.
        navigator.bottomNavigationController?.selectItem(navigator.homeDirection)
        // Reset so a later back navigation animates unless the flag is set again.
        skipTransition = false
    }

    fun openReceiptDeepLink(carReceiptInfo: CarReceiptInfo) {
        // Builds a deep link whose name matches its Uri, with no path segments or parameters; the
        // receipt travels beside it in the bundle handed to the Landalio tab.
        val deepLink = DeepLink(
            "LandalioReservations",
            emptyList(),
            emptyMap(),
            Uri.parse("exampleapp://LandalioReservations")
        )

        viewModel.showLandalioTab(
            data = bundleOf(
                "key-deeplink" to deepLink,
                "extra_car_receipt_info" to carReceiptInfo
            ),
            shouldSkipTransition = true
        )
    }

    fun openInformationCenter(id: String) {
        // The id rides in the deep link's parameter map, to be read by whatever handles
        // InformationCenter.
        val deepLink = DeepLink(
            "InformationCenter",
            emptyList(),
            mapOf("id" to id),
            Uri.parse("exampleapp://InformationCenter")
        )

        (presenter.view as ActivityHost?)?.openDeepLink(deepLink)
    }

    fun openPurchaseTab(fromNotification: Boolean, autoShowPurchase: Boolean) {
        viewModel.showPurchaseTab(
            data = bundleOf(
                "key_from_notification" to fromNotification,
                "auto_show_purchase" to autoShowPurchase
            )
        )
    }

    fun launchDeepLink(deepLink: DeepLink, bundle: Bundle?) {
        // launchWhenStarted suspends until the activity is at least started, so a deep link that
        // arrives while it is stopped opens once it is visible again; the job is cancelled with
        // the lifecycle.
        lifecycleScope.launchWhenStarted {
            viewModel.openDeepLink(deepLink, bundle)
        }
    }

    /** Navigation Methods End  */

    fun cleanupAndFinish() {
        val presenter = presenter
        // The session is cleared and the event observer reset before finishing, so the launcher
        // starts from a signed-out state.
        presenter.currentUserManager.clearSession()
        presenter.eventObserver.reset()
        finish()
        backToLauncher()
    }

    fun requestLocationPermission() {
        // Denial of this request finishes the activity, and a grant restarts the startup flow; see
        // onRequestPermissionsResult.
        requestMissingPermissions(
            arrayListOf("android.permission.ACCESS_FINE_LOCATION"),
            R.string.authorize_location_access,
            LOCATION_REQUEST_CODE
        )
    }

    fun showConfirmDialog() {
        // Closes a status dialog already on screen so only one is shown at a time.
        statusDialog?.takeIf { it.isDialogShowing() }?.dismissDialog()

        val dialog = StatusDialog(this, StatusType.QUESTION)
        dialog.setTitle(getString(R.string.main_logout_confirm_title))
        dialog.setMessage(getString(R.string.main_logout_confirm_msg), false)
        // Tapping outside cannot close it; the user must confirm or cancel.
        dialog.cancelableOutside = false
        // Confirming signs out through cleanupAndFinish.
        dialog.confirmAction = CacheEventSource { cleanupAndFinish() }
        dialog.cancelAction = CancelCallback { statusDialog?.dismissDialog() }
        dialog.show()
        // Stored so the cancel action and later calls to this method can find and dismiss it.
        statusDialog = dialog
    }

    fun openTPassPage() {
        // Opens the pass site in the in-app bridge web view with a toolbar, with links opened
        // outside the app and local storage enabled.
        val intent = Intent(this, BridgeWebViewActivity::class.java)
        intent.putExtra("key_title", "")
        intent.putExtra("key-enable-tool-bar", true)
        intent.putExtra("key_web", "https://tpass.example")
        intent.putExtra("key-should-open-link-externally", true)
        intent.putExtra("key-should-open-local-storage", true)
        startActivity(intent)
    }

    /** The name the deep-link router and the home feed use for [openTPassPage]. */
    fun openTpassWebsite() = openTPassPage()

    fun showRentalStatus(isShown: Boolean, @StringRes messageResource: Int?) {
        // Three cases: shown with a message gives a message dialog, shown without one gives a
        // loading dialog, and not shown dismisses the current dialog.
        if (isShown) {
            if (messageResource != null) {
                showDialogMessage(getString(messageResource))
            } else {
                showLoadingDialog(false)
            }
        }
        else dismissDialog()
    }

    fun stopLocationUpdates() {
        // Acts only while the tracker is listening, so a paused or stopped tracker is left alone
        // and repeated calls do nothing.
        if (userLocationManager.state == LocationTrackerState.LISTENING_NEW_LOCATION) {
            val locationTracker = userLocationManager
            // PAUSED is set before the thread is quit; join then blocks the calling thread until
            // the handler thread ends, and only afterwards is the state set to STOP and the
            // listener removed.
            locationTracker.setState(LocationTrackerState.PAUSED)
            locationTracker.handlerThread?.quitSafely()
            locationTracker.handlerThread?.join()
            locationTracker.handlerThread = null
            locationTracker.handler = null
            locationTracker.setState(LocationTrackerState.STOP)
            locationTracker.locationClient.removeLocationUpdates(locationTracker.locationListener)
        }
    }

    override fun onBackPressed() {
        // Callbacks registered with the dispatcher, for example by fragments, take the press
        // before any of the steps below.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            super.onBackPressed()
            return
        }

        // While the feed is visible, back returns to the home tab instead of leaving the app.
        val feedFragment = viewModel.getFragment(HomeFragment::class.java, MainTabNavigator.NEWS_TAG)

        if (feedFragment != null && feedFragment.isAdded && feedFragment.isVisible) {
            val navigator = viewModel
            navigator.navigateToScreen(
                direction = navigator.homeDirection,
                shouldRemoveBackStack = false,
                shouldSkipTransition = skipTransition,
                args = bundleOf()
            )
            navigator.bottomNavigationController?.selectItem(navigator.homeDirection)
            skipTransition = false

            return
        }

        // With a selected vehicle, back steps the map's bottom sheet down: expanded and shown
        // collapses it; expanded, not shown but hideable hides it; collapsed, hideable and not
        // reserving closes the reserve panel and hides it. Any other combination falls through to
        // the exit handling.
        val fragment = viewModel.getFragment(MapFragment::class.java, MainTabNavigator.MAP_TAG)

        if (fragment != null) {
            val behavior = fragment.bottomSheetBehavior
            if (behavior != null && fragment.mapViewModel.vehicleState.hasSelectedVehicle()) {
                val state = behavior.state
                if (state == BottomSheetBehavior.STATE_EXPANDED) {
                    if (fragment.isBottomSheetShown) {
                        fragment.setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED)
                        return
                    }
                    if (behavior.isHideable) {
                        fragment.setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
                        return
                    }
                } else if (behavior.isHideable &&
                    state == BottomSheetBehavior.STATE_COLLAPSED &&
                    !fragment.mapViewModel.vehicleState.isReserving()
                ) {
                    fragment.toggleReservePanel(false)
                    fragment.setBottomSheetState(BottomSheetBehavior.STATE_HIDDEN)
                    return
                }
            }
        }

        // An expired session signs out before the default back handling runs.
        if (presenter.currentUserManager.isSessionExpired()) {
            cleanupAndFinish()
            super.onBackPressed()
        } else if (backPressedOnce) {
            finishAffinity()
        } else {
            // First press: set the flag and show a toast; a second press within 2000 ms reaches
            // finishAffinity, otherwise the posted reset clears the flag.
            backPressedOnce = true
            Toast.makeText(this, getString(R.string.main_back_press), Toast.LENGTH_SHORT).show()
            Handler(Looper.getMainLooper()).postDelayed({ backPressedOnce = false }, RESET_BACK_PRESS_DELAY)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Transparent status bar and a dark navigation bar scrim of alpha 0x80, about half opaque.
        val colorStyle = SystemBarStyle.dark(Color.TRANSPARENT)
        val scrimColor = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
        val scrimColorStyle = SystemBarStyle.dark(scrimColor)
        enableEdgeToEdge(statusBarStyle = colorStyle, navigationBarStyle = scrimColorStyle)
        // Edge-to-edge must be set before super.onCreate; injection happens inside that call, so
        // presenter is touched only after it.
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // Collected for the activity's lifetime; each event is handled against the activity's
            // current intent.
            presenter.startupEvents.collect { handleResult(null, it) }
        }
        // Each start of the main screen counts as an app open; the third may show the pass or
        // ride-plan tooltip.
        lifecycleScope.launch {
            // Both run in one coroutine, so the tooltip step starts only after open tracking has
            // finished.
            app.deeplink.AppOpenTrackingCoroutine(this@MainActivity).run()
            app.deeplink.TooltipDisplayCoroutine(this@MainActivity).run()
        }
    }

    override fun onDestroy() {
        // Clears references back to this activity so the presenter and navigator stop calling into
        // it after destruction.
        presenter.eventObserver.listener = null
        viewModel.callbacks = null
        setSupportActionBar(null)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Stored so later reads of this.intent, such as the fallback in handleResult and the
        // outage popup callback, see the new intent.
        setIntent(intent)

        // An expired session goes back to the launcher instead of handling the new intent.
        if (presenter.currentUserManager.isSessionExpired()) {
            backToLauncher()
            finish()
            return
        }

        lifecycleScope.launch {
            presenter.handleIntent(intent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button is treated the same as a back press.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()

        // Signed-out users have no location updates to stop here.
        if (!presenter.currentUserManager.isLoggedIn()) return

        stopLocationUpdates()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Phone call grant retries requestCallPermission, which now dials; a location denial, or
        // an empty result from a cancelled request, finishes the activity; a location grant
        // restarts the startup flow.
        if (requestCode != LOCATION_REQUEST_CODE) {
            if (requestCode == PHONE_CALL_REQUEST_CODE &&
                grantResults.isNotEmpty() &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                requestCallPermission()
            }
        } else if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            finish()
        } else {
            val presenter = presenter
            presenter.startStartupFlow { presenter.loadStartupEvent() }
        }
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so a session ended elsewhere sends the user back to sign-in.
        if (!presenter.currentUserManager.isLoggedIn()) {
            backToLauncher()
        }
    }

    override fun createBinding(): ActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)

    override fun setupView(binding: ActivityMainBinding, savedInstanceState: Bundle?) {
        // Assigned before the login check so the lateinit field is set even on the early-return
        // path.
        bottomNavigationView = binding.bottomNavigation

        if (!presenter.currentUserManager.isLoggedIn()) {
            backToLauncher()
            finish()
            return
        }

        // Tabs are wired only for a valid session; an expired one skips straight to attaching the
        // presenter.
        if (!currentUserManager.isSessionExpired()) {
            // A null tint lets each tab icon keep its own colours.
            bottomNavigationView.itemIconTintList = null
            bottomNavigationView.setOnItemSelectedListener(BottomNavigationItemListener(this))
            bottomNavigationView.setOnItemReselectedListener(BottomNavigationItemListener(this))

            val navigator = viewModel
            val navigationView = bottomNavigationView
            val navigationController = BottomNavBadgeObserver()
            lifecycle.addObserver(navigationController)

            // The bar's first child holds the item views; consuming long clicks and turning off
            // haptics stops the label popup and vibration on long press.
            val menuView = navigationView.getChildAt(0)
            if (menuView is ViewGroup) {
                // to disable long click popup
                for (i in 0 until menuView.childCount) {
                    val itemView = menuView.getChildAt(i)
                    itemView.setOnLongClickListener { true }
                    itemView.isHapticFeedbackEnabled = false
                }
            }
            navigationController.navigationView = navigationView
            navigator.bottomNavigationController = navigationController

            // All tabs stay disabled until a startup result; the ServiceIsPartialWorking case in
            // handleResult turns them back on.
            viewModel.bottomNavigationController?.navigationView?.let { view ->
                for (i in 0 until view.menu.size()) {
                    view.menu.getItem(i).isEnabled = false
                }
            }

            lifecycleScope.launch {
                viewModel.showDefaultTab()
            }
        }

        val presenter = presenter
        // Attached with this lifecycle before the streams below are added to the presenter's
        // disposables.
        presenter.attachView(this, lifecycle)

        val isNotificationEnabled = presenter.notificationSettings.isEnabled()
        val advertiserIdHolder = presenter.advertiserIdHolder
        val advertisingId = advertiserIdHolder.advertisingId

        // Without a cached advertising ID, it is loaded on the io scheduler, uploaded with the
        // AppsFlyer UID (empty when the library returns null), and each upload result registers
        // the device. Errors reach onLoadFailed and are then swallowed; finishLoading runs on both
        // success and error.
        if (advertisingId == null) {
            val appsFlyerTracker = presenter.appsFlyerTracker
            val appsFlyerUid = appsFlyerTracker.appsFlyerLib.getAppsFlyerUID(appsFlyerTracker.context) ?: ""

            presenter.addDisposable(
                Observable.fromCallable { advertiserIdHolder.loadAdvertisingId() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { advertiserIdHolder.uploadIds(it, appsFlyerUid) }
                    .doOnNext { }
                    .doOnError { advertiserIdHolder.onLoadFailed(it) }
                    .doFinally { advertiserIdHolder.finishLoading() }
                    .subscribeBy(
                        onError = { },
                        onNext = { presenter.deviceRegistrar.register(it, isNotificationEnabled) }
                    )
            )
        } else {
            // A cached ID registers the device at once with the current notification setting.
            presenter.deviceRegistrar.register(advertisingId, isNotificationEnabled)
        }

        // Unread categories are delivered on the main thread; errors are ignored, so the counts
        // stay as they were.
        presenter.addDisposable(
            presenter.informationRepository.apiService
                .getUnreadInformationPostsCategories()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { },
                    onNext = { presenter.updateUnreadCategories(it) }
                )
        )

        // A missing preference reads as false, so the shop badge shows until the seen flag is
        // stored as true.
        val hasNotSeenStoreRedDot =
            !presenter.preferences.sharedPreferences.getBoolean("key-has-seen-store-red-dot", false)
        presenter.badgeManager.setBadgeVisible(BadgeType.SHOP_BADGE, hasNotSeenStoreRedDot)

        val userManager = presenter.currentUserManager
        // A valid session refreshes the profile and current user; otherwise the startup flow runs
        // to produce a startup event.
        if (userManager.isLoggedIn() && !userManager.isSessionExpired()) {
            presenter.addDisposable(userManager.syncProfile().subscribeBy(onError = { }))
            presenter.addDisposable(
                userManager.fetchCurrentUser().subscribeBy(
                    onError = { },
                    onNext = { presenter.onCurrentUserUpdated(it) }
                )
            )
        } else {
            presenter.startStartupFlow { presenter.loadStartupEvent() }
        }

        // Every event on the map refresh bus shows a loading dialog; the subscription is owned by
        // the activity.
        addDisposable(
            mapRefreshEventPoster.bus.subscribeBy(
                onError = { },
                onNext = { showLoadingDialog(false) }
            )
        )
    }

    fun requestCallPermission() {
        // The result is treated as "already granted"; when false, dialing waits until
        // onRequestPermissionsResult calls this method again after a grant.
        val hasPermission = requestMissingPermissions(
            arrayListOf("android.permission.CALL_PHONE"),
            R.string.authorize_tel_access,
            PHONE_CALL_REQUEST_CODE
        )

        if (hasPermission) {
            // ACTION_DIAL opens the dialer with the support number filled in; it does not place
            // the call.
            startActivityRaw(
                Intent(
                    "android.intent.action.DIAL",
                    Uri.parse(
                        resources.getString(R.string.support_phone)
                    )
                )
            )
        }
    }

    companion object {
        const val DEFAULT_REQUEST_CODE: Int = 0
        /**
         * Request codes let onRequestPermissionsResult tell location results apart from phone call
         * results.
         */
        private const val LOCATION_REQUEST_CODE: Int = 1
        private const val PHONE_CALL_REQUEST_CODE: Int = 2
        /**
         * Window in milliseconds for the second back press that exits the app.
         */
        private const val RESET_BACK_PRESS_DELAY: Long = 2000L
    }
}
