package app.callbacks4

import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.terms.TermsScreenContent
import com.lanvoza.termconditions.TermsAndConditionsFragment

/**
 * Navigation graph of the terms screen (the TermsAndConditionsFragment branch of the merged
 * CallbackDispatcher): "terms_conditions" shows the terms, "terms_detail/{termsUrl}" one linked document.
 * Both destinations draw through TermsScreenContent (variant 0 and 1).
 */
class TermsNavGraph(
    private val fragment: TermsAndConditionsFragment,
    private val navController: NavHostController
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("terms_conditions") { entry ->
            TermsScreenContent(fragment, navController, 0).invoke(this, entry, currentComposer, 0)
        }
        // The {termsUrl} placeholder must match this argument name.
        builder.composable(
            "terms_detail/{termsUrl}",
            arguments = listOf(navArgument("termsUrl") { type = NavType.StringType })
        ) { entry ->
            TermsScreenContent(fragment, navController, 1).invoke(this, entry, currentComposer, 0)
        }
    }
}
