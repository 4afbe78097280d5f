/*
 * Shows the account home screen: an account card with vehicle rows, a warning callout, a driver
 * license entry and a list of menu items. createBinding inflates the layout and throws on the
 * first missing view. setupView then copies the views into lateinit fields, sends plain clicks to
 * onClick and throttled list clicks to HomeItemClickAction. Data comes through
 * UserStatusPresenter: onViewStateRestored attaches this fragment as the presenter's view and
 * subscribes to its status streams. onResume and onRefresh subscribe again to the profile and the
 * default user category, and every subscription is handed to presenter.addSubscription.
 */
package app.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import app.app.ui.binding.HomeContentBinding
import app.ui.base.HomeViewBinding
import app.dialog3.BadgeType
import app.ui.insets.AppBarLayoutTopPaddingListener
import app.deeplink2.DeepLinkFragment
import app.di.HostContract
import errors.ErrorCallback
import androidx.core.content.ContextCompat
import app.scheduler.SchedulerHolder
import app.support2.UiUtils
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnLifecycleDestroyed
import app.util.ViewFinder
import com.google.android.material.textview.MaterialTextView
import app.di.BaseActivity
import com.lanvoza.R
import com.lanvoza.account.driverlicense.DriverLicenseVerificationActivity
import com.lanvoza.account.settings.AccountSettingsActivity
import com.lanvoza.usercategoryinfo.UserCategoryInfoActivity
import com.lanvoza.view.widget.WeMoListItem
import io.reactivex.rxjava3.kotlin.subscribeBy

class HomeFragment : BaseHomeFragment<HomeViewBinding>(), OnClickListener, OnRefreshListener, HostContract {

    /**
     * Never assigned in this class, so it must be set before setupView, onResume or any click
     * reads it; reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: UserStatusPresenter
    /**
     * Throttle window passed to UiUtils.onThrottledClick for all nine list items in setupView.
     */
    private val clickDelayMillis = 500

    /**
     * The view fields below are filled in setupView, most from HomeViewBinding and five through
     * requireViewById; touching one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var userSettingsTextView: MaterialTextView
    lateinit var userNameTextView: MaterialTextView
    lateinit var userCategoryTextView: MaterialTextView
    lateinit var accountStatusTextView: MaterialTextView
    lateinit var accountPlanTextView: MaterialTextView
    lateinit var memberStatusTextView: MaterialTextView
    lateinit var userEmailTextView: MaterialTextView
    lateinit var warningLayout: FrameLayout
    lateinit var driverLicenseInfoLayout: FrameLayout
    lateinit var warningMessageTextView: MaterialTextView
    lateinit var warningTitleTextView: MaterialTextView
    lateinit var listItemRideSafety: WeMoListItem
    lateinit var listItemPayment: WeMoListItem
    lateinit var listItemHistory: WeMoListItem
    lateinit var listItemPurchase: WeMoListItem
    lateinit var listItemRedeem: WeMoListItem
    lateinit var listItemInvite: WeMoListItem
    lateinit var listItemReward: WeMoListItem
    lateinit var listItemInsurance: WeMoListItem
    lateinit var listItemContactUs: WeMoListItem
    lateinit var dividerView: View
    lateinit var composeView: ComposeView
    lateinit var wemoPassAccount: TextView
    lateinit var bikeStatusTextView: TextView
    lateinit var scooterStatusTextView: TextView
    lateinit var carStatusTextView: TextView
    lateinit var accountSettingsBadge: View

    /**
     * Registered in a property initializer, so it is in place while the fragment is constructed,
     * before it reaches CREATED as the Activity Result API requires; results go to
     * HomeRefreshResultCallback with this fragment.
     */
    val authenticationLauncher =
        registerForActivityResult(
            androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            HomeRefreshResultCallback(this, 27)
        )

