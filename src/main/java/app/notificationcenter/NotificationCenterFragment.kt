/*
 * Hosts the notification center screen: it builds its view binding by hand, wires up the tab
 * layout and view pager, and hands data work to NotificationCenterPresenter. On each view state
 * restore it attaches itself to the presenter and subscribes to the read categories and to a fresh
 * category request. It then handles any deep link left in its arguments. The presenter and
 * NotificationPageChangeListener reach back into the public fields (tabKeys, tabLayout, viewPager,
 * tabsState), and the lateinit views must be set in setupView before onResume or the page listener
 * reads them. The page listener is registered in onResume and removed in onPause, and the loading
 * dialog is owned here and dismissed when the view is destroyed.
 */
package app.notificationcenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.appbar.RefreshHelper
import app.core.RemoteRentRepository
import app.di.HostContract
import app.dialog3.LoadingDialog
import app.mvp.MvpView
import app.scheduler.SchedulerHolder
import app.support2.UiUtils
import app.ui.ListHost
import app.ui.NotificationListFragment
import app.ui.binding.NotificationCenterBinding
import app.util.subscribeWithCallback
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.lanvoza.R
import com.lanvoza.model.domain.Transaction
import com.lanvoza.notificationcenter.LinePayCallbackState
import com.lanvoza.utils.DeepLinkHelper.DeepLink

class NotificationCenterFragment : HiltInjectableFragment<ViewBinding>(), MvpView, HostContract {

    /**
     * The current loading dialog, replaced by showLoading and set back to null once the view is
     * destroyed.
     */
    private var loadingDialog: LoadingDialog? = null

    lateinit var presenter: NotificationCenterPresenter
    lateinit var appBarLayout: AppBarLayout
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2
    lateinit var imageView: ImageView
    /**
     * Maps each category key to its tab; NotificationPageChangeListener searches it by value to
     * find the key of the selected tab.
     */
    val tabKeys = mutableMapOf<String, TabLayout.Tab>()
    var tabsState: NotificationSettingsDialog? = null
    /**
     * This is lazy so the one instance registered in onResume is the same one unregistered in
     * onPause; a new instance would leave the old callback attached.
     */
    private val pageChangeCallback by lazy { NotificationPageChangeListener(this) }

    // The presenter and its callbacks read these under other names.
    var systemNotificationDialog: NotificationSettingsDialog?
        get() = tabsState
        set(value) {
            tabsState = value
        }

    val categoryTabs: MutableMap<String, TabLayout.Tab>
        get() = tabKeys

    /**
     * Null means there is nothing to show, so callers can pass a resource that may be absent
     * without checking it first.
     */
    fun showMessage(messageRes: Int?) {
        if (messageRes != null) UiUtils.showMessage(this, messageRes)
    }


