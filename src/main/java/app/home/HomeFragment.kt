/*
 * Hosts the home screen as a Compose view inside a fragment. The three injected services are not
 * used here. HomeScreenContent receives the fragment itself and reads them from it.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.analytics.events.AnalyticsEventLogger
import app.settings.UserLanguageSettingsDetector
import androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnLifecycleDestroyed
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import support.SupportLauncher

@AndroidEntryPoint(Fragment::class)
class HomeFragment : Hilt_HomeFragment() {
    @Inject
    lateinit var supportLauncher: SupportLauncher

    @Inject
    lateinit var userLanguageSettingsDetector: UserLanguageSettingsDetector

    @Inject
    lateinit var analyticsHelper: AnalyticsEventLogger

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return ComposeView(requireContext()).apply {
            // Disposal follows the view lifecycle rather than the fragment's, so a view recreated
            // after a back-stack return gets a fresh composition.
            setViewCompositionStrategy(
                DisposeOnLifecycleDestroyed(
                    viewLifecycleOwner
                )
            )
            setContent {
                // The lateinit fields are read during composition, so injection must already have
                // happened when this view is created.
                HomeScreenContent(
                    fragment = this@HomeFragment
                )
            }
        }
    }
}
