/*
 * Builds the root composable of the home screen. It adjusts text scaling by language and provides
 * the density and analytics logger as composition locals. It then places a navigation host, with
 * its graph built from the fragment, inside the app theme.
 */
package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.theme.AppTheme
import app.theme.DefaultShape
import app.ui.components.HomeNavGraph
import java.util.Locale

@Composable
internal fun HomeScreenContent(fragment: HomeFragment) {
    // This starts as the inherited density and is replaced only for English.
    var localDensity = LocalDensity.current
    // English text is drawn at a smaller font scale
    if ((fragment.userLanguageSettingsDetector.target as Locale).language == "en") {
        // Only fontScale changes, so dp sizes stay the same and sp text shrinks, for example a
        // fontScale of 1.0 becomes 0.875 and 1.2 becomes 1.05. The detector's target must be a
        // Locale, or the cast above throws.
        localDensity = Density(
            localDensity.density,
            localDensity.fontScale * 0.875f
        )
    }
    // Everything inside this block sees the adjusted density and the fragment's analytics logger,
    // provided under DefaultShape.defaultShape.
    CompositionLocalProvider(
        LocalDensity provides localDensity,
        DefaultShape.defaultShape.provides(fragment.analyticsHelper),
    ) {
        AppTheme.Theme {
            val navController = rememberNavController()
            NavHost(
                navController = navController,
                startDestination = "home_page",
                builder = remember(navController, fragment) {
                    // Keyed on the controller and fragment, so the graph builder is created again
                    // only when one of them changes, not on every recomposition.
                    HomeNavGraph(navController, fragment)
                },
            )
        }
    }
}
