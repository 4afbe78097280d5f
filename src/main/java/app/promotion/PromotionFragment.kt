/*
 * Hosts the Compose promotions screen inside a Hilt-injected fragment. onCreateView returns a
 * ComposeView in place of an inflated layout. Back and the info action are passed to
 * NavigationCallback with this fragment and an index. Opening a link uses an ACTION_VIEW intent.
 */
package app.promotion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import android.content.Intent
import android.net.Uri
import app.theme.AppTheme

@AndroidEntryPoint(Fragment::class)
class PromotionFragment : Hilt_PromotionFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(
        context = requireContext(),
    ).apply {
        // Ties disposal of the composition to the fragment's view lifecycle, not the fragment's
        // own lifecycle, so a fragment kept on the back stack does not hold a stale composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // The ACTION_VIEW intent is pinned with setPackage to this app's own package, so a
            // link resolves only to activities of this app; NavigationCallback gets index 0 for
            // back and 1 for the info action.
            AppTheme {
                // The Promotions tab: the promotions page (vouchers, ride-plan discounts, a code); back
                // leaves the tab's activity, the info action opens the rider's promotions
                // (RedeemPromotionActivity), a redeemed code's confirmation opens its link.
                PromotionActivityScreen(
                    startExchange = false,
                    onBack = { NavigationCallback(this@PromotionFragment, 0).invoke() },
                    onNavigate = { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)).setPackage(requireContext().packageName)) },
                    onActionClick = { NavigationCallback(this@PromotionFragment, 1).invoke() },
                )
            }
        }
    }

}