    /**
     * Returns the parent fragment only when it is a DeepLinkFragment, otherwise null;
     * HomeItemClickAction then skips every navigation step that goes through the host.
     */
    fun getParentHost(): DeepLinkFragment? {
        val parent = parentFragment
        return if (parent is DeepLinkFragment) parent else null
    }


    /**
     * The two arguments act independently: show only sets visibility, and the title and message
     * are filled even while the card is hidden. With message "X" the text is home_callout
     * formatted with "X"; with null it falls back to home_no_driver_license_callout.
     */
    fun showWarning(message: String?, show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        warningLayout.visibility = visibility
        warningTitleTextView.text = this.getString(R.string.general_attention)
        val text = if (message != null) {
            this.getString(R.string.home_callout, message)
        } else {
            this.getString(R.string.home_no_driver_license_callout)
        }
        warningMessageTextView.text = text
    }

    /** A vehicle row of the account card: green circle when the user may ride it, pink cross if not. */
    fun updateVehicleStatus(textView: TextView, isAllowed: Boolean) = styleStatusText(textView, isAllowed)

    /**
     * Always makes the view visible, then picks icon and color from the same flag: true gives
     * ic_circle_16 in green_default, false gives ic_cross_16 in pink. The icon goes in the start
     * slot at its intrinsic size, so it sits left in LTR and right in RTL layouts; requireContext
     * throws if the fragment is detached.
     */
    fun styleStatusText(textView: TextView, isActive: Boolean) {
        textView.visibility = View.VISIBLE
        val icon = ContextCompat.getDrawable(
            this.requireContext(),
            if (isActive) R.drawable.ic_circle_16 else R.drawable.ic_cross_16
        )
        val color = ContextCompat.getColor(
            this.requireContext(),
            if (isActive) R.color.green_default else R.color.pink
        )
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        textView.setTextColor(color)
    }

    /**
     * Casts the host activity to BaseActivity, which throws if there is no activity or it is
     * another type; true shows the loading dialog with argument false, false dismisses the dialog.
     */
    fun setLoadingVisible(show: Boolean) {
        if (show) {
            (this.getActivity() as BaseActivity<*>).showLoadingDialog(false)
        } else {
            (this.getActivity() as BaseActivity<*>).dismissDialog()
        }
    }

    // --- Event Handlers ---
    override fun onClick(v: View) {
        // Dispatches on the clicked view's id; any id other than the four registered in setupView
        // falls through with no effect.
        val id = v.id
        if (id == R.id.warning_card_layout) {
            val statusPresenter = presenter
            // A warning card tap subscribes to userStatusStream again and lets
            // WarningCardStatusHandler act on what it emits; the subscription goes to
            // presenter.addSubscription.
            statusPresenter.addSubscription(
                statusPresenter.userStatusRepository.userStatusStream.subscribeBy(
                    onError = ErrorCallback(7),
                    onNext = WarningCardStatusHandler(statusPresenter)
                )
            )
        } else if (id == R.id.driver_license_info_layout) {
            this.startActivity(Intent(this.getActivity(), DriverLicenseVerificationActivity::class.java))
        } else if (id == R.id.user_settings_text_view) {
            this.startActivity(Intent(this.getActivity(), AccountSettingsActivity::class.java))
        } else if (id == R.id.user_category_text_view) {
            // Guards logging and navigation so a click that arrives after the fragment is detached
            // does nothing, instead of startActivity throwing IllegalStateException.
            if (this.isAdded() && this.getContext() != null) {
                val loader = presenter.resourceLoader
                val bundleWrapper = loader.createBaseBundle()
                // Logged with the presenter's base bundle and a null first argument before the
                // plan info screen opens.
                loader.tracker.logEvent("account_click_account_plan", null, bundleWrapper)
                this.startActivity(Intent(this.getActivity(), UserCategoryInfoActivity::class.java))
            }
        }
    }

