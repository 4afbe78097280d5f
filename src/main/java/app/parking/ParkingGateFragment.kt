package app.parking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.core2.ParkingLotGateScreen

/**
 * The parking-lot gate screen of a ride (app/core2 ParkingLotGateScreen, whose host in the release
 * is not in the tree), over the main screen: its ParkingViewModel comes from the activity's (Hilt)
 * factory, and closing the screen takes it away again.
 */
class ParkingGateFragment : Fragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { ParkingLotGateScreen(onConfirm = { parentFragmentManager.popBackStack() }) }
        }
}
