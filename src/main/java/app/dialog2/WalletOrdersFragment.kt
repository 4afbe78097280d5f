/*
 * Shows one page of the wallet orders screen, listing paid or unpaid orders according to the state
 * passed in its arguments. onAttach gets the repository. onViewCreated binds the views, builds the
 * adapter over the orders list and starts the request, and the Rx callbacks then update those
 * views on the main thread. Only one subscription is held at a time; it is disposed before a new
 * one starts and when the fragment is destroyed.
 */
package app.dialog2

import com.lanvoza.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.core.ScooterRepository
import app.di.AppComponent2
import dagger.hilt.internal.GeneratedComponentManagerHolder
import app.core.RemoteRentRepository
import com.google.android.material.tabs.TabLayout
import com.lanvoza.walletorders.WalletOrdersActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class WalletOrdersFragment : Fragment() {

    lateinit var listView: ListView
    lateinit var emptyViewTextView: TextView
    lateinit var loadingProgressBar: ProgressBar

    /**
     * OrdersFetchCallback refills this list in place, and the adapter keeps a reference to this
     * same list.
     */
    val orders = ArrayList<Any?>()

    @Inject
    lateinit var apiManager: ScooterRepository
    private var tabPosition: Int = 0
    var paymentState: PaymentState? = null
    var adapter: WalletOrderAdapter? = null

    /**
     * Tab of this page in the activity's tab layout, selected once the orders have loaded.
     */
    var tab: TabLayout.Tab? = null
    /**
     * While true, the next successful load selects the tab and resets this flag.
     */
    var tabSelectPending = false
    private var disposable: io.reactivex.rxjava3.disposables.Disposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // No generated injector covers this plain fragment: the repository comes from the app's component.
        val appComponent = (context.applicationContext as GeneratedComponentManagerHolder).generatedComponent() as AppComponent2
        apiManager = appComponent.scooterRepositoryProvider.get() as ScooterRepository
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_wallet_orders, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listView = view.findViewById<View>(R.id.list) as ListView
        emptyViewTextView = view.findViewById<View>(R.id.empty) as TextView
        loadingProgressBar = view.findViewById<View>(R.id.progress) as ProgressBar

        tabPosition = arguments?.getInt(TAB_POSITION, 0) ?: 0
        // The state argument must be present, because a missing value makes the non-null cast
        // throw.
        paymentState = arguments?.getSerializable(KEY_PAYMENT_STATE) as PaymentState
        val activity = activity as? WalletOrdersActivity
        // Stays null when the host is not a WalletOrdersActivity or has no tab at that position.
        tab = activity?.tabLayout?.getTabAt(tabPosition)

        adapter = WalletOrderAdapter(requireContext(), orders, paymentState!!)
        listView.adapter = adapter
        listView.onItemClickListener = WalletOrderClickListener(adapter!!, this)

        // Runs last because the doOnSubscribe callback writes to the views bound above.
        loadOrders()

        timber.log.Timber.d("onCreateView: tab = $tabPosition, paid status = $paymentState")
    }

    override fun onDestroy() {
        super.onDestroy()
        val current = disposable
        if (current != null && !current.isDisposed) {
            current.dispose()
        }
    }

    private fun loadOrders() {
        // A null payment state starts no request; either branch needs the repository to be a
        // RemoteRentRepository, or the cast throws.
        if (paymentState == PaymentState.PAID) {
            val repository = apiManager as RemoteRentRepository
            subscribeOrders(repository.api.getPaidOrders(repository.language).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()))
        } else if (paymentState == PaymentState.UNPAID) {
            val repository = apiManager as RemoteRentRepository
            subscribeOrders(repository.api.getUnpaidOrders(repository.language).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()))
        }
    }

    private fun subscribeOrders(observable: io.reactivex.rxjava3.core.Observable<*>) {
        // Disposing the previous subscription first keeps a single request updating the views.
        disposable?.dispose()
        // For each response, doOnNext (error toast, hidden indicator) runs before the subscribe
        // handler that fills the list; errors go to the mode-0 fetch callback, and disposal hides
        // the indicator.
        disposable = observable
            .doOnSubscribe(OrdersRequestCallback(this, 0))
            .doOnDispose { hideLoadingIndicator() }
            .doOnNext(OrdersRequestCallback(this, 1))
            .subscribe({ OrdersFetchCallback(this, 1).invoke(it) }, { OrdersFetchCallback(this, 0).invoke(it) })
    }

    fun hideLoadingIndicator() {
        loadingProgressBar.visibility = View.GONE
    }

    companion object {

        private const val TAB_POSITION = "tab_position"
        private const val KEY_PAYMENT_STATE = "key_payment_state"
    }
}
