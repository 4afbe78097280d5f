/*
 * Pairs a click callback with an integer kind; Render maps the kind to either a button or a
 * Material 3 top app bar. Kinds 1, 3, 8, 10 and 13, and the else branch, build their navigation
 * icon by creating a new ContentLambda2 with the same callback and a button kind (0, 2, 7, 9, 12
 * and 14). As a result, the bar's icon and the matching standalone button run the same callback.
 * Titles and icon bodies come from shared singleton objects.
 */
package app.parking

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.core2.ActionButton
import app.util.DialogButton
import app.core2.SectionTitle
import app.core2.TextActionButton
import app.screens.buttons.ButtonSingletons
import app.screens.dialog.DialogBarSingletons
import app.screens.header.HeaderSingletons
import app.screens.navigation.BackBarSingletons
import app.screens.navigation.CloseBarSingletons
import app.screens.toolbar.ToolbarSingletons

// Renders one of several top bar parts; kind selects which, content is the click callback.
class ContentLambda2(
    private val content: () -> Unit,
    private val kind: Int,
) {
    /**
     * The opt-in is needed because TopAppBar is marked experimental in Material 3. Any kind
     * outside 0 to 14, negatives included, lands in the else branch and draws the dialog bar.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun Render() {
        when (kind) {
            // Kinds 0 and 2 draw the same ActionButton; they differ only in which bar nests them.
            0 -> ActionButton(onClick = content)
            1 -> TopAppBar(
                title = ParkingTopBarSingletons.title,
                navigationIcon = { ContentLambda2(content, 0).Render() },
            )
            2 -> ActionButton(onClick = content)
            3 -> TopAppBar(
                title = HeaderSingletons.title,
                navigationIcon = { ContentLambda2(content, 2).Render() },
            )
            4 -> TextActionButton(text = stringResource(2131952677), onClick = content)
            5 -> {
                // PaddingValues(vertical = 16.dp) replaces the button's default content padding,
                // so the horizontal padding inside the button becomes zero.
                Button(
                    onClick = content,
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(vertical = 16.dp),
                    content = ButtonSingletons.label,
                )
            }
            6 -> {
                // The title is centred in the box and the button is pinned to the centre-end, so
                // the title stays centred whatever the button's width. The 16 dp end padding keeps
                // the button off the edge.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, end = 16.dp),
                ) {
                    SectionTitle(modifier = Modifier.align(Alignment.Center))
                    ActionButton(modifier = Modifier.align(Alignment.CenterEnd), onClick = content)
                }
            }
            7 -> {
                // `remember`, keyed on content, keeps the same wrapper lambda across
                // recompositions while the callback is unchanged. It builds a new wrapper when a
                // different callback arrives.
                val onClick = remember(content) { { content() } }
                IconButton(onClick = onClick, content = BackBarSingletons.icon)
            }
            8 -> TopAppBar(
                title = BackBarSingletons.title,
                navigationIcon = { ContentLambda2(content, 7).Render() },
            )
            9 -> IconButton(onClick = content, content = CloseBarSingletons.icon)
            10 -> TopAppBar(
                title = CloseBarSingletons.title,
                navigationIcon = { ContentLambda2(content, 9).Render() },
            )
            // Kinds 11 and 12 fix their button to a 48 dp square.
            11 -> DialogButton(modifier = Modifier.size(48.dp), onClick = content)
            12 -> ActionButton(modifier = Modifier.size(48.dp), onClick = content)
            13 -> TopAppBar(
                title = ToolbarSingletons.title,
                modifier = Modifier.statusBarsPadding(),
                navigationIcon = { ContentLambda2(content, 12).Render() },
            )
            // Kind 14 is the icon that the else branch nests as the dialog bar's navigation icon.
            14 -> IconButton(onClick = content, content = DialogBarSingletons.icon)
            else -> TopAppBar(
                title = DialogBarSingletons.title,
                navigationIcon = { ContentLambda2(content, 14).Render() },
            )
        }
    }
}
