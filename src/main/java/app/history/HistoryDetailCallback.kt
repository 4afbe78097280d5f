/*
 * Handles both outcomes of the history detail request for the presenter. Selector 0 receives the
 * thrown error, and any other selector receives the Retrofit response. On success, the History
 * entity is wrapped, stored on the presenter, bound, and fed to both receipt list adapters, and
 * then the screen switches to FETCHED. Other outcomes show a toast, and some of them also set
 * ERROR. Each UI step is skipped when the presenter has no activity.
 */
package app.history

import app.logging.Logger3
import ui.ToastHelper
import com.lanvoza.R
import com.lanvoza.model.domain.ErrorResponse
import com.lanvoza.model.entity.History
import com.lanvoza.model.entity.SingleResult
import java.net.SocketTimeoutException
import retrofit2.Response

class HistoryDetailCallback(private val selector: Int, private val presenter: HistoryDetailPresenter) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        if (selector == 0) {
            val error = result as Throwable
            Logger3.instance.e(error)
            // Timeouts get their own message; any other throwable falls back to the general error
            // text.
            if (error is SocketTimeoutException) {
                presenter.activity?.let { ToastHelper.show(it, R.string.error_timeout) }
            } else {
                presenter.activity?.let { ToastHelper.show(it, R.string.error_general_msg) }
            }
            presenter.activity?.applyLoadState(LoadState.ERROR)
            return Unit
        }
        val response = result as Response<*>
        // Success is judged by the raw HTTP status. A 2xx response with an empty body still ends
        // in the general error toast below and leaves the load state unchanged.
        if (response.raw().isSuccessful) {
            response.body()?.let { body ->
                val item = (body as SingleResult<*>).data as History
                val historyItem = HistoryItem(item)
                presenter.historyItem = historyItem
                presenter.bindHistory(historyItem)
                presenter.activity?.priceReceiptListView?.adapter = ReceiptLineAdapter(item)
                presenter.activity?.planReceiptListView?.adapter = BillListAdapter(item)
                presenter.activity?.applyLoadState(LoadState.FETCHED)
                return@invoke Unit
            }
            presenter.activity?.let { ToastHelper.show(it, R.string.error_general_msg) }
        } else {
            response.errorBody()?.let { body ->
                val error = ErrorResponse.jsonToErrorResponse(presenter.scheduler, body.string()).error
                error?.let {
                    if (it.shouldUseLocalResourceString()) {
                        presenter.activity?.let { act -> ToastHelper.show(act, it.getStringResource()) }
                    } else {
                        presenter.activity?.let { act -> ToastHelper.show(act, message = it.type) }
                    }
                }
                // With an activity present, the screen goes to ERROR and the callback returns
                // here. Without one, control falls through to the general toast, which then has no
                // activity to show on.
                presenter.activity?.let { act ->
                    act.applyLoadState(LoadState.ERROR)
                    return@invoke Unit
                }
            }
            presenter.activity?.let { ToastHelper.show(it, R.string.error_general_msg) }
        }
        return Unit
    }
}
