/*
 * Handles the card registration result bundle delivered to the receipt fragment, and the
 * fragment's toolbar menu taps. On "success" it marks the receipt's transaction as paid. With no
 * order id it then refreshes the reservation and posts a card-registered event into the view
 * model's UI state; otherwise it fetches the transaction and pushes it into that state. On "fail"
 * it logs the error and shows a failure dialog, and any other result does nothing.
 */
package app.receipt

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
import androidx.fragment.app.FragmentResultListener
import com.lanvoza.R
import com.lanvoza.model.domain.Error
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.logging.Logger3
import kotlinx.coroutines.flow.update

class CardRegisterResultListener(val host: LandalioReceiptFragment) : OnMenuItemClickListener, FragmentResultListener {
    override fun onFragmentResult(requestKey: String, buundle: Bundle) {
        // Missing keys become empty strings, so a bundle without "result" matches neither branch
        // and is ignored.
        val result = buundle.getString("result") ?: ""
        val error = buundle.getString("error") ?: ""
        val errorDefaultMessage = buundle.getString("errorDefaultMessage") ?: ""

        when {
            result == "success" -> {
                val viewModel = host.viewModel
                val receipt = host.receiptInfo
                // This is set on the shared receipt before branching, so the transactionInfo
                // copied into the UI state later already reads as paid.
                receipt.transactionInfo?.paidOff = true
                val orderId = receipt.orderId
                if (orderId == null) {
                    viewModel.refreshReservation(receipt.reservationId)
                    viewModel.uiState.update { it.copy(cardRegisteredEvent = Unit) }
                } else {
                    // The fetched value arrives as the callback's argument and becomes
                    // showReceiptInfo, while the loading flag is cleared in the same state update.
                    viewModel.repository.fetchTransaction(orderId) {
                        viewModel.uiState.update { uiState ->
                            uiState.copy(
                                isLoading = false,
                                showReceiptInfo = it,
                                transactionInfo = receipt.transactionInfo
                            )
                        }
                    }
                }
            }

            result == "fail" -> {
                Logger3.log("Register credit card Failed. Type: $error, Message: $errorDefaultMessage")
                val dialog = StatusDialog(host.requireContext(), StatusType.FAIL)
                val errorCode = Error(error, "")
                // When the Error built from the code reports -1 as its string resource, the title
                // falls back to the bundle's default message, which may itself be empty.
                dialog.setTitle(
                    if (errorCode.stringResource != -1) host.getString(errorCode.stringResource) else errorDefaultMessage
                )
                dialog.showNegativeButton = false
                dialog.show()
            }
        }
    }

    /**
     * Only the support item is consumed; returning false for other ids leaves them to other
     * handlers.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean = when (item.itemId) {
        (R.id.action_support) -> {
            host.zendeskManager.showRequest(null)
            true
        }
        else -> false
    }
}
