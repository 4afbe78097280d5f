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
            AppTheme(view= this@PromotionFragment.view) {
                AppScaffold { padding ->
                    val layoutDirection = LocalLayoutDirection.current
                    // Scaffold insets are copied into new PaddingValues, with start and end
                    // resolved for the current layout direction. onBook does nothing when detached
                    // or given a null id, so requireActivity cannot throw. onAd and onUse do
                    // nothing.
                    PromotionScreen(
                        paddingValues = PaddingValues(
                            start = padding.calculateStartPadding(layoutDirection),
                            top = padding.calculateTopPadding(),
                            end = padding.calculateEndPadding(layoutDirection),
                            bottom = padding.calculateBottomPadding(),
                        ),
                        onBook = {
                            if (activity == null) return@PromotionScreen
                            if (it == null) return@PromotionScreen
                            requireActivity().startActivity(
                                SublocationDetailActivity.newIntent(
                                    activity = requireActivity(),
                                    sublocationId = it,
                                )
                            )
                        },
                        onAd = {},
                        onUse = {},
                    )
                }
            }
        }
    }

}
