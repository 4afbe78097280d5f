package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.home.InviteFriendDestination
import com.lanvoza.R
import com.lanvoza.invitefriend.InviteFriendActivity

/**
 * Nav graph of the invite-friend activity (branch 11 of the merged SwitchLambda): the invite page
 * "invite_friend" and the rules page "invite_info", which takes the two discount values as query
 * arguments.
 */
class InviteNavGraph(
    private val navController: NavHostController,
    private val activity: InviteFriendActivity,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("invite_friend", content = InviteFriendDestination.inviteFriendDestination(navController, activity))
        builder.composable(
            "invite_info?discountContent={discountContent}&discountQuantity={discountQuantity}",
            arguments = listOf(
                navArgument("discountContent") { type = NavType.IntType },
                navArgument("discountQuantity") { type = NavType.IntType },
            ),
        ) { entry ->
            val arguments = entry.arguments ?: throw IllegalStateException("Argument discountContent is required")
            InviteInfoPage(
                arguments.getInt("discountContent"),
                arguments.getInt("discountQuantity"),
            ) { navController.popBackStack() }
        }
    }
}

/** The invite rules: title, the rule text with both discount values, and a back button. */
@Composable
fun InviteInfoPage(discountContent: Int, discountQuantity: Int, onBack: () -> Unit) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        TextButton(onClick = onBack) { Text(stringResource(R.string.invite_info)) }
        Text(stringResource(R.string.invite_info_description2, discountContent, discountQuantity))
    }
}

/**
 * Content of the invite-friend activity (the themed nav host of the former InviteFriendComposable):
 * a nav host on "invite_friend" whose graph is [InviteNavGraph].
 */
@Composable
fun InviteFriendContent(activity: InviteFriendActivity) {
    app.theme.AppTheme.Theme {
        val navController = androidx.navigation.compose.rememberNavController()
        androidx.navigation.compose.NavHost(
            navController = navController,
            startDestination = "invite_friend",
            builder = androidx.compose.runtime.remember(navController, activity) { InviteNavGraph(navController, activity) },
        )
    }
}
