package com.lanvoza.payment.paymentoption

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.lanvoza.model.domain.Error

/**
 * Receives the 3DS check's result (key "key_3ds_listener", sent by ThreeDomainSecureWebviewFragment):
 * "success" ends the screen with RESULT_OK like a finished payment, "fail" shows the payment error.
 */
class ThreeDsResultListener(private val activity: PaymentOptionActivity, private val tag: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (result.getString("result") ?: "") {
            "success" -> {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            "fail" -> activity.showPaymentError(
                Error(result.getString("error") ?: "", result.getString("errorDefaultMessage") ?: "")
            )
        }
    }
}
