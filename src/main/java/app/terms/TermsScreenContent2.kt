/*
 * Builds the terms screen's Compose content in three nested layers selected by kind. Any kind
 * other than 0 or 1 provides the fragment's analyticsHelper through DefaultShape.defaultShape and
 * renders kind 1. Kind 1 wraps kind 0 in AppTheme.Theme. Kind 0 hosts a NavHost whose start route
 * is "terms_conditions" and whose graph is built by a CallbackDispatcher, so a caller using any
 * other kind gets all three layers.
 */
package app.terms

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.lanvoza.termconditions.TermsAndConditionsFragment
import app.callbacks4.CallbackDispatcher
import app.theme.AppTheme
import app.theme.DefaultShape

class TermsScreenContent2(val kind: Int, val fragment: TermsAndConditionsFragment) {

    @Composable
    fun Content() {
        when (kind) {
            0 -> {
                val navController = rememberNavController()
                // Keyed on fragment and navController, so the graph builder is recreated only when
                // one of them changes.
                val function = remember(fragment, navController) {
                    CallbackDispatcher(
                        5,
                        fragment,
                        navController
                    )
                }
                NavHost(
                    navController,
                    "terms_conditions",
                    builder = function
                )
            }

            1 -> {
                AppTheme.Theme {
                    TermsScreenContent2(0, fragment).Content()
                }
            }

            else -> {
                val analyticsLocal = DefaultShape.defaultShape
                val analyticsHelper = fragment.analyticsHelper
                CompositionLocalProvider(analyticsLocal provides analyticsHelper) {
                    TermsScreenContent2(1, fragment).Content()
                }
            }
        }
    }
}
