/*
 * Shows a user's coupons in three sections: ongoing coupons with a running countdown, available
 * coupons with their end date, and past coupons in a RecyclerView. createBinding inflates the
 * layout, and setupView copies its views into the lateinit fields. That copying must happen before
 * showCoupons, showEmptyView or hideLayout run. onViewStateRestored attaches the presenter, logs a
 * display event and starts the fetch. Every CountDownTimer started for an ongoing card is kept in
 * countDownTimers so it can be cancelled when the view is destroyed or the list is reloaded.
 */
package app.coupon

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.data.Dispatcher
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import androidx.core.content.ContextCompat
import app.di.HostContract
import app.analytics.AnalyticsBundles
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.home2.HomeFragment
import app.parkinglot.StatusCardView
import app.support2.UiUtils
import app.ui.binding.CouponFragmentBinding
import app.ui.binding.ToolbarCoordinatorBinding
import app.util.ViewFinder
import app.util.formatDate
import androidx.viewbinding.ViewBinding
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R
import com.lanvoza.model.domain.Coupon
import com.lanvoza.model.domain.Error

class CouponFragment : ComponentViewFragment<ViewBinding>(), HostContract {
    /**
     * Holds each timer started in showCoupons so onDestroyView and the reload in onActivityResult
     * can cancel them; otherwise a timer would keep running after its card is discarded.
     */
    val countDownTimers = ArrayList<CountDownTimer>()
    
