/*
 * Renders at most one padded dialog button for the gate. When showPrimaryAction is set it shows a
 * retry button; otherwise, if either the secondary or fallback flag is set, it shows one button
 * wired to onSecondaryAction. With all three flags false it renders nothing.
 */
package app.parking

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.util.DialogButton
import com.lanvoza.R

class GateActionContent(
  private val showPrimaryAction: Boolean,
  private val showSecondaryAction: Boolean,
  private val showFallbackAction: Boolean,
  private val onPrimaryAction: () -> Unit,
  private val onSecondaryAction: () -> Unit,
) {
  @Composable
  operator fun invoke() {
    when {
      showPrimaryAction -> GateActionButton(
        text = stringResource(R.string.panel_button_retry_gate),
        onClick = onPrimaryAction,
      )

      // Fallback reuses the secondary text and callback. This branch is reached only when
      // showPrimaryAction is false, because when takes the first true branch.
      showSecondaryAction || showFallbackAction -> GateActionButton(
        text = stringResource(R.string.slide_to_open_lock),
        onClick = onSecondaryAction,
      )
    }
  }

  @Composable
  private fun GateActionButton(
    text: String,
    onClick: () -> Unit
  ) {
    Box(
      modifier = Modifier.padding(20.dp)
    ) {
      DialogButton(
        text = text,
        onClick = onClick
      )
    }
  }
}
