/*
 * Shows the monthly plans the user can buy, with the current subscribed plan checked and its next
 * billing date. onCreate reads the subscribed plan from the arguments, and onCreateView builds the
 * binding. onActivityCreated wires the list to a TimePlanAdapter and fills in the date, and
 * setupView fetches the purchasable plans through the presenter's repository. The result reaches
 * updateSubscriptionPlan, which hands the list and the subscribed plan id to the adapter; tapping
 * a row stores that plan in selectedTimePlan.
 */
package app.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logger3
import com.lanvoza.model.domain.PurchasableTimePlans
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.di.BaseActivity
import app.di.HostContract
import app.ui.binding.SubscriptionPlanBinding
import app.util.formatDateTime
import com.lanvoza.model.domain.SubscriptionPlan
import com.lanvoza.model.domain.TimePlan
import androidx.viewbinding.ViewBindings
import javax.inject.Inject
import com.lanvoza.R

class SubscriptionPlanFragment : BaseHiltFragment<SubscriptionPlanBinding>(), HostContract {

    @Inject
    lateinit var presenter: SubscriptionArgs

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must come from a single thread,
     * as the main-thread lifecycle calls here do.
     */
    private val adapter: TimePlanAdapter by lazy(LazyThreadSafetyMode.NONE) {
        TimePlanAdapter({ selectedTimePlan = it }, null)
    }

    var binding: SubscriptionPlanBinding? = null

    var subscribedPlan: SubscriptionPlan? = null
    var selectedTimePlan: TimePlan? = null

    fun popHostScreen() {
        (activity as? BaseActivity<*>)?.dismissDialog()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Read with !! before super, so this throws NullPointerException if onCreateView has not
        // produced a binding.
        val binding = binding!!
        super.onActivityCreated(savedInstanceState)

        requireActivity().setTitle(R.string.subscription_title)

        binding.list.setHasFixedSize(true)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter

        // Without a subscribed plan the date argument is an empty string, so the billing text
        // still renders with nothing in place of the date.
        binding.subscriptionDate.text = getString(
                R.string.subscription_next_billing,
                subscribedPlan?.let { it.nextBillingAt.formatDateTime() }.orEmpty())
        // The button led to the monthly-plan unsubscribe screen (MonthlyUnsubScreen), which this
        // version does not have, so it stays hidden.
        binding.button.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stays null when there are no arguments or the key is absent; then no row is checked and
        // the billing date is blank.
        subscribedPlan = arguments?.getParcelable("KEY_SUBSCRIBED_PLAN")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.subscription_plan_fragment, container, false)
        // Each required view is looked up in turn; id names the one that is missing.
        var id = R.id.subscription_plan_button
        val button = ViewBindings.findChildViewById<Button>(view, R.id.subscription_plan_button)
        if (button != null) {
            id = R.id.subscription_plan_date
            val subscriptionDate = ViewBindings.findChildViewById<TextView>(view, R.id.subscription_plan_date)
            if (subscriptionDate != null) {
                id = R.id.subscription_plan_caption
                if (ViewBindings.findChildViewById<TextView>(view, R.id.subscription_plan_caption) != null) {
                    id = R.id.subscription_plan_list_caption
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.subscription_plan_list_caption) != null) {
                        id = R.id.subscription_plan_list
                        val list = ViewBindings.findChildViewById<RecyclerView>(view, R.id.subscription_plan_list)
                        if (list != null) {
                            // The root must be a ConstraintLayout; only the button, the date and
                            // the list go into the binding, and the two captions are checked for
                            // presence only.
                            binding = SubscriptionPlanBinding(view as ConstraintLayout, button, subscriptionDate, list)
                            return super.onCreateView(inflater, container, savedInstanceState)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Cleared before super, the reverse of the payment dialog; createBinding throws from here
        // until the next onCreateView.
        binding = null

        super.onDestroyView()
    }

    override fun createBinding(inflater: LayoutInflater): SubscriptionPlanBinding {
        return binding!!
    }

    override fun setupView(binding: SubscriptionPlanBinding, savedInstanceState: Bundle?) {
        presenter.attachView(this, viewLifecycleOwner.lifecycle)
        // observeOn comes first, so the map and the subscriber both run on the main thread.
        val plans = presenter.repository.api.getPurchasableTimePlans()
                .observeOn(AndroidSchedulers.mainThread())
                .map { response ->
                    val data = response.body()?.data
                    // Retrofit's body() is null for non-2xx responses, so both checks turn a
                    // failed or empty reply into an HttpException, which reaches handleError and
                    // is logged.
                    if (!response.isSuccessful || data == null) throw retrofit2.HttpException(response)
                    data
                }
        val loading = plans.doOnSubscribe { showLoading() }
        presenter.addSubscription(
                loading.doFinally { hideLoading() }.subscribe({ updateSubscriptionPlan(it) }, { handleError(it) }))
    }

    private fun showLoading() {
        (activity as? BaseActivity<*>)?.showLoadingDialog(false)
    }

    /**
     * Dismisses the host dialog that showLoading opened; doFinally calls it on completion, on
     * error and on disposal.
     */
    private fun hideLoading() = popHostScreen()

    private fun handleError(error: Throwable) {
        Logger3.e(error)
    }

    /** The monthly plans on sale; the subscribed one shows checked. */
    fun updateSubscriptionPlan(plans: PurchasableTimePlans) {
        adapter.selectedPlanId = subscribedPlan?.id
        // A null monthly list becomes an empty one, which clears the rows; notifyDataSetChanged
        // then rebinds every visible row, so both the new list and the selection are redrawn.
        adapter.plans = plans.monthlyPlan.orEmpty()
        adapter.notifyDataSetChanged()
    }
}
