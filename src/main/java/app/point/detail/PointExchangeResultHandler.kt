/*
 * Handles the outcome of a point product exchange for the list presenter, as a one-argument
 * callback. The mode given at construction decides how the argument is read. Mode 0 reads it as a
 * Throwable, and any other mode reads it as a Retrofit response wrapping a SingleResult of
 * PointProduct. On success the exchanged product opens in PointDetailActivity, either in the
 * current activity or in a new one started for a result. On a failed HTTP response the error body
 * is parsed and shown either in a dialog or as a message.
 */
package app.point.detail

import android.content.Intent
import android.os.Bundle
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.logging.Logger3
import retrofit2.Response
import app.network.body
import app.network.errorBody
import app.network.response
import app.point.PointTags
import com.lanvoza.R
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.model.domain.ErrorResponse
import com.lanvoza.model.domain.PointProduct
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.point.PointDetailActivity

class PointExchangeResultHandler(
    private val presenter: PointProductListPresenter,
    private val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 is the error path, so a non-Throwable argument here raises
                // ClassCastException.
                val error = result as Throwable
                (presenter.view as PointProductListFragment?)?.showError(R.string.error_invaild_params)
                Logger3.reportError(error)
            }
            else -> {
                val response = result as Response<SingleResult<PointProduct>>
                (presenter.view as PointProductListFragment?)?.showError(null)
                val responseBody = response.response
                if (responseBody.isSuccessful) {
                    response.body?.data?.let { pointProduct ->
                        (presenter.view as PointProductListFragment?)?.let { pointListView ->
                            (pointListView.requireActivity()).let {
                                // Inside PointDetailActivity the product opens in place. From
                                // MainActivity a new PointDetailActivity is started with request
                                // code 1330, which PointProductListFragment.onActivityResult
                                // checks. Any other host activity does nothing.
                                when(it) {
                                    is PointDetailActivity -> {
                                        it.openLaunchItem(PointTags.POINT_TAG, pointProduct, false)
                                    }
                                    is MainActivity -> {
                                        val intent = Intent(pointListView.requireContext(), PointDetailActivity::class.java)
                                        val bundle = Bundle()
                                        bundle.putString("key_launch_tag", PointTags.POINT_TAG)
                                        bundle.putParcelable("key_addition_item", pointProduct)
                                        intent.putExtras(bundle)
                                        pointListView.startActivityForResult(intent, 1330)
                                    }
                                    else -> {}
                                }
                            }
                        }
                    } ?: return
                } else {
                    // The error body is parsed with the presenter's Gson. Only an expired exchange
                    // gets a dialog, other typed errors return silently, and only a response
                    // without an error object falls through to the generic message.
                    val errorResponse = ErrorResponse.jsonToErrorResponse(presenter.settings,
                        response.errorBody?.string())
                    errorResponse.error?.let { error ->
                        if (error.type == "POINT_PRODUCT_EXCHANGE_EXPIRED") {
                            (presenter.view as PointProductListFragment?)?.let { view ->
                                view.context?.let { context ->
                                    StatusDialog(context, StatusType.FAIL).apply {
                                        setTitle(view.getString(R.string.title_exchange_fail))
                                        positiveButtonRes = R.string.global_ok
                                        showNegativeButton = false
                                        setMessage(view.getString(error.stringResource), false)
                                    }.show()
                                }
                            }
                        }
                        return
                    }
                    (presenter.view as PointProductListFragment?)?.showError(R.string.error_invaild_params)
                }
            }
        }
    }
}
