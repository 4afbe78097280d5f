/*
 * Compose pieces for a voucher and trunk-return flow. RebateVoucherCard collects TrunkViewModel's
 * UI state and draws a Scaffold whose height comes from the screen height. When
 * needOpenTrunkBeforeReturn is true, it also shows the blocking dialog built by TwoButtonRow,
 * whose buttons call back into the view model. StepIndicator lists labels from a string array,
 * each with an icon sized to the first text line. SelectableItem draws a titled button whose
 * colours and label depend on whether it is enabled and has text.
 */
package app.core2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import app.rent.voucher.CouponRowContent
import app.rent.voucher.TrunkViewModel
import app.theme.ColorPalette
import app.ui.components.RentScreenContent
import app.util.DialogButton

@Composable
fun ActionButton(onClick: () -> Unit) {
    DialogButton(text = stringResource(2131953410), onClick = onClick)
}

@Composable
fun TwoButtonRow(onClick1: () -> Unit, onClick2: () -> Unit) {
    // Back press and outside taps are turned off, so only the two buttons close it.
    // onDismissRequest and the dismiss button share onClick1, so both run the same callback.
    AlertDialog(
        onDismissRequest = onClick1,
        confirmButton = { OpenTrunkConfirmButton(onClick = onClick2) },
        dismissButton = { OpenTrunkDismissButton(onClick = onClick1) },
        icon = { OpenTrunkDialogIcon() },
        title = { OpenTrunkDialogTitle() },
        text = { OpenTrunkDialogText() },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    )
}

@Composable
fun RebateVoucherCard(viewModel: TrunkViewModel, onDismiss: (Boolean) -> Unit, onConfirm: () -> Unit) {
    val state = viewModel.uiStateFlow.collectAsState()
    val voucher = state.value.checkedVoucher
    // When no voucher is checked, voucherText is null and CouponRowContent receives that null as
    // is.
    val voucherText = voucher?.let { stringResource(2131953629, it.amount) }
    // hasVoucher is nullable; null and false both give false, and only true checks the row.
    val isChecked = state.value.hasVoucher?.equals(true) == true
    val config = LocalConfiguration.current
    val context = LocalContext.current
    // For example, screenHeightDp 800 and a dimension of 168 px at density 2.1 give a maxHeight of
    // 800 - 80 = 720 dp for the Scaffold.
    val density = LocalDensity.current
    // Screen height in dp minus the dimension resource converted from px to dp
    val maxHeight = config.screenHeightDp.toFloat() -
        context.resources.getDimension(2131165365) / density.density
    val needOpenTrunk = state.value.needOpenTrunkBeforeReturn
    // The dialog is composed only for true; null and false both skip it, and it leaves the tree
    // once the collected flag changes.
    if (needOpenTrunk != null) {
        if (needOpenTrunk) {
            // Dismissing calls returnTrunkDialogVisible. Confirming calls openTrunk with onConfirm
            // as its success callback, the same callback the top bar's back action receives.
            TwoButtonRow(
                onClick1 = { viewModel.returnTrunkDialogVisible() },
                onClick2 = { viewModel.openTrunk(onSuccess = onConfirm) }
            )
        }
    }
    Scaffold(
        modifier = Modifier.height(maxHeight.dp),
        topBar = { VoucherTopBar(onBack = onConfirm) },
        bottomBar = { RentScreenContent(viewModel) }
    ) {
        // The State object itself is passed down, so CouponRowContent reads the same collected
        // state as this card.
        CouponRowContent(text = voucherText, check = isChecked, onDismiss = onDismiss, state = state)
    }
}

@Composable
fun StepIndicator(modifier: Modifier) {
    val labels = stringArrayResource(2130903045)
    // Height of a text line in px, reported by the label layout
    val lineHeight = remember { mutableIntStateOf(0) }
    // Each label's onTextLayout writes the bottom of its first line, in px, into this one shared
    // state, and every icon reads it. Icons start at 0 dp and resize when the write causes
    // recomposition. A line bottom of 57 px at density 3 gives 19 dp.
    val iconSize = with(LocalDensity.current) { lineHeight.intValue.toDp() }

    Column(
        modifier = modifier.padding(horizontal = 16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        labels.forEachIndexed { index, labelText ->
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                Icon(
                    painter = painterResource(2131231460),
                    contentDescription = "Double Arrow Icon",
                    modifier = Modifier.size(iconSize),
                    tint = Color.Unspecified
                )

                // The first two steps are highlighted
                val textStyle = if (index == 0 || index == 1) {
                    MaterialTheme.typography.bodyLarge.copy(
                        color = ColorPalette.highlight,
                        fontWeight = FontWeight.Bold
                    )
                } else {
                    MaterialTheme.typography.bodyLarge
                }

                Text(
                    text = labelText,
                    onTextLayout = { lineHeight.intValue = it.getLineBottom(0).toInt() },
                    style = textStyle
                )
            }
        }
    }
}

@Composable
fun SectionTitle(modifier: Modifier) {
    val fontSize = 16.sp
    Text(
        text = stringResource(2131952049),
        modifier = modifier.fillMaxWidth(),
        fontSize = fontSize,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center
    )
}

@Composable
fun SelectableItem(text: String?, enabled: Boolean, onClick: () -> Unit) {
    // The highlighted look needs both enabled and non-null text; an enabled item with null text
    // keeps the surface background and a transparent border.
    val bgColor = if (enabled && text != null) ColorPalette.primaryContainer else ColorPalette.surface

    val borderColor = if (enabled && text != null) colorResource(2131099707) else Color.Transparent

    val secondaryTextColor = if (enabled) ColorPalette.primary else ColorPalette.textSecondary

    // Enabled with text shows the text, enabled without text shows a fallback string, and disabled
    // always shows another string whatever text holds.
    val itemText = if (enabled) text ?: stringResource(2131953680) else stringResource(2131953684)

    Column(
        modifier = Modifier.padding(vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(2131953668),
            color = ColorPalette.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )

        // disabledContainerColor is the same surface colour, so a disabled button has the same
        // background and transparent border as an enabled one without text. They differ only in
        // label and in the colour passed to SelectableItemContent.
        Button(
            onClick = onClick,
            modifier = Modifier.height(60.dp),
            enabled = enabled,
            shape = RoundedCornerShape(10.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = bgColor,
                contentColor = ColorPalette.primary,
                disabledContainerColor = ColorPalette.surface
            ),
            border = BorderStroke(1.dp, borderColor)
        ) {
            SelectableItemContent(itemText, secondaryTextColor, enabled)
        }

        Text(
            text = stringResource(2131953687),
            color = ColorPalette.textSecondary,
            fontSize = 12.sp
        )
    }
}
