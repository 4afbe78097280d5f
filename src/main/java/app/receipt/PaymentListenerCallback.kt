package app.receipt

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.ViewModelProvider
import com.lanvoza.model.domain.Error
import kotlinx.coroutines.flow.update

/**
 * The car receipt's answer to its 3-D Secure page ("key_3ds_listener"): a paid card reloads the
 * reservation, anything else is told as a failed payment.
 */
class PaymentListenerCallback(private val fragment: LandalioReceiptFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val viewModel = ViewModelProvider(fragment)[ReceiptViewModel::class.java]
        if (result.getString("result") == "success") {
            viewModel.refresh()
        } else {
            viewModel.mutableUiState.update { it.copy(showPaymentFail = Error.buildGenericError()) }
        }
    }
}
