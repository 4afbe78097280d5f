/*
 * Shows the point shop as a bottom sheet with a toolbar, category tabs, a pager and the user's
 * point balance. createBinding builds the view binding by hand, and setupView stores its views in
 * lateinit fields. onViewStateRestored then attaches the presenter, logs a page view and asks the
 * presenter to load products. It loads either for the category of a stored deep link or with no
 * key. CategoryPageListener and DeferredLayoutListener read presenter and viewPager directly, so
 * those fields must be set before those listeners fire.
 */
package app.point.detail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.data.Dispatcher
import app.navigation.ComponentManager
import app.di.HostContract
import app.analytics.AnalyticsBundles
import app.home2.HomeFragment
import app.support2.UiUtils
import app.ui.binding.PointListBinding
import app.ui.binding.ToolbarCoordinatorBinding
import app.util.ViewFinder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.model.domain.PointInfo
import com.lanvoza.point.PointDetailActivity
import com.lanvoza.utils.DeepLinkHelper
import java.text.DecimalFormat
import java.text.Format
import com.lanvoza.R

class PointListFragment : InjectedBottomSheetFragment<androidx.viewbinding.ViewBinding>(), ComponentManager, HostContract {

    /**
     * Must be set before onViewStateRestored, which reads it first. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: PointPresenter
    /**
     * These four are assigned in setupView and must not be read before it runs.
     */
    lateinit var rootLayout: LinearLayout
    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager2
    lateinit var pointTextView: MaterialTextView

    public override fun handleDeepLink(deep: DeepLinkHelper.DeepLink, bundle: Bundle?) {
        // Without a productkey parameter the key is null, and products load with no category
        // preselected.
        val productKey = deep.parameters.get("productkey")
        presenter.loadPointProducts(productKey)
        // A product link opens that product over the list (PointDetailActivity loads it by id).
        val productId = deep.parameters["id"]
        // A product opens only when the redirection is ProductDetail and an id is present. A link
        // without an id just loads the list.
        if (deep.redirection == "ProductDetail" && productId != null) {
            startActivity(Intent(requireContext(), PointDetailActivity::class.java).putExtra("key_deeplink_item_id", productId))
            // Opened once: a rebuilt view keeps the link's category but opens no product again.
            arguments?.putParcelable("key-deeplink", deep.copy(parameters = deep.parameters - "id"))
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setHasOptionsMenu(true)
    }

    public override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        val pointPresenter = presenter
        val lifecycle = viewLifecycleOwner.lifecycle
        // The presenter is tied to the view's lifecycle, not the fragment's, so it follows each
        // view rebuild.
        pointPresenter.attachView(this, lifecycle)
        val tracker = pointPresenter.tracker
        val bundleV2 = AnalyticsBundles.createBundle(tracker, "view", "point_page")
        val shopPageDisplay = TrackingEvent.SHOP_PAGE_DISPLAY
        bundleV2.putString("description", shopPageDisplay.getDescription())
        AnalyticsBundles.putTwoRawValues(InteractionType.DISPLAY, bundleV2, "action", shopPageDisplay, "object")
        // Logged on every state restore, so each rebuilt view adds one display event.
        Dispatcher.logEventDefault(tracker.analytics, "wemo_points", bundleV2, 4)
        // Null arguments or no stored link both lead to the plain load with a null key.
        val deepLink: DeepLinkHelper.DeepLink? =
            arguments?.getParcelable<DeepLinkHelper.DeepLink>("key-deeplink")
        // A deep link in the arguments takes precedence. Arguments are read again on every
        // restore, so the link's category is chosen again each time.
        if (deepLink != null) {
            handleDeepLink(deepLink, arguments)
        } else {
            presenter.loadPointProducts(null)
        }
    }

    override fun createBinding(inflater: LayoutInflater): androidx.viewbinding.ViewBinding {
        // Inflated with no parent, so the root's layout params come from the bottom sheet, and the
        // root must be a LinearLayout for the binding.
        val view = inflater.inflate(R.layout.fragment_point_list, null, false)
        val toolbarId = R.id.point_list_toolbar
        // The toolbar, tabs and pager are looked up in that order. The first one missing throws
        // NullPointerException naming its resource id.
        val toolbarView = ViewFinder.findChild(view, R.id.point_list_toolbar)
        if (toolbarView != null) {
            val toolbarCoordinatorBinding = ToolbarCoordinatorBinding.bind(toolbarView)
            val tabsId = R.id.point_list_tabs
            val tabLayout = ViewFinder.findChild(view, R.id.point_list_tabs) as TabLayout?
            if (tabLayout != null) {
                val pagerId = R.id.point_list_pager
                val viewPager2 = ViewFinder.findChild(view, R.id.point_list_pager) as ViewPager2?
                if (viewPager2 != null) {
                    return PointListBinding(view as LinearLayout, toolbarCoordinatorBinding, tabLayout, viewPager2)
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(
                        view.getResources().getResourceName(pagerId)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(
                    view.getResources().getResourceName(tabsId)))
            }
        } else {
            throw NullPointerException("Missing required view with ID: ".plus(
                view.getResources().getResourceName(toolbarId)))
        }
    }

    override fun setupView(binding: androidx.viewbinding.ViewBinding, bundle: Bundle?) {
        // Expects the PointListBinding that createBinding returns. Any other binding fails the
        // cast.
        val listBinding = binding as PointListBinding
        val toolbar = listBinding.toolbarBinding.toolbar as Toolbar
        // If the title view is absent, the safe call skips setting the title.
        toolbar.findViewById<TextView>(R.id.toolbar_coordinator_material_text_view2)?.text = getString(R.string.point_list_title)
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_navigation_back)
        // Navigation and title clicks share ClickRouter, told apart only by the codes 0 and 1.
        toolbar.setNavigationOnClickListener(ClickRouter(this, 0))
        rootLayout = listBinding.root
        tabLayout = listBinding.tabLayout
        viewPager = listBinding.viewPager
        pointTextView = listBinding.toolbarBinding.titleText as MaterialTextView
        pointTextView.setOnClickListener(ClickRouter(this, 1))
    }

    fun showMessage(num: Int?) {
        val parent = parentFragment
        // When the parent is not a HomeFragment, no chrome changes, but the message still shows.
        val home: HomeFragment? = if (parent is HomeFragment) parent else null
        // This hides the main chrome, and loadPointProducts in PointPresenter sets it visible
        // again. A null num hides the chrome but shows no message.
        home?.setMainChromeVisible(false, null)
        if (num != null) UiUtils.showMessage(this, num)
    }

    fun showPointInfo(pointInfo: PointInfo?) {
        // A null balance hides the amount view entirely instead of showing zero.
        if (pointInfo == null) {
            pointTextView.visibility = View.GONE
        } else {
            pointTextView.visibility = View.VISIBLE
            // Groups thousands using the default locale's separator, so 12345 becomes 12,345 in an
            // English locale.
            val format: Format = DecimalFormat("#,###")
            pointTextView.text = format.format(pointInfo.amount)
        }
    }
}
