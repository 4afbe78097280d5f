package app.ui.components

import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.home.HomeFragment
import app.home.RouteComposable

/**
 * Nav graph of the home tab (branch 7 of the merged SwitchLambda): "home_page" and the in-app web
 * page "webview?encode_url={encode_url}". Both destinations are drawn by RouteComposable (kind 0 home,
 * kind 1 web view, which decodes encode_url itself).
 */
class HomeNavGraph(
    private val navController: NavHostController,
    private val fragment: HomeFragment,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        val home = RouteComposable(navController, fragment, 0) as Function4<Any?, Any?, Any?, Any?, Any?>
        builder.composable("home_page") { entry ->
            home.invoke(this, entry, currentComposer, 0)
        }
        val web = RouteComposable(navController, fragment, 1) as Function4<Any?, Any?, Any?, Any?, Any?>
        builder.composable(
            "webview?encode_url={encode_url}",
            arguments = listOf(navArgument("encode_url") { type = NavType.StringType }),
        ) { entry ->
            web.invoke(this, entry, currentComposer, 0)
        }
    }
}