    /**
     * Not assigned in this class, so it must be set from outside before onViewStateRestored first
     * uses it.
     */
    lateinit var presenter: CouponPresenter
    /**
     * The view fields below are set in setupView; the using and available layouts each contain
     * their own title view, which hideLayout puts back after clearing them.
     */
    lateinit var usingLayout: LinearLayout
    lateinit var usingTitle: MaterialTextView
    lateinit var availableLayout: LinearLayout
    lateinit var availableTitle: MaterialTextView
    lateinit var pastLayout: LinearLayout
    lateinit var recyclerView: RecyclerView
    lateinit var emptyView: LinearLayout
    lateinit var howChangeText: MaterialTextView
    lateinit var adapter: ItemAdapter

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels every running countdown and empties the list, so no timer outlives the view its
        // cards belonged to.
        for (timer in countDownTimers) {
            timer.cancel()
        }
        countDownTimers.clear()
    }

    
    /**
     * Runs once the view exists, so each recreation of the view re-attaches the presenter to the
     * new view lifecycle, logs the page-display event again and refetches the coupons, even if the
     * fetch then fails.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.attachView(this, viewLifecycleOwner.lifecycle)
        val analyticsTracker = presenter.analyticsTracker
        val bundle = AnalyticsBundles.createBundle(analyticsTracker, "view", "coupon_page")
        val event = TrackingEvent.COUPON_MAIN_DISPLAY
        bundle.putString("description", event.description)
        AnalyticsBundles.putEvent(InteractionType.DISPLAY, bundle, "action", event, "object")
        Dispatcher.logEventDefault(analyticsTracker.tracker, "wemo_points", bundle, 4)
        presenter.fetchCoupons()
    }
    
    private fun setupToolbar(toolbar: Toolbar) {
        val toolbarTitle = toolbar.requireViewById<TextView>(R.id.toolbar_title)
        toolbarTitle.text = getString(R.string.coupon_title)
        
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener(NavigationClickListener(this, 1))
    }
    
    /**
     * Splits newUsing by whether a coupon has expireInSeconds and fills the past list from
     * coupons. For example, newUsing with expireInSeconds 90, 30 and null gives two ongoing cards
     * with 90000 ms and 30000 ms timers and one available card. A null or empty newUsing clears
     * and hides both upper sections. A null or empty coupons hides the past section but leaves the
     * adapter's old items in place. Cards are appended to the layouts, and the reload path clears
     * the old ones through showCoupons(null, null).
     */
    fun showCoupons(newUsing: List<Coupon>?, coupons: List<Coupon>?) {
        if (newUsing?.isNotEmpty() == true) {
            emptyView.visibility = View.GONE
            // ongoing
            val onGoingCoupons = ArrayList<Coupon>()
            
            usingLayout.visibility = View.VISIBLE
            availableLayout.visibility = View.VISIBLE
            
            for (coupon in newUsing) {
                // A non-null expireInSeconds marks a coupon as ongoing, and the available pass
                // below uses the opposite test, so each coupon lands in exactly one section.
                if (coupon.expireInSeconds != null) {
                    onGoingCoupons.add(coupon)
                }
            }
            if (onGoingCoupons.isEmpty()) {
                usingLayout.visibility = View.GONE
            } else {
                usingLayout.visibility = View.VISIBLE
                for (coupon in onGoingCoupons) {
                    val statusCardView = StatusCardView(requireContext())
                    val expireInSecond = coupon.expireInSeconds
                    statusCardView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    statusCardView.titleTextView.text = coupon.pointProduct.title
                    statusCardView.stateTextView.setTextColor(
                        ContextCompat.getColor(statusCardView.context, R.color.coupon_using_state)
                    )
                    presenter.imageLoader.displayImage(
                        statusCardView.context,
                        coupon.pointProduct.thumbnailUrl,
                        statusCardView.iconView,
                        -1
                    )
                    statusCardView.setListener(CouponClickListener(this, coupon, 0))
                    if (expireInSecond != null) {
                        // The Long literal makes the product a Long, so 90 seconds becomes 90000
                        // ms; the timer is also handed the card and the coupon's redeemedAt.
                        val countDownTimer = CouponCountDownTimer(expireInSecond * 1000L, statusCardView, coupon.redeemedAt)
                        countDownTimer.start()
                        countDownTimers.add(countDownTimer)
                    }
                    usingLayout.addView(statusCardView)
                }
            }
            
            // available
            val availableCoupons = ArrayList<Coupon>()
            for (coupon in newUsing) {
                if (coupon.expireInSeconds == null) {
                    availableCoupons.add(coupon)
                }
            }
            if (availableCoupons.isEmpty()) {
                availableLayout.visibility = View.GONE
            } else {
                availableLayout.visibility = View.VISIBLE
                for (coupon in availableCoupons) {
                    val statusCardView = StatusCardView(requireContext())
                    statusCardView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    statusCardView.titleTextView.text = coupon.pointProduct.title
                    // Available cards show the end of the redemption window through
                    // coupon_state_available_date; ongoing cards get no state text here.
                    val statusString = getString(R.string.coupon_state_available_date, coupon.redeemEndAt.formatDate())
                    statusCardView.stateTextView.text = statusString
                    statusCardView.stateTextView.setTextColor(
                        ContextCompat.getColor(statusCardView.context, R.color.coupon_available_state)
                    )
                    presenter.imageLoader.displayImage(
                        statusCardView.context,
                        coupon.pointProduct.thumbnailUrl,
                        statusCardView.iconView,
                        -1
                    )
                    statusCardView.setListener(CouponClickListener(this, coupon, 1))
                    availableLayout.addView(statusCardView)
                }
            }
        } else {
            // Both upper sections are cleared and hidden; emptyView is not made visible here,
            // which is left to showEmptyView.
            hideLayout(usingLayout)
            hideLayout(availableLayout)
        }
        if (coupons?.isNotEmpty() == true) {
            emptyView.visibility = View.GONE
            // past
            pastLayout.visibility = View.VISIBLE
            // The cast holds because setupView builds ItemAdapter(0), whose constructor starts
            // with an ArrayList; the list is replaced in place and the whole RecyclerView is
            // redrawn.
            val items = adapter.items as ArrayList<Any?>
            items.clear()
            items.addAll(coupons)
            adapter.notifyDataSetChanged()
        } else {
            pastLayout.visibility = View.GONE
        }
    }
    
    /**
     * removeAllViews also drops the section title, so it is added back for the using and available
     * layouts, and later cards are appended after it; any other layout is only emptied and hidden.
     */
    fun hideLayout(layout: LinearLayout) {
        layout.removeAllViews()
        when (layout.id) {
            usingLayout.id -> {
                usingLayout.addView(usingTitle)
            }
            availableLayout.id -> {
                availableLayout.addView(availableTitle)
            }
        }
        layout.visibility = View.GONE
    }
    
    fun showEmptyView() {
        emptyView.visibility = View.VISIBLE
        howChangeText.setOnClickListener(NavigationClickListener(this, 0))
    }
    
    /**
     * Switches the parent HomeFragment's chrome off, the reverse of what CouponPresenter does
     * before each request, then shows a toast only when a resource id is given.
     */
    fun showErrorMessage(resourceId: Int?) {
        if (parentFragment is HomeFragment) {
            (parentFragment as HomeFragment).setMainChromeVisible(false, null)
        }
        resourceId?.let {
            with(UiUtils) { showFormattedToast(it) }
        }
    }

    /**
     * Inflates without a parent and looks up each required child, throwing a NullPointerException
     * that names the missing id; the root must be a LinearLayout for the final cast.
     */
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val root = inflater.inflate(R.layout.fragment_coupon, null, false)
        val howChangeText = ViewFinder.findChildViewById(root, R.id.how_change_text) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.how_change_text))
        val toolbarView = ViewFinder.findChildViewById(root, R.id.toolbar_binding)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.toolbar_binding))
        val toolbarBinding = ToolbarCoordinatorBinding.bind(toolbarView)
        val emptyView = ViewFinder.findChildViewById(root, R.id.empty_view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.empty_view))
        val availableLayout = ViewFinder.findChildViewById(root, R.id.available_layout) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.available_layout))
        val availableTitle = ViewFinder.findChildViewById(root, R.id.available_title) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.available_title))
        val pastLayout = ViewFinder.findChildViewById(root, R.id.past_layout) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.past_layout))
        val usingLayout = ViewFinder.findChildViewById(root, R.id.using_layout) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.using_layout))
        val usingTitle = ViewFinder.findChildViewById(root, R.id.using_title) as MaterialTextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.using_title))
        val recyclerView = ViewFinder.findChildViewById(root, R.id.recyclerview) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.recyclerview))
        return CouponFragmentBinding(
            root as LinearLayout,
            howChangeText,
            toolbarBinding,
            emptyView,
            availableLayout,
            availableTitle,
            pastLayout,
            usingLayout,
            usingTitle,
            recyclerView,
        )
    }

    /**
     * The cast matches what createBinding returned; until this runs, the show methods would fail
     * on uninitialized fields.
     */
    override fun setupView(binding: ViewBinding, savedInstanceState: Bundle?) {
        val binding = binding as CouponFragmentBinding
        setupToolbar(binding.toolbarBinding.toolbar as Toolbar)

        this.usingLayout = binding.usingLayout
        this.usingTitle = binding.usingTitle
        this.availableLayout = binding.availableLayout
        this.availableTitle = binding.availableTitle
        this.pastLayout = binding.pastLayout
        this.recyclerView = binding.recyclerview
        this.emptyView = binding.emptyView
        this.howChangeText = binding.howChangeText
        this.adapter = ItemAdapter(0)

        // Declares that content changes do not alter the RecyclerView's own size, so it skips
        // re-measuring itself on updates.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // For request code 781 the countdowns are stopped, the sections are cleared through
            // showCoupons(null, null) and the coupons are fetched again; the result code is not
            // checked and other request codes are ignored.
            781 -> {
                for (timer in countDownTimers) {
                    timer.cancel()
                }
                countDownTimers.clear()
                showCoupons(null, null)
                presenter.fetchCoupons()
            }
        }
    }

    /**
     * Failure dialog with an empty title and the error's message; it has no negative button and is
     * not dismissed by touches outside it.
     */
    fun showError(error: Error) {
        val statusDialog = StatusDialog(requireContext(), StatusType.FAIL)
        statusDialog.setTitle("")
        statusDialog.setMessage(getString(error.stringResource), false)
        statusDialog.showNegativeButton = false
        statusDialog.cancelableOutside = false
        statusDialog.show()
    }
}
