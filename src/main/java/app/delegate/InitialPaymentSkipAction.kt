package app.delegate

import android.os.Bundle
import app.dialog3.CacheEventSource
import com.lanvoza.registration.initialpayment.InitialPaymentFragment

/**
 * Confirm action of the "pay later" dialog on the initial payment step (the InitialPaymentFragment branch of
 * the merged DelegatingHandler): logs the skip and leaves the step.
 */
class InitialPaymentSkipAction(private val fragment: InitialPaymentFragment) : CacheEventSource {
    override fun run() {
        fragment.router.logEvent("payment_setup_skip", Bundle())
        InitialPaymentFragment.proceedOrLogin(fragment)
    }
}
