/*
 * Hosts the reward main screen: it builds its view binding by hand, wires listeners and pagers,
 * and starts one combined load of point info, coupons, featured quests and point products each
 * time the view state is restored. The combined result reaches RewardMainCallback with action 2,
 * which writes into the public lateinit view fields and adapters set up here. These must therefore
 * be assigned before that result arrives. The presenter holds the disposables and the attached
 * view, and the callback reaches this fragment back through presenter.view.
 */
package app.quest

import app.point.detail.PointProductAdapter
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.callbacks.RewardLoadingStart
import app.callbacks.RewardLoadingEnd
import combiners.StateCombiner
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.view.widget.WemoNestedScrollView
import app.analytics.AnalyticsBundles
import app.di.HostContract
import app.ui.binding.RewardMainBinding
import errors.ErrorCallback
import functions.RxFunctions
import javax.inject.Inject
import me.relex.circleindicator.CircleIndicator3
import operators.SingleActionOperator
import operators.SingleCallbackOperator
import operators.SingleOperator
import reactive.ZipSources
import reactive.ZipCombiner
import repositories.RewardRepositoryImpl
import app.scheduler.SchedulerHolder
import app.analytics.EventReporter
import app.support2.UiUtils
import app.util.DensityUtils
import app.util.ViewFinder
import app.util.subscribeByObservable

class RewardMainFragment : HiltQuestPageFragment<RewardMainBinding>(), HostContract {

    /**
     * These fields are public so RewardMainCallback can write to them; they are assigned from the
     * binding in setupView. Reading one earlier throws UninitializedPropertyAccessException.
     */
    lateinit var pointAmountText: MaterialTextView
    lateinit var myCouponButton: MaterialTextView
    lateinit var viewPager: ViewPager2
    lateinit var circleIndicator: CircleIndicator3
    lateinit var suggestedTitle: MaterialTextView
    lateinit var suggestedDescription: MaterialTextView
    lateinit var suggestedViewPager: ViewPager2
    lateinit var suggestedCircleIndicator: CircleIndicator3
    lateinit var emptyView: MaterialTextView
    lateinit var layoutAllMission: FrameLayout

    /**
     * Injected; attached to this fragment with the view lifecycle in onViewStateRestored, and also
     * the source of analytics, the repository and the image loader.
     */
    @Inject
    lateinit var presenter: QuestListModelFactory

    /**
     * Both adapters are created in setupView; the callback replaces their item lists in place.
     */
    lateinit var adapter: FeatureQuestAdapter
    lateinit var suggestedAdapter: PointProductAdapter