    /**
     * Builds a PostState for the id parameter and either queues it or loads it at once; a link
     * without an id does nothing.
     */
    override fun handleDeepLink(deepLink: DeepLink?, extras: Bundle?) {
        if (!deepLink!!.parameters.containsKey("id")) return
        val postId = deepLink.parameters["id"] ?: return
        val isOpenFromNotification =
            extras?.getBoolean("informationPostId") ?: false
        val isPaid: Boolean = extras?.getBoolean("key-ispaid") ?: false
        val transaction: Transaction? =
            extras?.getParcelable("key-transaction")
        var postState: PostState = PostState(postId, false, null, null)
        // The branches are exclusive and a notification open wins: with both the flag and a
        // transaction present, the state gets isOpenFromNotification true and no
        // LinePayCallbackState.
        when {
            isOpenFromNotification -> postState = postState.copy(isOpenFromNotification = true)
            transaction != null -> postState =
                postState.copy(linePayCallbackState = LinePayCallbackState(isPaid, transaction))
        }
        // While the presenter holds no categories, the post is only queued in pendingPosts;
        // otherwise each ListHost child list is refreshed first and then the post is loaded.
        if (presenter.categories.isNullOrEmpty()) {
            presenter.pendingPosts += postState
        } else {
            val view = presenter.view as NotificationCenterFragment?
            view?.childFragmentManager?.fragments?.forEach {
                (it as? ListHost)?.let { host ->
                    val listFragment = host as NotificationListFragment
                    listFragment.onRefresh()
                    // (onRefresh reloads the list and lets paging restart)
                }
            }
            presenter.loadInformationPost(postId, postState)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        loadingDialog?.cancelAndDismiss()
        loadingDialog = null
    }

    override fun onPause() {
        super.onPause()
        // This is paired with the registration in onResume, so page changes are not handled while
        // the fragment is paused.
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onResume() {
        super.onResume()

        presenter.updateSystemNotificationSwitch() // update system switch
        viewPager.registerOnPageChangeCallback(pageChangeCallback) // add pageListener

    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Attaching with the view lifecycle ties the presenter to this view instance rather than
        // to the fragment, which can outlive its view.
        presenter.attachView(this, viewLifecycleOwner.lifecycle)

        presenter.addSubscription(
            presenter.readCategories.subscribeWithCallback(
                onNext = NotificationCenterCallbacks.readCategoriesCallback(presenter)
            )
        )

        // Categories are requested again on every view state restore, observed on
        // SchedulerHolder.scheduler.
        presenter.addSubscription(
            (presenter.repository as RemoteRentRepository).api.getInformationPostCategories()
                .observeOn(SchedulerHolder.scheduler)
                .doOnSubscribe(NotificationCenterCallbacks.categoriesSubscribeCallback(presenter))
                .doOnDispose(NotificationCenterCallbacks.categoriesDisposeAction(presenter))
                .doOnNext(NotificationCenterCallbacks.categoriesNextCallback(presenter))
                .subscribeWithCallback(
                    onError = NotificationCenterCallbacks.categoriesErrorCallback(presenter),
                    onNext = NotificationCenterCallbacks.categoriesCallback(presenter)
                )
        )
        // RefreshHelper receives this fragment and is told of every app bar offset change.
        appBarLayout.addOnOffsetChangedListener(RefreshHelper(this))
        val deepLink = arguments?.getParcelable<DeepLink>("key-deeplink")
        if (deepLink != null) {
            handleDeepLink(deepLink, arguments)
            // Removing the link stops a later view state restore from handling the same deep link
            // a second time.
            arguments?.remove("key-deeplink")
        }
    }

    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val rootView: View = inflater.inflate(R.layout.fragment_notification_center, null, false)
        // missingId moves forward before each lookup, so a failed lookup names that view; for
        // example, a layout without tab_layout ends in the exception for R.id.tab_layout.
        var missingId = R.id.app_bar_layout
        val appBarLayout = ViewBindings.findChildViewById<AppBarLayout>(rootView, R.id.app_bar_layout)
        if (appBarLayout != null) {
            missingId = R.id.collapsing_toolbar
            val collapsingToolbar =
                ViewBindings.findChildViewById<CollapsingToolbarLayout>(rootView, R.id.collapsing_toolbar)
            if (collapsingToolbar != null) {
                missingId = R.id.imageView
                val imageView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.imageView)
                if (imageView != null) {
                    missingId = R.id.tab_layout
                    val tabLayout = ViewBindings.findChildViewById<TabLayout>(rootView, R.id.tab_layout)
                    if (tabLayout != null) {
                        missingId = R.id.view_pager
                        val viewPager =
                            ViewBindings.findChildViewById<ViewPager2>(rootView, R.id.view_pager)
                        if (viewPager != null) {
                            missingId = R.id.toolbar_cart
                            val toolbarCart =
                                ViewBindings.findChildViewById<MaterialToolbar>(rootView, R.id.toolbar_cart)
                            if (toolbarCart != null) {
                                // toolbar_cart is only checked for presence; the binding keeps the
                                // root and the other four views.
                                return NotificationCenterBinding(
                                    rootView as CoordinatorLayout,
                                    appBarLayout,
                                    imageView,
                                    tabLayout,
                                    viewPager
                                )
                            }
                        }
                    }
                }
            }
        }
        val missingResourceName =
            rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $missingResourceName")
    }


    override fun setupView(viewBinding: ViewBinding, savedInstanceState: Bundle?) {
        val binding = viewBinding as NotificationCenterBinding
        appBarLayout = binding.appBarLayout
        tabLayout = binding.tabLayout
        viewPager = binding.viewPager
        imageView = binding.imageView
        // The click subscription is handed to addDisposable, and taps are throttled with a 1500 ms
        // window before the settings dialog is requested.
        addDisposable(
            UiUtils.onThrottledClick(
                imageView,
                1500
            ) {
                presenter.showNotificationSettingsDialog()
            }
        )
    }

    /**
     * A dialog that is no longer showing is left alone. With show true a new dialog replaces the
     * reference; with show false the old reference stays.
     */
    fun showLoading(show: Boolean) {
        // only a dialog that is still showing gets dismissed
        loadingDialog?.takeIf { it.dialog?.isShowing == true }?.cancelAndDismiss()
        if (show) {
            loadingDialog = LoadingDialog(requireContext(), 0).also { it.showLoading(null) }
        }
    }
}
