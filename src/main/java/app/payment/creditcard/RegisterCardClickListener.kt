package app.payment.creditcard

import android.view.View
import androidx.lifecycle.viewModelScope
import com.lanvoza.registercreditcard.RegisterCreditCardFragment
import kotlinx.coroutines.launch

/**
 * Clicks of the card registration screen: kind 0 the toolbar's back (closes the screen), any
 * other kind the save button (gets the card's prime and registers the card).
 */
class RegisterCardClickListener(private val fragment: RegisterCreditCardFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 0) {
            fragment.requireActivity().finish()
        } else {
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch { viewModel.fetchPrime() }
        }
    }
}
