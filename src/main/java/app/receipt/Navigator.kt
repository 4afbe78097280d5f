/*
 * Turns the car receipt's state into views and dialogs for LandalioReceiptFragment.
 * bindReservation collects the view model's reservation detail into bind, which draws the Compose
 * summary, fills the orders list and adds the payment row for unpaid reservations. Most other
 * public methods show one effect, such as the loading dialog, the PDF reader or a status dialog,
 * and then clear the matching one-shot field in the view model's state. The view model is looked
 * up through ViewModelProvider scoped to the fragment, so every call reaches the same instance
 * that the fragment uses.
 */
package app.receipt

import android.content.Intent
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.commit
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.delegate.ReceiptPaymentTypeController
import app.dialog3.LoadingDialog
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.payment3.PaymentMethodFragment
import app.pelvevo.LandalioUiError
import app.theme.AppTheme
import app.util.ReservationDetailContent
import com.lanvoza.R
import com.lanvoza.databinding.LandalioReceiptFragmentBinding
import com.lanvoza.model.domain.Error
import com.lanvoza.model.domain.LandalioReservationDetail
import com.lanvoza.pdfreader.PdfReaderActivity
import com.lanvoza.receipt.CarReceiptInfo
import history.RentalStatus
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * What LandalioReceiptFragment hands its receipt's state to (written from the release's receipt
 * lambdas BindReservationLambda, LoadingStateLambda, OpenPdfLambda, ShowCancelErrorLambda,
 * ShowErrorDialogLambda, ShowRetryErrorLambda): the reservation's details, orders and payment row,
 * the loading dialog, the contract in the PDF reader and the dialogs. [pickUp] is the host's
 * pick-up route (the first commit's WebNavigationLambda kind 2), set when the host shows the fragment.
 */
class Navigator(private val fragment: LandalioReceiptFragment) {

    /**
     * Null until the host sets it, and until then the pick-up button does nothing.
     */
    var pickUp: ((String) -> Unit)? = null

    private var loadingDialog: LoadingDialog? = null
    /**
     * The running collection of reservation details. It is cancelled before a new one starts, so
     * two collectors never bind the same view.
     */
    private var binder: Job? = null

    private val viewModel get() = ViewModelProvider(fragment)[ReceiptViewModel::class.java]

    /** Binds each loaded reservation while [owner] lives. */
    fun bindReservation(owner: LifecycleOwner, carInsuranceType: LandalioUiError?, info: CarReceiptInfo) {
        binder?.cancel()
        // Only non-null details that differ from the last one bound are drawn, and the binding is
        // recreated from the fragment's view on each emission.
        binder = viewModel.uiState.map { it.reservationDetail }.filterNotNull().distinctUntilChanged()
            .onEach { bind(LandalioReceiptFragmentBinding.bind(fragment.requireView()), it) }
            .launchIn(owner.lifecycleScope)
    }

    private fun bind(binding: LandalioReceiptFragmentBinding, detail: LandalioReservationDetail) {
        // Both unpaid statuses show the retry button and the payment row; every other status hides
        // the row.
        val unpaid = detail.status == RentalStatus.RESERVATION_UNPAID || detail.status == RentalStatus.RENT_UNPAID
        binding.reservationComposeView.setContent {
            AppTheme {
                Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    val vehicle = detail.vehicleType
                    // Null parts of the vehicle name are skipped, e.g. brand "A", name null and
                    // model "B" give "A B".
                    Text(text = listOfNotNull(vehicle.brand, vehicle.name, vehicle.model).joinToString(" "))
                    detail.total?.let { Text(text = stringResource(R.string.payment_total_amount, it)) }
                    ReservationDetailContent(detail)
                    if (unpaid) {
                        // The retry button pays with whatever payment type the fragment holds when
                        // it is tapped.
                        Button(onClick = { pay(detail) }, modifier = Modifier.fillMaxWidth()) {
                            Text(text = stringResource(R.string.reservation_retry))
                        }
                    }
                    // A reservation ready for rent is picked up (the first commit's pick-up click).
                    if (detail.status == RentalStatus.READY_FOR_RENT) {
                        // The host's pick-up route receives the reservation's id.
                        Button(onClick = { pickUp?.invoke(detail.id) }, modifier = Modifier.fillMaxWidth()) {
                            Text(text = stringResource(R.string.reservation_confirm))
                        }
                    }
                }
            }
        }
        (binding.receiptOrderLayout.ordersRecycler.adapter as? ReceiptOrderAdapter)?.submitList(detail.orders)
        // An unpaid reservation gets the payment method row, whose controller keeps the method.
        binding.paymentContainer.visibility = if (unpaid) View.VISIBLE else View.GONE
        val manager = fragment.childFragmentManager
        // The row is added only when its container holds no fragment yet, so later emissions for
        // the same unpaid reservation do not stack rows.
        if (unpaid && manager.findFragmentById(R.id.ride_history_wait_area_layout) == null) {
            val row = PaymentMethodFragment.newMemoDialog(
                fragment.getString(R.string.hist2_car_payment_title), fragment.getString(R.string.hist2_car_payment_memo), true, false,
            )
            row.controller = ReceiptPaymentTypeController(fragment)
            manager.commit { add(R.id.ride_history_wait_area_layout, row) }
        }
    }

    private fun pay(detail: LandalioReservationDetail) {
        // Nothing is paid while the fragment has no payment type selected.
        fragment.userPaymentType?.let { viewModel.payReservation(detail, it) }
    }

    fun loadingState(loading: Boolean) {
        // Any dialog already shown is dismissed first, so repeated calls never leave two loading
        // dialogs, and false leaves none.
        loadingDialog?.dismissDialog()
        loadingDialog = if (loading) LoadingDialog(fragment.requireContext(), 0).apply { showLoading(null) } else null
    }

    /** Opens the downloaded contract in the PDF reader. */
    fun openPdf(file: File) {
        fragment.startActivity(
            Intent(fragment.requireContext(), PdfReaderActivity::class.java)
                .putExtra("key_pdf_url", file.path)
                .putExtra("key_title", fragment.getString(R.string.landalio_reservation_get_pdf)),
        )
        // Clearing contractFile makes the next fetchContractFile call go through the download
        // again instead of reshowing the old file.
        viewModel.mutableUiState.update { it.copy(contractFile = null) }
    }

    /** The contract was shown: the request is done. */
    fun showPdfTitle(show: Unit?) {
        if (show != null) viewModel.mutableUiState.update { it.copy(showContractFile = null) }
    }

    fun showCancelError(fail: Unit) {
        StatusDialog(fragment.requireContext(), StatusType.FAIL).apply {
            setTitle(fragment.getString(R.string.landalio_receipt_cancel_failed))
            setMessage(fragment.getString(R.string.landalio_receipt_cancel_failed_message), false)
            showNegativeButton = false
            positiveButtonRes = R.string.payment_button_ok
            show()
        }
        // The failure field is cleared so the dialog is shown once, and the reservation is then
        // reloaded. refresh does nothing if no reservation was loaded before.
        viewModel.mutableUiState.update { it.copy(showCancelFail = null) }
        viewModel.refresh()
    }

    fun showErrorDialog(error: Error?) {
        error ?: return
        val context = fragment.requireContext()
        // The message comes from a local string when the error asks for one, from the server's
        // text when its resource marks a server message, and otherwise from the generic
        // unknown-error string.
        val message = when {
            error.shouldUseLocalResourceString() -> context.getString(error.stringResource)
            error.stringResource == Error.SERVER_MESSAGE -> error.message
            else -> context.getString(R.string.error_unknown)
        }
        StatusDialog(context, StatusType.FAIL).apply {
            setTitle(context.getString(R.string.payment_failure_title))
            setMessage(message, false)
            showNegativeButton = false
            positiveButtonRes = R.string.payment_button_ok
            show()
        }
        // Clearing showPaymentFail marks this failure as shown.
        viewModel.mutableUiState.update { it.copy(showPaymentFail = null) }
    }

    /** The receipt was opened for a paid transaction. */
    fun showRetryError(paid: Unit) {
        StatusDialog(fragment.requireContext(), StatusType.SUCCESS).apply {
            setTitle(fragment.getString(R.string.landalio_receipt_paid_title))
            setMessage(fragment.getString(R.string.landalio_receipt_paid_message), false)
            showNegativeButton = false
            positiveButtonRes = R.string.payment_button_ok
            show()
        }
        // The success flag is likewise cleared once the dialog has been opened.
        viewModel.mutableUiState.update { it.copy(showPaymentSuccess = null) }
    }
}
