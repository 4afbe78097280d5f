package app.callbacks

import androidx.activity.OnBackPressedCallback
import app.payment.creditcard.ThreeDomainSecureWebviewFragment
import app.ui.insurance.ProtectionSettingsFragment
import com.lanvoza.model.domain.SwitchSetting

// Single-screen branches of the merged ActionDispatcher, one small function object each.

/** Back on the 3-D Secure page: the payment is confirmed with what the page has done so far. */
class ThreeDsBackPressAction(private val fragment: ThreeDomainSecureWebviewFragment) : (OnBackPressedCallback) -> Any? {
    override fun invoke(callback: OnBackPressedCallback): Any? = fragment.confirmPayment()
}

/** Each loaded switch setting sets the insurance switch of the protection settings screen. */
class InsuranceSwitchSync(private val fragment: ProtectionSettingsFragment) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = fragment.setSwitchChecked((value as SwitchSetting).isInsuranceChecked)
}
