/*
 * Starts InviteFriendActivity under Robolectric and collects the text nodes from its Compose
 * semantics tree. It then asks each node for its text layout to read the colour that was applied,
 * and expects at least one text in the palette's grayDark.
 */
package app.theme

import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import com.lanvoza.invitefriend.InviteFriendActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The invite-friend screen (a Compose screen wrapped in AppTheme.Theme) as the app starts it. */
@RunWith(RobolectricTestRunner::class)
class AppThemeTest {

    /**
     * Depth-first walk that fills one shared list. Any node with a Text property is added, and its
     * children are still searched, so nested texts are found too.
     */
    private fun textNodes(node: SemanticsNode, out: MutableList<SemanticsNode> = mutableListOf()): List<SemanticsNode> {
        if (node.config.getOrNull(SemanticsProperties.Text) != null) out.add(node)
        node.children.forEach { textNodes(it, out) }
        return out
    }

    @Test
    fun inviteFriendScreenRendersItsTextsInTheAppTheme() {
        val activity = Robolectric.buildActivity(InviteFriendActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        // Takes the first child of the content view as the ComposeView; its own first child is the
        // Compose root, which exposes the semantics owner through RootForTest.
        val composeView = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView
        val root = composeView.getChildAt(0) as RootForTest
        // The unmerged tree keeps texts inside merging parents, such as buttons, as nodes of their
        // own.
        val nodes = textNodes(root.semanticsOwner.unmergedRootSemanticsNode)
        val texts = nodes.flatMap { n -> n.config[SemanticsProperties.Text].map { it.text } }
        assertTrue(texts.toString(), texts.isNotEmpty())

        // Texts without a colour of their own take the theme's content colour, grayDark.
        val colors = nodes.mapNotNull { n ->
            val results = mutableListOf<TextLayoutResult>()
            // The GetTextLayoutResult action fills the list with the node's layout. Nodes without
            // the action or without a style colour give null and are dropped by mapNotNull.
            n.config.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(results)
            results.firstOrNull()?.layoutInput?.style?.color?.toArgb()
        }
        // grayDark goes through toULong into a Color, so both sides are compared as ARGB ints. The
        // message lists the texts and colours for diagnosis.
        assertTrue("$texts $colors", colors.contains(Color(ColorPalette.grayDark.toULong()).toArgb()))
    }
}
