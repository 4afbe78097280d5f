/*
 * Builds collapsible insurance option sections for a Compose screen. renderSection, renderStatus
 * and renderToggle each keep their own expanded flag and draw a header through renderArrow, whose
 * button flips that flag; the body is drawn only while expanded. renderEntries lists every
 * InsuranceType as a renderEntry row with a checkbox and a labeled link from renderLabeledButton,
 * which opens its value as a URI. The selected option comes from the caller, either as a plain
 * value with a callback or from a ReceiptController's state flow.
 */
package app.core2

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Checkbox
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentSize
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.pelvevo.CarKeyImageLambdas
import app.pelvevo.LandalioUiError as InsuranceType
import receipt.ReceiptController
import app.theme.ColorPalette

@Composable
fun renderSection(
    error: InsuranceType,
    onError: (InsuranceType) -> Unit
) {
    // Held only in this composition, so the section starts collapsed each time it enters the
    // screen; both the arrow rotation and the body follow it.
    var selected by remember { mutableStateOf(false) }
    Column(
        Modifier.padding(start = 16.dp, end = 4.dp),
        verticalArrangement = Arrangement.Top
    ) {
        renderArrow(selected, showIcon = true) {selected = !selected }
        if (selected)
            // With condition false, each row's link is shown as plain, unclickable text, while the
            // checkboxes still report picks through onError.
            renderEntries(
                Modifier.padding(start = 38.dp, top = 0.dp, end = 8.dp, bottom = 12.dp),
                condition = false, error, onError
            )
    }
}

@Composable
fun renderStatus(controller: ReceiptController) {
    var selected by remember { mutableStateOf(false) }

    // Recomposes whenever the controller's state flow emits, so the checked row follows the
    // controller's current carInsuranceType.
    val state by controller.state.collectAsState()

    val luckyBoxError: InsuranceType = state.carInsuranceType
    Column(
        Modifier.padding(start = 16.dp, end = 4.dp)
    ) {
        renderArrow(selected, showIcon = false) { selected = !selected }
        if (selected)
            // Passing true makes each row's link clickable and underlined, and a checkbox tap is
            // forwarded to selectInsuranceType.
            renderEntries(
                Modifier.padding(end = 12.dp, bottom = 12.dp),
                true, luckyBoxError, {controller.selectInsuranceType(it)}
            )
    }
}

@Composable
fun renderEntries(
    m: Modifier,
    condition: Boolean,
    error: InsuranceType,
    onError: (InsuranceType) -> Unit
) {
    Column(m.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)) {
        for (option in InsuranceType.entries) {
            // Because error is a single non-null entry, exactly one row is checked; the checkbox
            // state is derived here, not stored.
            val isSelected = (option == error)
            // Positional arguments land as renderEntry(type, condition, isEnabled), so isSelected
            // drives the checkbox and condition drives the link. The new checked value is ignored,
            // so tapping a checked box reports the same option again rather than clearing it.
            renderEntry(option, isSelected, condition) {
                onError(option)
            }
        }
        // This footnote appears under the list whenever the section is expanded.
        Text(
            text = stringResource(2131953253),
            color = ColorPalette.neutralMid,
            fontSize = 12.sp
        )
    }

}

@Composable
fun renderToggle(checked: Boolean = false) {
    // remember has no key, so checked sets only the first value; later changes to the argument
    // neither collapse nor expand the section.
    var selected by remember { mutableStateOf(checked) }
    Column(
        Modifier.padding(horizontal = 16.dp)
    ) {
        renderArrow(selected, showIcon = false) { selected = !selected }
        if (selected)
            Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 40.dp, bottom = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // selected is fixed at true, so this link is always clickable.
                renderLabeledButton(
                    value = stringResource(2131953254),
                    label = stringResource(2131953255),
                    selected = true,
                    content = CarKeyImageLambdas.carImageLambda
                )
            }
    }

}

@Composable
fun renderLabeledButton(
    modifier: Modifier = Modifier,
    value: String,
    label: String,
    selected: Boolean,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    Column(
        modifier = modifier,
    ) {
        // Keyed on value and context, so the click lambda is rebuilt only when the target string
        // or the Context changes.
        val onClick = remember(value, context) {
            {
                // Launches an ACTION_VIEW intent on value parsed as a URI.
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(value)))
            }
        }
        // When selected is false, the text is not clickable and uses the dark neutral colour,
        // default weight and no underline.
        Text(
            text = label,
            color = if (selected) ColorPalette.accentPurple else ColorPalette.neutralDark,
            modifier = Modifier.clickable(enabled = selected, onClick = onClick),
            fontWeight = if (selected) FontWeight.SemiBold else null,
            textDecoration = if (selected) TextDecoration.Underline else TextDecoration.None
        )
        content()
    }
}

@Composable
fun renderArrow(condition: Boolean, showIcon: Boolean, onClick: () -> Unit) {
    // Animates between 0 and 180 degrees, so the down arrow points up while the section is
    // expanded.
    val angle by animateFloatAsState(
        targetValue = if (condition) 180f else 0f,label = "Arrow Down Rotation Angle"
    )
    Row(
        modifier = Modifier
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showIcon) {
            Icon(
                painter = painterResource(id = 2131231636),
                contentDescription = "Protect Icon",
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(30.dp),
                tint = Color.Unspecified
            )
        }
        // weight(1f) takes the remaining width, which pushes the arrow button to the end of the
        // row.
        Text(
            text = stringResource(2131953256),
            modifier = Modifier.weight(1f),
            fontWeight = FontWeight.Medium
        )

        // Drop the minimum touch-target size around the toggle button
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
            IconButton(onClick = onClick) {
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowDown,
                    contentDescription = null,
                    modifier = Modifier.rotate(angle)
                )
            }
        }
    }
}

@Composable
fun renderEntry(
    type: InsuranceType,
    condition: Boolean,
    isEnabled: Boolean,
    onClick: (Boolean) -> Unit
) {
    Row(Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically) {
        // Only LUCKYBO gets a labeled link; any other value leaves the row with just the checkbox.
        when (type) {
            InsuranceType.LUCKYBO -> {
                // isEnabled decides whether the link is clickable, independent of whether the
                // checkbox is checked.
                renderLabeledButton(
                    modifier = Modifier.weight(1f).padding(end = 8.dp),
                    value = stringResource(2131953254),
                    label = stringResource(2131953255),
                    selected = isEnabled,
                    content = CarKeyImageLambdas.placementImageLambda
                )
            }
        }
        // Drop the minimum touch-target size around the checkbox
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
            // condition says whether this type is the current selection, and onClick receives the
            // new checked value.
            Checkbox(checked = condition, onCheckedChange = onClick)
        }
    }
}