    override fun onRefresh() {
        // A refresh starts three requests: subscribeStatus, the profile feeding StatusHandler with
        // 4, and the default user category feeding StatusHandler with 2 on results and 1 on
        // errors.
        presenter.subscribeStatus()
        val statusPresenter = presenter
        statusPresenter.addSubscription(
            statusPresenter.userStatusRepository.userProfile.subscribeBy(
                onError = ErrorCallback(27),
                onNext = StatusHandler(statusPresenter, 4)
            )
        )

        val categoryPresenter = presenter
        categoryPresenter.addSubscription(
            categoryPresenter.appConfig.api.getDefaultUserCategory()
                .observeOn(SchedulerHolder.getScheduler())
                .subscribeBy(
                    onError = StatusHandler(categoryPresenter, 1),
                    onNext = StatusHandler(categoryPresenter, 2)
                )
        )
        // The spinner is cleared as soon as the subscriptions are set up, not when any of them
        // emits.
        swipeRefreshLayout.isRefreshing = false
    }

    override fun onResume() {
        super.onResume()
        val statusPresenter = presenter
        // The shop badge shows until key-has-seen-store-red-dot becomes true, which
        // HomeItemClickAction sets on the first purchase item tap; a missing key reads as false,
        // so a fresh install shows it.
        val visible = !statusPresenter.preferences.preferences.getBoolean("key-has-seen-store-red-dot", false)
        statusPresenter.badgeStore.setBadgeState(BadgeType.SHOP_BADGE, visible)
        // Nullable cast: with no attached view the item badge update is skipped, while a view of
        // another type throws ClassCastException.
        val homeView = statusPresenter.view as HomeFragment?
        if (homeView != null) {
            homeView.listItemPurchase.setNotificationBadgeVisible(visible)
        }
        // Each resume adds new profile, ride plan and default category subscriptions; the profile
        // and category calls are the same as in onRefresh.
        val repository = statusPresenter.userStatusRepository
        statusPresenter.addSubscription(
            repository.userProfile.subscribeBy(
                onError = ErrorCallback(27),
                onNext = StatusHandler(statusPresenter, 4)
            )
        )
        // loadRidePlans is subscribed with an error handler only; its results are not handled
        // here.
        statusPresenter.addSubscription(repository.loadRidePlans().subscribeBy(onError = ErrorCallback(28)))
        val categoryPresenter = presenter
        categoryPresenter.addSubscription(
            categoryPresenter.appConfig.api.getDefaultUserCategory()
                .observeOn(SchedulerHolder.getScheduler())
                .subscribeBy(
                    onError = StatusHandler(categoryPresenter, 1),
                    onNext = StatusHandler(categoryPresenter, 2)
                )
        )
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val statusPresenter = presenter
        // Attaching here, bound to the view lifecycle, gives the presenter its view before onStart
        // and onResume, and onResume reads presenter.view.
        statusPresenter.attachView(this, viewLifecycleOwner.lifecycle)
        // userStatusStream feeds StatusHandler with 3, and resourceProvider.disposables, observed
        // on SchedulerHolder's scheduler, feeds StatusHandler with 5; their errors go to
        // ErrorCallback with 7 and 29.
        statusPresenter.addSubscription(
            statusPresenter.userStatusRepository.userStatusStream.subscribeBy(
                onError = ErrorCallback(7),
                onNext = StatusHandler(statusPresenter, 3)
            )
        )
        statusPresenter.addSubscription(
            statusPresenter.resourceProvider.disposables
                .observeOn(SchedulerHolder.getScheduler())
                .subscribeBy(
                    onError = ErrorCallback(29),
                    onNext = StatusHandler(statusPresenter, 5)
                )
        )
    }

