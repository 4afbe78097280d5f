/*
 * Applies the outcome of a wallet orders request to its WalletOrdersFragment; subscribeOrders
 * wires mode 1 as the onNext handler and mode 0 as onError. On error it hides the loading
 * indicator and shows a connection toast. On success it refills the fragment's orders list,
 * switches between the list and the empty view, refreshes the adapter and scrolls back to the top.
 * Unsuccessful responses are handled by OrdersRequestCallback, which sees each item first through
 * doOnNext.
 */
package app.dialog2

import com.lanvoza.R
import android.view.View
import android.widget.Toast
import app.dispatch3.ScrollListToTopTask
import retrofit2.Response
import com.lanvoza.model.entity.ListResult

/**
 * Result handler of the orders request: mode 0 handles a failed fetch,
 * any other mode handles a received response.
 */
class OrdersFetchCallback(private val fragment: WalletOrdersFragment, private val mode: Int) : (Any?) -> Unit {

    /**
     * Mode 0 expects a Throwable and any other mode a Response; a value of another type throws
     * ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val throwable = value as Throwable
                fragment.apply {
                    hideLoadingIndicator()
                    val message = throwable.message
                    hideLoadingIndicator()
                    // Only the exact message "Connection fail" maps to the no-internet text; any
                    // other or null message gets the generic server failure text.
                    if (message == "Connection fail") {
                        Toast.makeText(requireContext(), R.string.error_internet_access, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(requireContext(), R.string.error_fail_connect_to_server, Toast.LENGTH_SHORT).show()
                    }
                    timber.log.Timber.e(throwable, "handleFetchingExceptionResponse")
                }
            }
            else -> {
                val apiResponse = value as Response<*>
                // A non-successful response or a null body leaves the list and views untouched.
                if (apiResponse.isSuccessful) {
                    (apiResponse.body() as ListResult<*>?)?.let {
                        val orderList = it.data
                        val f_ = fragment
                        val orders = f_.orders
                        // The list is refilled in place because the adapter was built over this
                        // same instance.
                        orders.clear()
                        orders.addAll(orderList)

                        f_.tab?.run {
                            // The flag is cleared before select(), so the tab is selected once and
                            // not on every reload.
                            if (f_.tabSelectPending) {
                                f_.tabSelectPending = false
                                select()
                            }
                        }

                        if (orders.isEmpty()) {
                            // An empty UNPAID page gets its own text; PAID or a null state gets
                            // the general one.
                            if (fragment.paymentState == PaymentState.UNPAID) {
                                fragment.emptyViewTextView.setText(R.string.wallet_unpaid_list_empty)
                            } else {
                                fragment.emptyViewTextView.setText(R.string.wallet_orders_list_empty)
                            }

                            fragment.emptyViewTextView.visibility = View.VISIBLE
                            fragment.listView.visibility = View.GONE
                        } else {
                            fragment.emptyViewTextView.visibility = View.GONE
                            fragment.listView.visibility = View.VISIBLE
                        }

                        fragment.adapter?.notifyDataSetChanged()

                        // Posting defers the scroll to the list's message queue, so it runs after
                        // the adapter change above.
                        fragment.listView.post(ScrollListToTopTask(fragment))
                    }
                }
            }
        }
    }
}
