package app.theme

import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import app.compose.screens.InvitationHeaderContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppThemeTest {

    private fun texts(node: SemanticsNode, out: MutableList<String> = mutableListOf()): List<String> {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
        node.children.forEach { texts(it, out) }
        return out
    }

    @Test
    fun theInviteHeaderRendersInTheAppTheme() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var primary = Color.Unspecified
        var content = Color.Unspecified
        var titleColor = Color.Unspecified
        activity.setContent {
            AppTheme.Theme {
                primary = MaterialTheme.colorScheme.primary
                content = LocalContentColor.current
                titleColor = MaterialTheme.colorScheme.onBackground
                InvitationHeaderContent(PaddingValues(0.dp), invitationCount = 2, invitationLimit = 5)
            }
        }
        ShadowLooper.idleMainLooper()

        // The theme's colours are the app's palette: green primary, grayDark text.
        assertEquals(Color(ColorPalette.green.toULong()).toArgb(), primary.toArgb())
        assertEquals(Color(ColorPalette.grayDark.toULong()).toArgb(), content.toArgb())
        assertEquals(content.toArgb(), titleColor.toArgb())

        val composeView = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        val root = composeView.getChildAt(0) as RootForTest
        val shown = texts(root.semanticsOwner.unmergedRootSemanticsNode)
        assertTrue(shown.toString(), shown.contains("Invite your friends"))
        assertTrue(shown.toString(), shown.contains("2 of 5 invitations used"))
    }
}
