/*
 * A bottom-sheet dialog that shows one LanraTec taken from the fragment arguments: its name, then
 * its battery count if it is active or an unavailable message if not, and how long ago it was
 * updated. The arguments must hold a parcelable LanraTec under the private key, or reading it
 * throws IllegalStateException. The OK button only dismisses the dialog.
 */
package app.lanratec

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import app.util.FragmentViewBindingDelegate
import com.lanvoza.R
import com.lanvoza.databinding.LanraTecInfoFragmentBinding
import com.lanvoza.model.domain.LanraTec
import com.lanvoza.model.domain.getLastUpdatedTimeAgoMessage
import functions.EmptyCallback

class LanraTecInfoFragment : DialogFragment(R.layout.battery_station_info_fragment) {

    /**
     * Binding goes through requireView(), so it works only while the fragment's view exists.
     */
    private val binding by FragmentViewBindingDelegate.create(this, { LanraTecInfoFragmentBinding.bind(it.requireView()) }, EmptyCallback)

    override fun getTheme() = R.style.AppTheme_BottomSheetDialog

    // region Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The getter reads the arguments on every access, so the value is read once here.
        val lanraTec = lanraTec

        // Title
        binding.title.text = lanraTec.name

        // Message
        val isActive = lanraTec.status == LanraTec.LanraTecStatus.ACTIVE
        // An ACTIVE station with batteryCounts 5 shows "5". Any other status shows the unavailable
        // text instead.
        binding.message.text = if (isActive) {
            lanraTec.batteryCounts.toString()
        } else getString(R.string.lanratec_status_unavailable)

        // A greyed message and a visible nav icon together mark an inactive station.
        binding.message.isEnabled = isActive
        binding.iconNav.isVisible = !isActive

        binding.lastUpdate.text = lanraTec.getLastUpdatedTimeAgoMessage(requireContext())
        binding.positiveButton.setOnClickListener { dismiss() }
    }
    // endregion

    private val lanraTec
        get() = requireArguments().getParcelable<LanraTec>(ARG_BATTERY_STATION)
            ?: throw IllegalStateException("Argument $ARG_BATTERY_STATION required")

    companion object {
        private const val ARG_BATTERY_STATION = "arg_battery_station"
    }
}
