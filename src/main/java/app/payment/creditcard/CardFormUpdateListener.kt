package app.payment.creditcard

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import com.lanvoza.model.domain.Error
import com.lanvoza.registercreditcard.RegisterCreditCardFragment
import tech.velreto.tpdirect.callback.TPDFormUpdateListener
import tech.velreto.tpdirect.model.TPDStatus

/**
 * The card registration screen's listener of its card form (the save button is usable only while
 * the entered card can give a prime) and of the 3DS check's result ("key_3ds_listener"): success
 * ends the screen with RESULT_OK, failure shows the error.
 */
class CardFormUpdateListener(private val fragment: RegisterCreditCardFragment) : TPDFormUpdateListener, FragmentResultListener {

    override fun onFormUpdated(status: TPDStatus) {
        val ready = status.isCanGetPrime
        fragment.binding.submitButton.isEnabled = ready
        fragment.binding.submitButton.isClickable = ready
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (result.getString("result")) {
            "success" -> fragment.requireActivity().run {
                setResult(Activity.RESULT_OK)
                finish()
            }
            "fail" -> {
                val error = Error(result.getString("error") ?: "", result.getString("errorDefaultMessage") ?: "")
                StatusDialog(fragment.requireContext(), StatusType.FAIL).apply {
                    setTitle(
                        if (error.stringResource > 0) fragment.getString(error.stringResource)
                        else result.getString("errorDefaultMessage") ?: ""
                    )
                    showNegativeButton = false
                    show()
                }
            }
        }
    }
}
