package app.home

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.components.InviteFriendScreen
import com.lanvoza.invitefriend.InviteFriendActivity

/**
 * The "invite_friend" destination of the invite nav graph (the one piece of the merged
 * app.home.ScreenContentLambda that kept code uses).
 */
object InviteFriendDestination {

    /**
     * The second navigation argument is ignored, and closing the screen finishes the whole
     * activity.
     */
    fun inviteFriendDestination(
        navController: NavHostController,
        activity: InviteFriendActivity
    ): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        InviteFriendScreen(
            null,
            { route, _ -> navController.navigate(route) },
            { activity.finish() }
        )
    }
}
