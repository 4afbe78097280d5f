/*
 * Handles the results of the point detail screen's network requests as a single function object.
 * Each instance gets its caseIndex when it is subscribed, and invoke casts the incoming value to a
 * Throwable or a Retrofit Response according to that index. Successful responses go to the
 * presenter (showProduct) or to the view and its activity (showPoint, updateExchangeState). Failed
 * responses are parsed with UiUtils.parseError and shown as dialogs or messages, and exchange
 * failures of known types also send an analytics event. The presenter's view can be null, so most
 * view calls go through presenter.view?, and some branches cast it to PointDetailFragment.
 */
package app.point.detail

import app.analytics.AnalyticsBundles
import app.analytics.EventReporter
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.logging.Logger3
import retrofit2.Response
import app.network.body
import app.network.errorBody
import app.network.raw
import app.payment.ErrorLogCallback
import app.support2.UiUtils
import app.util.hideProgress
import app.util.subscribeByObservable
import com.lanvoza.R
import com.lanvoza.model.domain.Error
import com.lanvoza.model.domain.PointInfo
import com.lanvoza.model.domain.PointProduct
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.point.PointDetailActivity

/**
 * Result and error handlers of the point detail requests; [caseIndex] selects the handler.
 */
class PointDetailCallback(
    private val presenter: PointDetailPresenter,
    private val caseIndex: Int
) : (Any) -> Unit {

    /**
     * The suppression covers the casts of the body to SingleResult<PointProduct> and
     * SingleResult<PointInfo>, which cannot be checked at runtime because of type erasure.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any) {
        // Indexes 0, 2 and 3 expect a Throwable. Index 1, index 4 and any other number expect a
        // Response. A value of the other kind makes the cast throw ClassCastException.
        when (caseIndex) {

            0 -> { // product detail request failed
                val it = value as Throwable
                presenter.view?.hideProgressAndShowError(R.string.txt_unknown_api_error)
                // The product could not be loaded, so after logging the screen is closed rather
                // than left empty.
                Logger3.logError(it, "startWithDeepLink")
                presenter.view?.finishWithError()
            }

            1 -> { // product detail response
                val it = value as Response<*>
                presenter.view?.hideProgress()
                // Only a successful HTTP result reads the body. Any other status is answered from
                // the parsed error body.
                when (it.raw.isSuccessful) {
                    true -> {
                        // A null body or null data is passed on to showProduct as null.
                        val result = it.body as SingleResult<PointProduct>?
                        presenter.showProduct(result?.data)
                    }

                    else -> {
                        // parseError turns the error body into an Error, and its type string
                        // selects the reaction below.
                        val error = UiUtils.parseError(it.errorBody)
                        // Only the expired-exchange type gets its own dialog, using the error's
                        // own string resource. Every other type gets the generic unknown-error
                        // message.
                        when (error.type) {
                            "POINT_PRODUCT_EXCHANGE_EXPIRED" -> {
                                (presenter.view as PointDetailFragment?)?.run {
                                    StatusDialog(requireContext(), StatusType.FAIL).apply {
                                        setTitle(getString(R.string.txt_oops_something_wrong))
                                        positiveButtonRes = R.string.btn_ok
                                        showNegativeButton = false
                                        setMessage(getString(error.stringResource), false)
                                        show()
                                    }
                                }
                            }
                            else -> presenter.view?.hideProgressAndShowError(R.string.txt_unknown_api_error)
                        }
                    }
                }
            }

            // Same outcome as case 0, but the error is logged through logException and the screen
            // is finished after the message is requested.
            2 -> {
                val it = value as Throwable
                presenter.view?.hideProgressAndShowError(R.string.txt_unknown_api_error)
                presenter.view?.finishWithError()
                Logger3.logException(it)
            }

            // The screen stays open: progress is hidden and a generic error dialog is shown
            // through showError. displayProduct's point request uses this case for its errors.
            3 -> {
                val it = value as Throwable
                presenter.view?.hideProgress()
                Logger3.logException(it)
                presenter.view?.showError(Error.buildGenericError())
            }

            4 -> { // exchange response
                val it = value as Response<*>
                // Progress is hidden before the branch, so it goes away on both success and
                // failure.
                presenter.view?.hideProgress()
                when (it.raw.isSuccessful) {
                    true -> {
                        // After a successful exchange the profile is fetched again. Its errors go
                        // to ErrorLogCallback(4), and its results go to this class's else branch,
                        // which reads them as a point-info response to refresh the points and the
                        // button. The subscription is registered with the presenter.
                        presenter.addSubscription(
                            presenter.repository.fetchProfile()
                                .subscribeByObservable(
                                    onError = ErrorLogCallback(4),
                                    onNext = PointDetailCallback(presenter, 5)
                                )
                        )
                        // The success dialog is built only while a view is attached.
                        val contractView = presenter.view
                        if (contractView != null) {
                            val pointProduct = presenter.pointProduct
                            val fragment = contractView as PointDetailFragment
                            val productTitle = pointProduct.title
                            val productType = fragment.presenter.pointProduct.productType
                            // COUPON, UNIVERSAL_COUPON and BULK_COUPON all map to the redeem
                            // label, and every other type maps to the virtual label. For example,
                            // BULK_COUPON gives txt_exchange_redeem.
                            val typeStringRes = when (productType) {
                                PointProduct.PointProductType.COUPON -> R.string.txt_exchange_redeem
                                PointProduct.PointProductType.UNIVERSAL_COUPON, PointProduct.PointProductType.BULK_COUPON -> R.string.txt_exchange_redeem
                                else -> R.string.txt_exchange_virtual
                            }

                            val title = fragment.getString(R.string.txt_congratulation_exchange_succeeded)
                            // REBATE_VOUCHER gets a fixed message. Other types get a message
                            // formatted with the product title and the label chosen above.
                            val content = if (pointProduct.productType == PointProduct.PointProductType.REBATE_VOUCHER) {
                                fragment.getString(R.string.txt_admire_to_rebate_voucher)
                            } else {
                                fragment.getString(R.string.txt_success_point_product_exchange_message, productTitle, fragment.getString(typeStringRes))
                            }

                            StatusDialog(fragment.requireContext(), StatusType.SUCCESS)
                                .apply {
                                    setTitle(title)
                                    setMessage(content, false)
                                    // The dialog cannot be dismissed by touching outside it, so
                                    // the user has to pick a button.
                                    cancelableOutside = false
                                    // The positive button reuses the type label, so its text
                                    // matches the wording of the message.
                                    positiveButtonRes = typeStringRes
                                    negativeButtonRes = R.string.btn_exchange_later
                                    // Confirming hands the product and the fragment to
                                    // PointProductNavigator.
                                    confirmAction = PointProductNavigator(pointProduct, fragment)
                                }
                                .show()
                        }
                    }

                    else -> {
                        // The error dialog is shown for every failure type. Only the four types
                        // below also send an analytics event, and any other type shows only the
                        // dialog.
                        val error: Error = UiUtils.parseError(it.errorBody)
                        presenter.view?.showError(error)
                        val tracker = presenter.tracker
                        when (error.type) {
                            "POINT_PRODUCT_EXCHANGE_EXPIRED" -> {
                                val pointProduct = presenter.pointProduct
                                // Each of the four branches builds the same bundle: a
                                // "view"/"item_page" base, the event description, DISPLAY action
                                // and object keys, and the product id and title. It is reported
                                // under "wemo_points". Only the TrackingEvent differs between
                                // branches.
                                val bundle = AnalyticsBundles.newBundle(tracker, "view", "item_page")
                                val event = TrackingEvent.ITEM_PAGE_ITEM_OFFLINE
                                bundle.putString("description", event.description)
                                AnalyticsBundles.putActionAndObject(InteractionType.DISPLAY, bundle, "action", event, "object")
                                bundle.putString("product_id", pointProduct.id)
                                bundle.putString("product", pointProduct.title)
                                EventReporter.report(tracker.analytics, "wemo_points", bundle, 4)
                            }
                            "POINT_PRODUCT_QUANTITY_PER_USER_EXCEEDED" -> {
                                val pointProduct = presenter.pointProduct
                                val bundle = AnalyticsBundles.newBundle(tracker, "view", "item_page")
                                // Same bundle as the expired case, with the per-user limit event.
                                val event = TrackingEvent.ITEM_PAGE_EXCHANGE_EXCEED
                                bundle.putString("description", event.description)
                                AnalyticsBundles.putActionAndObject(InteractionType.DISPLAY, bundle, "action", event, "object")
                                bundle.putString("product_id", pointProduct.id)
                                bundle.putString("product", pointProduct.title)
                                EventReporter.report(tracker.analytics, "wemo_points", bundle, 4)
                            }
                            "POINT_PRODUCT_QUANTITY_EXCEEDED" -> {
                                val pointProduct = presenter.pointProduct
                                val bundle = AnalyticsBundles.newBundle(tracker, "view", "item_page")
                                // Same bundle, with the sold-out event.
                                val event = TrackingEvent.ITEM_PAGE_FULL
                                bundle.putString("description", event.description)
                                AnalyticsBundles.putActionAndObject(InteractionType.DISPLAY, bundle, "action", event, "object")
                                bundle.putString("product_id", pointProduct.id)
                                bundle.putString("product", pointProduct.title)
                                EventReporter.report(tracker.analytics, "wemo_points", bundle, 4)
                            }
                            "USER_POINT_NOT_ENOUGH" -> {
                                val pointProduct = presenter.pointProduct
                                val bundle = AnalyticsBundles.newBundle(tracker, "view", "item_page")
                                // Same bundle, with the not-enough-points event.
                                val event = TrackingEvent.ITEM_PAGE_POINT_NOT_ENOUGH
                                bundle.putString("description", event.description)
                                AnalyticsBundles.putActionAndObject(InteractionType.DISPLAY, bundle, "action", event, "object")
                                bundle.putString("product_id", pointProduct.id)
                                bundle.putString("product", pointProduct.title)
                                EventReporter.report(tracker.analytics, "wemo_points", bundle, 4)
                            }
                        }
                    }
                }
            }

            else -> { // point info response
                // This branch serves index 5 and any other index not listed above.
                val it = value as Response<*>
                // A failed response, a null body or null data all give a null pointInfo. Both the
                // activity and the button state receive that null.
                val pointInfo = when (it.raw.isSuccessful) {
                    true -> (it.body as SingleResult<PointInfo>?)?.data
                    else -> null
                }
                val contractView = presenter.view
                // The activity shows the balance first. It also receives null, so it has to handle
                // a missing balance.
                if (contractView != null) {
                    ((contractView as PointDetailFragment).activity as PointDetailActivity).showPoint(pointInfo)
                }
                // Skipped when no view is attached. Otherwise it sets the mask, reminder and
                // button from the same pointInfo.
                presenter.view?.updateExchangeState(pointInfo, presenter.pointProduct)
            }
        }
    }
}
