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
import app.theme.AppTheme
import app.util.PromotionScreen

@AndroidEntryPoint(Fragment::class)
class PromotionFragment : Hilt_PromotionFragment() {

    /**
     * Builds a ComposeView in code instead of inflating a layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(
        context = requireContext(),
    ).apply {
        // Disposes the composition when the fragment's view lifecycle is destroyed, not on window
        // detach.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                // The Promotions tab: the promotion list with its own view model; back leaves the tab's
                // activity, the redeem-code action opens RedeemPromotionActivity.
                PromotionScreen(
                    onBack = { NavigationCallback(this@PromotionFragment, 0).invoke() },
                    onAction = { NavigationCallback(this@PromotionFragment, 1).invoke() },
                )
            }
        }
    }

}