    /**
     * Runs each time the view is recreated, so the display event is reported and all four requests
     * are issued again on every recreation.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Attaching comes first because RewardMainCallback finds the fragment through
        // presenter.view.
        this.presenter.attachView(this, this.viewLifecycleOwner.lifecycle)

        val rewardPresenter = presenter
        val analyticsLogger = rewardPresenter.analyticsLogger
        // Builds the display event for the main page and sends it through EventReporter under
        // "reward".
        val bundle = AnalyticsBundles.createBundle(analyticsLogger, "view", "main_page")
        val event = TrackingEvent.REWARD_MAIN_DISPLAY
        bundle.putString("description", event.description)
        AnalyticsBundles.putEvent(InteractionType.DISPLAY, bundle, "action", event, "object")
        EventReporter.report(analyticsLogger.tracker, "reward", bundle, 4)

        // Point info, coupons, featured quests and point products are loaded together
        val repository = rewardPresenter.rewardRepository
        val pointInfoSource = SingleOperator(
            repository.getPointInfo().map(RewardMainMappers.POINT_INFO_MAPPER),
            RewardMainMappers.POINT_INFO_FALLBACK,
            2
        )
        // The cast throws ClassCastException if the injected repository is not a
        // RewardRepositoryImpl; the other three sources call its service directly.
        val service = (repository as RewardRepositoryImpl).service
        // Each request is mapped into its part of the state and paired with a fallback from
        // RewardMainMappers.
        val couponsSource = SingleOperator(
            service.getCoupons(true).observeOn(SchedulerHolder.scheduler()).map(RewardMainMappers.COUPONS_MAPPER),
            RewardMainMappers.COUPONS_FALLBACK,
            2
        )
        val featuredQuestsSource = SingleOperator(
            service.getFeaturedQuestPhases().observeOn(SchedulerHolder.scheduler())
                .map(RewardMainMappers.FEATURED_QUESTS_MAPPER),
            RewardMainMappers.FEATURED_QUESTS_FALLBACK,
            2
        )
        val pointProductsSource = SingleOperator(
            service.getPointProducts(null, true, null, null, null).observeOn(SchedulerHolder.scheduler())
                .map(RewardMainMappers.POINT_PRODUCTS_MAPPER),
            RewardMainMappers.POINT_PRODUCTS_FALLBACK,
            2
        )
        // The four sources are zipped in the same order as RewardMainState's fields;
        // RewardMainCallback casts the emitted value to RewardMainState.
        val stateSource = ZipSources.zipSources(
            ZipCombiner.DEFAULT,
            StateCombiner(28),
            pointInfoSource,
            couponsSource,
            featuredQuestsSource,
            pointProductsSource
        )
        // RewardLoadingStart and RewardLoadingEnd wrap the zipped load. The subscription joins the
        // presenter's disposables, with ErrorCallback in the error position and action 2 receiving
        // the state.
        val hookedSource = SingleCallbackOperator(stateSource, RewardLoadingStart(rewardPresenter), RxFunctions.EMPTY, 2)
        rewardPresenter.addDisposable(
            subscribeByObservable(
                SingleActionOperator(hookedSource, RewardLoadingEnd(rewardPresenter), 1),
                ErrorCallback(13),
                RewardMainCallback(rewardPresenter, 2),
                2
            )
        )
    }

    /**
     * Looks up each required child in a fixed order, stops at the first one missing, and throws
     * NullPointerException naming it. For example, if the empty view is absent, the message reads
     * "Missing required view with ID: <package>:id/reward_main_empty".
     */
    override fun createBinding(inflater: LayoutInflater): RewardMainBinding {
        // Inflated without a parent, so root layout params are not applied and nothing is attached
        // here.
        val view = inflater.inflate(R.layout.fragment_reward_main, null, false)
        // Id of the child view checked last, reported when it is missing
        var id = R.id.coordinator_app_bar_layout
        run {
            // Some views are only checked for presence and are not passed to the binding.
            if (ViewFinder.findChildViewById(view, id) as AppBarLayout? == null) return@run
            id = R.id.reward_main_feature_indicator
            val circleIndicator = ViewFinder.findChildViewById(view, id) as CircleIndicator3? ?: return@run
            id = R.id.reward_main_empty
            val emptyView = ViewFinder.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.reward_main_view_all
            val viewAllButton = ViewFinder.findChildViewById(view, id) as ShapeableImageView? ?: return@run
            id = R.id.reward_main_view_more
            val viewMoreButton = ViewFinder.findChildViewById(view, id) as ShapeableImageView? ?: return@run
            id = R.id.reward_main_feature_layout
            if (ViewFinder.findChildViewById(view, id) as LinearLayout? == null) return@run
            id = R.id.reward_main_feature_title
            if (ViewFinder.findChildViewById(view, id) as MaterialTextView? == null) return@run
            id = R.id.reward_main_suggested_description
            val suggestedDescription = ViewFinder.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.reward_main_suggested_indicator
            val suggestedCircleIndicator =
                ViewFinder.findChildViewById(view, id) as CircleIndicator3? ?: return@run
            id = R.id.reward_main_suggested_layout
            if (ViewFinder.findChildViewById(view, id) as LinearLayout? == null) return@run
            id = R.id.reward_main_suggested_title
            val suggestedTitle = ViewFinder.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.reward_main_suggested_pager
            val suggestedViewPager = ViewFinder.findChildViewById(view, id) as ViewPager2? ?: return@run
            id = R.id.reward_main_all_mission
            val allMissionButton = ViewFinder.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.reward_main_my_coupon
            val myCouponButton = ViewFinder.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.reward_main_point_amount
            val pointAmountText = ViewFinder.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.reward_main_help
            val helpButton = ViewFinder.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.reward_main_header_text
            val headerText = ViewFinder.findChildViewById(view, id) as MaterialTextView? ?: return@run
            id = R.id.reward_main_footer_text
            if (ViewFinder.findChildViewById(view, id) as MaterialTextView? == null) return@run
            id = R.id.ride_history_status_area_layout
            if (ViewFinder.findChildViewById(view, id) as FrameLayout? == null) return@run
            id = R.id.reward_main_footer_note
            if (ViewFinder.findChildViewById(view, id) as MaterialTextView? == null) return@run
            id = R.id.reward_main_feature_pager
            val viewPager = ViewFinder.findChildViewById(view, id) as ViewPager2? ?: return@run
            id = R.id.reward_main_all_mission_layout
            val layoutAllMission = ViewFinder.findChildViewById(view, id) as FrameLayout? ?: return@run
            id = R.id.coordinator_toolbar
            val toolbar = ViewFinder.findChildViewById(view, id) as MaterialToolbar? ?: return@run
            // The root must be a WemoNestedScrollView, or the cast throws.
            return RewardMainBinding(
                view as WemoNestedScrollView,
                circleIndicator, emptyView, viewAllButton, viewMoreButton, suggestedDescription,
                suggestedCircleIndicator, suggestedTitle, suggestedViewPager, allMissionButton, myCouponButton,
                pointAmountText, helpButton, headerText, viewPager, layoutAllMission,
                toolbar
            )
        }
        // Reached only through a return@run, so id still holds the view that was missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Assigns the lateinit fields the callback relies on and gives each control its own
     * QuestClickListener action number.
     */
    override fun setupView(viewBinding: RewardMainBinding, savedInstanceState: Bundle?) {
        viewBinding.toolbar.setNavigationOnClickListener(QuestClickListener(this, 1))

        // The toolbar menu must contain action_more; a missing item makes this call throw.
        viewBinding.toolbar.menu.findItem(R.id.action_more)
            .setOnMenuItemClickListener(RewardMenuItemClickListener(this))

        pointAmountText = viewBinding.pointAmountText
        myCouponButton = viewBinding.myCouponButton
        viewPager = viewBinding.viewPager
        circleIndicator = viewBinding.circleIndicator
        suggestedTitle = viewBinding.suggestedTitle
        suggestedDescription = viewBinding.suggestedDescription
        suggestedViewPager = viewBinding.suggestedViewPager
        suggestedCircleIndicator = viewBinding.suggestedCircleIndicator
        emptyView = viewBinding.emptyView
        viewBinding.helpButton.setOnClickListener(QuestClickListener(this, 2))
        layoutAllMission = viewBinding.layoutAllMission
        viewBinding.allMissionButton.setOnClickListener(QuestClickListener(this, 3))
        viewBinding.viewMoreButton.setOnClickListener(QuestClickListener(this, 4))
        viewBinding.viewAllButton.setOnClickListener(QuestClickListener(this, 5))

        adapter = FeatureQuestAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, 1)
        // A mutable list is needed because RewardMainCallback clears and refills it.
        adapter.items = ArrayList()
        viewPager.also { viewPager2 ->
            // Horizontal padding on the pager's inner RecyclerView
            val recyclerView = viewPager2.getChildAt(0) as? RecyclerView
            recyclerView?.also {
                // 20dp is converted and truncated to whole pixels. With clipToPadding off,
                // neighbouring pages show inside the padding instead of being clipped. If the
                // first child is not a RecyclerView, the padding is skipped.
                val spacing = DensityUtils.dpToPx(context = it.context, dp = 20F).toInt()
                it.setPadding(spacing, 0, spacing, 0)
                it.clipToPadding = false
            }
            viewPager2.adapter = adapter
        }

        // The suggested pager gets the same padding setup as the featured pager; tapping a
        // suggested product passes its id to presenter.getPointProduct.
        suggestedAdapter = PointProductAdapter(presenter.imageLoader, 1)
        suggestedViewPager.also { viewPager2 ->
            // Horizontal padding on the pager's inner RecyclerView
            val recyclerView = viewPager2.getChildAt(0) as? RecyclerView
            recyclerView?.also {
                val spacing = DensityUtils.dpToPx(context = it.context, dp = 20F).toInt()
                it.setPadding(spacing, 0, spacing, 0)
                it.clipToPadding = false
            }
            suggestedAdapter.clickHandler = { pointProduct: com.lanvoza.model.domain.PointProduct ->
                presenter.getPointProduct(pointProduct.id)
            }
            viewPager2.adapter = suggestedAdapter
        }
    }

    /**
     * Dismisses the MainActivity dialog even when messageTextRes is null, and shows a message only
     * for a non-null resource. The fragment must be attached to a MainActivity, or the cast
     * throws.
     */
    fun showMessage(messageTextRes: Int?) {
        (activity as MainActivity).dismissDialog()
        messageTextRes?.also {
            UiUtils.showMessageRes(this, it)
        }
    }

    /**
     * True hides the featured pager and indicator and shows emptyView; false does the reverse.
     */
    fun showEmptyState(shouldEmpty: Boolean) {
        if (shouldEmpty) {
            viewPager.visibility = View.GONE
            circleIndicator.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        } else {
            viewPager.visibility = View.VISIBLE
            circleIndicator.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }
    }
}
