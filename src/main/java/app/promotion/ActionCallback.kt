/*
 * One function object that does six different jobs, chosen by kind. Each branch casts the single
 * argument and the four untyped slots to the types that branch expects, so whoever builds it must
 * fill the slots to match the kind, or a cast throws ClassCastException. The branches fill a lazy
 * list with a filter header and paged rows, bind two date fields in a dialog view, switch the
 * selected photo type, log an analytics event inside a disposable effect, and handle the server
 * responses for a time-plan order or a payment transaction. Every branch except the effect branch
 * returns Unit.
 */
package app.promotion

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import app.common.EventLogging
import app.common.TimePlanPaymentCallback
import app.core.ResultEmitter
import app.payment.PaymentFlowHandler
import app.photos.PhotoUploadState
import app.scooter.ScooterInfoUiState
import app.scooter.ScooterInfoViewModel
import app.timeplan.TimePlanPurchaseHandler
import app.timeplan.TimePlanPurchaseResult
import app.ui.DateUtils
import app.support2.UiUtils
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.domain.TimePlan
import com.lanvoza.model.domain.TimePlanOrder
import com.lanvoza.model.domain.Transaction
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.entity.SingleResult
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest
import com.lanvoza.model.network.ApiException
import com.lanvoza.model.payment.PaymentOperator
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.enums.EnumEntries
import retrofit2.Response

/**
 * The meaning of first through fourth depends on kind. For example, in kind 4 first is the result
 * emitter, while in the last branch it is the payment flow handler.
 */
class ActionCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val listScope = p1 as LazyListScope
                val selectedFilter = third as ListFilter?
                val onFilterSelected = fourth as (ListFilter) -> Unit
                val entries = second as EnumEntries<ListFilter>
                // The fixed "header" key keeps the filter header a single item with a stable
                // identity across recompositions.
                listScope.item(key = "header") {
                    FilterHeader(entries, selectedFilter, onFilterSelected)
                }
                val pagingItems = first as LazyPagingItems<*>
                // Rows are added only when the refresh state is NotLoading, so while a refresh is
                // loading or has failed, the list shows just the header.
                if (pagingItems.loadState.refresh is LoadState.NotLoading) {
                    val itemCount = pagingItems.itemCount
                    // Each index from 0 to itemCount - 1 becomes one row, and the row reads its
                    // item from pagingItems by index.
                    listScope.items(itemCount) { index ->
                        PagedListItem(pagingItems, index)
                    }
                }
                return Unit
            }

            1 -> {
                val dialogView = p1 as View
                val startDateEditText = dialogView.findViewById<EditText>(2131297585)
                val endDateEditText = dialogView.findViewById<EditText>(2131297584)
                val zoneId = ZoneId.systemDefault()
                // Each LocalDateTime is placed in the device's default zone before it is formatted
                // as month and day.
                val formattedStartDate = DateUtils.formatMonthDay((first as LocalDateTime).atZone(zoneId))
                startDateEditText.setText(formattedStartDate)
                val zoneId2 = ZoneId.systemDefault()
                val formattedEndDate = DateUtils.formatMonthDay((second as LocalDateTime).atZone(zoneId2))
                endDateEditText.setText(formattedEndDate)
                val showStartDatePicker = third as () -> Unit
                // The date fields open the start and end pickers through the callbacks in the
                // third and fourth slots, rather than through typing.
                startDateEditText.setOnClickListener { showStartDatePicker() }
                val showEndDatePicker = fourth as () -> Unit
                endDateEditText.setOnClickListener { showEndDatePicker() }
                return Unit
            }

            2 -> {
                val selectedType = p1 as UploadTourRentPhotoRequest.TAKE
                val currentPhotoUri = second as MutableState<Uri?>
                val photoUri = currentPhotoUri.value
                val photoMap = first as Map<UploadTourRentPhotoRequest.TAKE?, PhotoUploadState>
                val currentSelectedType = third as MutableState<UploadTourRentPhotoRequest.TAKE?>
                // A switch is blocked only when a photo URI is currently shown and the photo
                // stored for the current type exists but is not uploaded. Example: current type A
                // has a URI and map[A].isUploaded is false, so tapping B sets the fourth flag to
                // true and the selection stays on A. If map[A] is missing, the switch goes ahead.
                if (photoUri != null) {
                    val previousPhotoState = photoMap[currentSelectedType.value]
                    if (previousPhotoState != null && !previousPhotoState.isUploaded) {
                        (fourth as MutableState<Boolean>).value = true
                        return Unit
                    }
                }
                currentSelectedType.value = selectedType
                val selectedPhotoState = photoMap[selectedType]
                // The new type's stored URI replaces the current one. When the map has no entry
                // for that type, the current URI becomes null.
                currentPhotoUri.value = selectedPhotoState?.uri
                return Unit
            }

            3 -> {
                val effectScope = p1 as DisposableEffectScope
                // The event is logged only when the int state equals 3 at the moment the effect
                // runs.
                if ((third as MutableIntState).intValue == 3) {
                    val analyticsTracker = (first as ScooterInfoViewModel).analyticsTracker
                    val imageUrl = (fourth as MutableState<ScooterInfoUiState>).value.imageUrl
                    val eventParams = Bundle()
                    val scooter = second as Scooter
                    eventParams.putString("scooter_id", scooter.id)
                    eventParams.putString("pin_id", scooter.styleId)
                    eventParams.putString("img_url", imageUrl)
                    EventLogging.logEvent(analyticsTracker.client, "scooter_info_expanded_display", eventParams)
                }
                // DisposableEffect needs an onDispose result; here nothing is cleaned up when the
                // effect leaves.
                return effectScope.onDispose { }
            }

            4 -> {
                val paymentResponse = p1 as Response<SingleResult<TimePlanOrder>>
                val emitter = first as ResultEmitter
                val purchaseHandler = second as TimePlanPurchaseHandler
                if (paymentResponse.isSuccessful) {
                    val timePlanOrder = paymentResponse.body()?.data
                    // A successful response with a null body or null data counts as a failure: the
                    // emitter gets an error and the purchase handler is told the purchase failed.
                    if (timePlanOrder == null) {
                        emitter.onError(RuntimeException("timePlanOrder is null"))
                        purchaseHandler.onPurchaseFailed()
                    } else {
                        val chargedAmount = timePlanOrder.amount
                        val timePlan = third as TimePlan
                        // An order with a zero amount skips payment and emits success right away,
                        // with the order and the plan.
                        if (chargedAmount == 0) {
                            emitter.onSuccess(TimePlanPurchaseResult(timePlanOrder, timePlan))
                        } else {
                            val productTitle = timePlan.name
                            val productId = timePlanOrder.orderId
                            val paymentAmount = timePlanOrder.amount
                            // The payment category is a string in link form that carries the plan
                            // id.
                            val paymentCategory = "lanvoza://TimePlanDetails?id=" + timePlan.id
                            val order = PaymentOperator.TransactionOrder(
                                paymentAmount,
                                productTitle,
                                productId,
                                paymentCategory
                            )
                            // The callback receives the emitter, handler, order and plan, so the
                            // payment outcome can complete the same purchase.
                            val paymentCallback = TimePlanPaymentCallback(emitter, purchaseHandler, timePlanOrder, timePlan)
                            val paymentType = fourth as UserPaymentType
                            purchaseHandler.paymentOperator.startPayment(paymentType, order, false, paymentCallback)
                        }
                    }
                } else {
                    // The error body is parsed into an error object and wrapped in ApiException
                    // before the failure is reported.
                    val paymentError = UiUtils.parseError(paymentResponse.errorBody())
                    emitter.onError(ApiException(paymentError))
                    purchaseHandler.onPurchaseFailed()
                }
                return Unit
            }

            else -> {
                // This branch handles every kind not listed above, including negative values.
                val transactionResponse = p1 as Response<SingleResult<Transaction>>
                val paymentHandler = first as PaymentFlowHandler
                val paymentType = second as UserPaymentType
                if (transactionResponse.isSuccessful) {
                    val transaction = transactionResponse.body()?.data
                    val paymentOrder = third as PaymentOperator.TransactionOrder
                    // The transaction is passed on as it is and is null when the body or its data
                    // is null.
                    paymentHandler.onTransactionCreated(paymentType, paymentOrder, transaction)
                } else {
                    val paymentError = UiUtils.parseError(transactionResponse.errorBody())
                    val tokenExpired = paymentError.isTokenExpired
                    // An expired token, an insufficient wallet balance or a status-checking error
                    // goes to onPaymentError with the server's message. Any other error goes to
                    // onTransactionFailed with a fixed message.
                    if (tokenExpired || paymentError.type == "PAYMENT_INSUFFICIENT_WALLET_BALANCE" ||
                        paymentError.type == "PAYMENT_STATUS_CHECKING"
                    ) {
                        val failMessage = paymentError.message
                        paymentHandler.onPaymentError(paymentError, failMessage, true, paymentType)
                    } else {
                        val failMessage = "payment transaction failed"
                        paymentHandler.onTransactionFailed(failMessage, paymentType, null)
                    }
                }
                return Unit
            }
        }
    }
}
