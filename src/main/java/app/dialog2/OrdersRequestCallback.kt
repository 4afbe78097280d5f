/*
 * Drives the loading state of the orders request and reports server errors. Mode 0 runs from
 * doOnSubscribe; it shows the progress bar and hides the list and empty view. Mode 1 runs from
 * doOnNext, before OrdersFetchCallback sees the same response; it hides the progress bar and shows
 * a toast with the parsed error of any unsuccessful response.
 */
package app.dialog2

import com.lanvoza.R
import android.view.View
import android.widget.Toast
import app.support2.UiUtils
import retrofit2.Response
import java.io.IOException

/**
 * Side effects of the orders request: mode 0 runs when the request is subscribed,
 * any other mode runs for each received response.
 */
class OrdersRequestCallback(private val fragment: WalletOrdersFragment, private val mode: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                fragment.loadingProgressBar.visibility = View.VISIBLE
                fragment.listView.visibility = View.GONE
                fragment.emptyViewTextView.visibility = View.GONE
            }
            else -> {
                val apiResponse = value as Response<*>
                fragment.hideLoadingIndicator()
                if (!apiResponse.isSuccessful) {
                    apiResponse.errorBody()?.let {
                        try {
                            val errorResult = UiUtils.parseError(it)
                            // Expired-token errors are dropped without a toast; other errors show
                            // either the local string resource or the error's type text.
                            if (!errorResult.isTokenExpired) {
                                if (errorResult.shouldUseLocalResourceString()) {
                                    Toast.makeText(fragment.requireContext(), errorResult.stringResource, Toast.LENGTH_SHORT).show()
                                } else {
                                    Toast.makeText(fragment.requireContext(), errorResult.type, Toast.LENGTH_SHORT).show()
                                }
                            }
                        } catch (ex: IOException) {
                            // A parse failure is logged and reported as a generic server failure.
                            timber.log.Timber.e(ex, "handleRequestError")
                            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.error_fail_connect_to_server), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }
}