    // --- Lifecycle & UI Setup ---
    // Inflates fragment_home and binds its views, failing on the first missing one.
    override fun createBinding(inflater: LayoutInflater): HomeViewBinding {
        // Inflated with no parent and not attached, so the root's layout params are not resolved
        // against a container; the root must be a SwipeRefreshLayout, as the cast further down
        // requires.
        val view = inflater.inflate(R.layout.fragment_home, null, false)
        // Card views are searched inside the card layout, which must be a ConstraintLayout for the
        // cast after it.
        val cardLayout = ViewFinder.find<View>(view, R.id.account_plan_card_layout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.account_plan_card_layout))
        val backgroundImage =
            ViewFinder.find<AppCompatImageView>(cardLayout, R.id.account_plan_card_background_image_view)
                ?: throw NullPointerException("Missing required view with ID: " + cardLayout.resources.getResourceName(
                    R.id.account_plan_card_background_image_view
                ))
        val cardRoot = cardLayout as ConstraintLayout
        val divider = ViewFinder.find<View>(cardLayout, R.id.divider_view)
            ?: throw NullPointerException("Missing required view with ID: " + cardLayout.resources.getResourceName(
                R.id.divider_view
            ))
        val settingsText = ViewFinder.find<MaterialTextView>(cardLayout, R.id.user_settings_text_view)
            ?: throw NullPointerException("Missing required view with ID: " + cardLayout.resources.getResourceName(
                R.id.user_settings_text_view
            ))
        val nameText = ViewFinder.find<MaterialTextView>(cardLayout, R.id.user_name_text_view)
            ?: throw NullPointerException("Missing required view with ID: " + cardLayout.resources.getResourceName(
                R.id.user_name_text_view
            ))
        val categoryText = ViewFinder.find<MaterialTextView>(cardLayout, R.id.user_category_text_view)
            ?: throw NullPointerException("Missing required view with ID: " + cardLayout.resources.getResourceName(
                R.id.user_category_text_view
            ))
        val statusText = ViewFinder.find<MaterialTextView>(cardLayout, R.id.account_status_text_view)
            ?: throw NullPointerException("Missing required view with ID: " + cardLayout.resources.getResourceName(
                R.id.account_status_text_view
            ))
        val memberText = ViewFinder.find<MaterialTextView>(cardLayout, R.id.member_status_text_view)
            ?: throw NullPointerException("Missing required view with ID: " + cardLayout.resources.getResourceName(
                R.id.member_status_text_view
            ))
        val planText = ViewFinder.find<MaterialTextView>(cardLayout, R.id.account_plan_text_view)
            ?: throw NullPointerException("Missing required view with ID: " + cardLayout.resources.getResourceName(
                R.id.account_plan_text_view
            ))
        val emailText = ViewFinder.find<MaterialTextView>(cardLayout, R.id.user_email_text_view)
            ?: throw NullPointerException("Missing required view with ID: " + cardLayout.resources.getResourceName(
                R.id.user_email_text_view
            ))
        // cardRoot fills two constructor slots of HomeContentBinding.
        val contentBinding = HomeContentBinding(
            cardRoot,
            backgroundImage,
            cardRoot,
            divider,
            settingsText,
            nameText,
            categoryText,
            statusText,
            memberText,
            planText,
            emailText
        )
        // Lookups whose result is discarded only check that the view exists and throw
        // NullPointerException with its resource name otherwise; controller2, clipShape, the
        // warning arrow, the protection tag and both ride safety labels are checked the same way.
        ViewFinder.find<ScrollView>(view, R.id.scroll_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.scroll_view))
        val recipesView = ViewFinder.find<ComposeView>(view, R.id.repository_recipes)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.repository_recipes))
        ViewFinder.find<ImageView>(view, R.id.controller2)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.controller2))
        ViewFinder.find<RelativeLayout>(view, R.id.clipShape)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.clipShape))
        val licenseInfoLayout = ViewFinder.find<FrameLayout>(view, R.id.driver_license_info_layout)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.driver_license_info_layout))
        val contactUsItem = ViewFinder.find<WeMoListItem>(view, R.id.contact_us_list_item)
            ?:
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.contact_us_list_item)}")
        val historyItem = ViewFinder.find<WeMoListItem>(view, R.id.history_list_item)
            ?:
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.history_list_item)}")
        val insuranceItem = ViewFinder.find<WeMoListItem>(view, R.id.insurance_list_item)
            ?:
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.insurance_list_item)}")
        val inviteItem = ViewFinder.find<WeMoListItem>(view, R.id.invite_list_item)
            ?:
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.invite_list_item)}")
        val paymentItem = ViewFinder.find<WeMoListItem>(view, R.id.payment_list_item)
            ?:
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.payment_list_item)}")
        val purchaseItem = ViewFinder.find<WeMoListItem>(view, R.id.purchase_list_item)
            ?:
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.purchase_list_item)}")
        val redeemItem = ViewFinder.find<WeMoListItem>(view, R.id.redeem_list_item)
            ?:
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.redeem_list_item)}")
        val rewardItem = ViewFinder.find<WeMoListItem>(view, R.id.reward_list_item)
            ?:
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.reward_list_item)}")
        val rideSafetyItem = ViewFinder.find<WeMoListItem>(view, R.id.ride_safety_list_item)
            ?:
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ride_safety_list_item)}")
        // The inflated root is cast directly and throws ClassCastException if fragment_home's root
        // is another type.
        val swipeRefreshLayout = view as SwipeRefreshLayout
        val warningCard = ViewFinder.find<FrameLayout>(view, R.id.warning_card_layout)
            ?:
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.warning_card_layout)}")
        val warningMessage = ViewFinder.find<MaterialTextView>(view, R.id.warning_message_text_view)
            ?:
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.warning_message_text_view)}")
        ViewFinder.find<ImageView>(view, R.id.warning_right_arrow_image_view)
            ?:
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.warning_right_arrow_image_view)}")
        val warningTitle = ViewFinder.find<MaterialTextView>(view, R.id.warning_title_text_view)
            ?:
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.warning_title_text_view)}")
        ViewFinder.find<AppCompatImageView>(view, R.id.wemo_protection_new_tag_image_view) ?:
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.wemo_protection_new_tag_image_view)}")
        ViewFinder.find<MaterialTextView>(view, R.id.ride_safety_alert_label)
            ?:
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ride_safety_alert_label)}")
        ViewFinder.find<MaterialTextView>(view, R.id.ride_safety_text_view)
            ?:
                throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.ride_safety_text_view)}")
        // swipeRefreshLayout is passed twice, as the binding root and as its own field.
        return HomeViewBinding(
            swipeRefreshLayout,
            contentBinding,
            recipesView,
            licenseInfoLayout,
            contactUsItem,
            historyItem,
            insuranceItem,
            inviteItem,
            paymentItem,
            purchaseItem,
            redeemItem,
            rewardItem,
            rideSafetyItem,
            swipeRefreshLayout,
            warningCard,
            warningMessage,
            warningTitle
        )
    }

    override fun setupView(binding: HomeViewBinding, savedInstanceState: Bundle?) {
        val rootView = binding.accountPlanCard.accountPlanCardLayout
        // Top window insets are applied to the card layout through AppBarLayoutTopPaddingListener.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, AppBarLayoutTopPaddingListener(7))
        this.swipeRefreshLayout = binding.swipeRefreshLayout
        this.swipeRefreshLayout.setOnRefreshListener(this)
        // Pull to refresh is disabled right after the listener is set, so the swipe gesture does
        // not reach onRefresh while it stays disabled.
        swipeRefreshLayout.setEnabled(false)

        val cardBinding = binding.accountPlanCard
        this.userSettingsTextView = cardBinding.userSettingsTextView
        this.userNameTextView = cardBinding.userNameTextView
        this.userCategoryTextView = cardBinding.userCategoryTextView
        this.accountStatusTextView = cardBinding.accountStatusTextView
        this.accountPlanTextView = cardBinding.accountPlanTextView
        this.memberStatusTextView = cardBinding.memberStatusTextView
        this.userEmailTextView = cardBinding.userEmailTextView
        this.warningLayout = binding.warningCardLayout
        this.driverLicenseInfoLayout = binding.driverLicenseInfoLayout
        this.warningMessageTextView = binding.warningMessageTextView
        this.warningTitleTextView = binding.warningTitleTextView
        this.listItemRideSafety = binding.rideSafetyListItem
        this.listItemPayment = binding.paymentListItem
        this.listItemHistory = binding.historyListItem
        this.listItemPurchase = binding.purchaseListItem
        this.listItemInvite = binding.inviteListItem
        this.listItemRedeem = binding.redeemListItem
        this.listItemReward = binding.rewardListItem
        this.listItemInsurance = binding.insuranceListItem
        // Insurance is hidden when no app config is cached yet or when the config reports WeMo
        // protection as unavailable; its throttled click is still registered below.
        val config = presenter.navigator.getCachedAppConfig()
        if (config == null || !config.isWeMoProtectionAvailable) {
            listItemInsurance.setVisibility(View.GONE)
        }
        this.listItemContactUs = binding.contactUsListItem
        this.dividerView = cardBinding.dividerView
        this.composeView = binding.repositoryRecipes
        // Vehicle rows, pass entry and settings badge of the account card (not in HomeViewBinding).
        val root = binding.root
        // requireViewById throws IllegalArgumentException on a missing id, failing fast like the
        // lookups in createBinding.
        this.wemoPassAccount = root.requireViewById(R.id.wemo_pass_account_text_view)
        this.bikeStatusTextView = root.requireViewById(R.id.bike_status_text_view)
        this.scooterStatusTextView = root.requireViewById(R.id.scooter_status_text_view)
        this.carStatusTextView = root.requireViewById(R.id.car_status_text_view)
        this.accountSettingsBadge = root.requireViewById(R.id.account_settings_badge)

        // Composable Content Setup
        this.composeView.setViewCompositionStrategy(DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        // With the strategy set above, the composition is disposed when the view lifecycle is
        // destroyed, so content built from this fragment does not outlive its view.
        val content = InviteCodeBanner.content(this)
        this.composeView.setContent(content)

        // Click Listeners
        warningLayout.setOnClickListener(this)
        driverLicenseInfoLayout.setOnClickListener(this)
        userCategoryTextView.setOnClickListener(this)
        userSettingsTextView.setOnClickListener(this)

        // Throttled list item clicks
        addDisposable(UiUtils.onThrottledClick(listItemRideSafety, clickDelayMillis, HomeItemClickAction(this, 2)))
        // The second HomeItemClickAction argument picks its branch: ride safety 2, payment 3,
        // history 4, purchase 5, invite 6, redeem 7, reward 8, insurance 0, contact us 1; each
        // result is passed to addDisposable.
        addDisposable(UiUtils.onThrottledClick(listItemPayment, clickDelayMillis, HomeItemClickAction(this, 3)))
        addDisposable(UiUtils.onThrottledClick(listItemHistory, clickDelayMillis, HomeItemClickAction(this, 4)))
        addDisposable(UiUtils.onThrottledClick(listItemPurchase, clickDelayMillis, HomeItemClickAction(this, 5)))
        addDisposable(UiUtils.onThrottledClick(listItemInvite, clickDelayMillis, HomeItemClickAction(this, 6)))
        addDisposable(UiUtils.onThrottledClick(listItemRedeem, clickDelayMillis, HomeItemClickAction(this, 7)))
        addDisposable(UiUtils.onThrottledClick(listItemReward, clickDelayMillis, HomeItemClickAction(this, 8)))
        addDisposable(UiUtils.onThrottledClick(listItemInsurance, clickDelayMillis, HomeItemClickAction(this, 0)))
        addDisposable(UiUtils.onThrottledClick(listItemContactUs, clickDelayMillis, HomeItemClickAction(this, 1)))
    }
}
