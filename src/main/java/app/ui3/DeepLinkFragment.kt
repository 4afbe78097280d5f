/*
 * Hosts the ride plans Compose screen in a fragment and forwards deep links to the fragment-scoped
 * RidePlansViewModel after a short delay.
 */
package app.ui3

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.deeplink.DeepLinkReceiver
import com.lanvoza.utils.DeepLinkHelper.DeepLink
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeepLinkFragment : Hilt_DeepLinkFragment(), DeepLinkReceiver {

    /**
     * Posts the link to the main looper with a 100ms delay instead of handling it at once. The
     * bundle argument is not used.
     */
    override fun onDeepLinkReceived(link: DeepLink, bundle: Bundle?) {
        Handler(Looper.getMainLooper()).postDelayed(
            { viewModel.onDeepLink(link) },
            100L,
        )
    }

    private val viewModel by viewModels<RidePlansViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the view lifecycle, so the composition ends when the
        // view is destroyed, even if the fragment instance remains.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            RidePlansScreen(viewModel = viewModel)
        }
    }
}
