package app.registration2

import android.view.View
import androidx.navigation.fragment.findNavController
import com.lanvoza.model.domain.Vehicle
import com.lanvoza.registration.complete.RegistrationCompletionFragment
import com.lanvoza.R

/**
 * The action button of the registration-complete screen: goes on to the next registration step
 * (destination R.id.action_registrationCompletionFragment_to_initialPaymentFragment, where RegistrationStateUpdater also sends car-only users). The vehicles
 * and user state of the emission that installed it are kept with it.
 */
class RegistrationCompletionClickListener(
    @JvmField val userVehicles: List<Vehicle>,
    @JvmField val fragment: RegistrationCompletionFragment,
    @JvmField val state: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.findNavController().navigate(R.id.action_registrationCompletionFragment_to_initialPaymentFragment)
    }
}
