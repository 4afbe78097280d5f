/*
 * Builds the Compose screen for buying a ride time plan. RidePlanPaymentScreen reads the
 * RentalPlanViewModel's uiState and draws dialogs over the page for loading, purchase confirmation
 * and success. It passes the plan, estimate and coupon down to PaymentScaffold, which lays out the
 * coupon row, price breakdown, precautions, payment-method card and confirm button. User actions
 * go back as view-model calls (loadEstimate, requestPurchase, purchase, onPaymentMethodClick). The
 * view model answers by changing uiState fields or by emitting one-off RidePlanPaymentEvent
 * values, which the screen collects to show failure dialogs and toasts or to finish.
 */
package com.lanvoza.rideplan

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.lanvoza.components.CouponItemUiModel
import com.lanvoza.model.domain.PaymentInfo
import com.lanvoza.model.domain.TimePlan
import com.lanvoza.model.domain.TimePlanEstimate
import com.lanvoza.model.domain.UserPaymentType
import app.ui.components.DialogIcon
import kotlinx.coroutines.flow.update
import payment.RidePlanPaymentEvent
import app.ui3.RentalPlanViewModel
import com.lanvoza.R
import app.theme.ColorPalette
import app.util.AlertDialogs
import app.util.ButtonRenderer
import ui.LoadingDialog
import util.showToast

/** Hint text whose second part is a clickable link to another payment solution. */
@Composable
fun OtherSolutionSection(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The string has two spans: the title in the warm accent colour, then the content wrapped in a
    // clickable link whose listener calls onClick, so only the content part reacts to taps.
    val text = buildAnnotatedString {
        withStyle(SpanStyle(color = ColorPalette.accentWarm)) {
            append(stringResource(id = R.string.ridePlanPayment_paySolutionTitle))
        }
        withLink(
            LinkAnnotation.Clickable(
                tag = "other_solution",
                styles = TextLinkStyles(
                    style = SpanStyle(
                        color = ColorPalette.neutralDark,
                        textDecoration = TextDecoration.Underline
                    )
                ),
                linkInteractionListener = { onClick() }
            )
        ) {
            append(stringResource(id = R.string.ridePlanPayment_paySolutionContent))
        }
    }
    Text(text = text, modifier = modifier, fontSize = 12.sp)
}

/**
 * Confirmation dialog with a question icon that passes onConfirm as the confirm action and
 * onDismiss as the dismiss request; it stays on screen as long as the caller keeps composing it,
 * so the caller's callbacks must change the state that shows it.
 */
@Composable
fun QuestionDialog(
    text: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) = AlertDialogs.AlertDialog(
    icon = DialogIcon.QUESTION,
    onDismissRequest = onDismiss,
    confirmButton = onConfirm,
    title = stringResource(id = R.string.commonDialog_title),
    text = { Text(text = text) },
    confirmText = stringResource(id = R.string.common_confirm),
    dismissText = stringResource(id = R.string.common_cancel)
)

/** Precaution lines; wrapped lines are indented so they align under the first line's text. */
@Composable
fun PaymentPrecautions(
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val text = buildAnnotatedString {
        withStyle(ParagraphStyle(textIndent = TextIndent(restLine = 14.sp))) {
            append(context.getString(R.string.ridePlanPayment_precaution))
            append("\n")
            append(context.getString(R.string.ridePlanPayment_precautionContent1))
            append("\n")
            append(context.getString(R.string.ridePlanPayment_precautionContent2))
            append("\n")
            append(context.getString(R.string.ridePlanPayment_precautionContent3))
            // The newline after the last item leaves an empty final line, so the text ends with
            // one extra line of height below the last precaution.
            append("\n")
        }
    }
    // A line height of 18.sp on 12.sp text adds spacing between the precaution lines.
    Text(
        text = text,
        modifier = modifier,
        color = ColorPalette.neutralMid,
        fontSize = 12.sp,
        lineHeight = 18.sp
    )
}

/**
 * Success dialog that shows the bought plan's name and valid period through TitleWithSubtitle;
 * confirmText is not passed, so the button label is left to AlertDialogs.
 */
@Composable
fun PaymentSuccessDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    result: TimePlanPurchaseResult
) = AlertDialogs.AlertDialog(
    icon = DialogIcon.SUCCESS,
    onDismissRequest = onDismiss,
    confirmButton = onConfirm,
    title = stringResource(id = R.string.timeplanPayment_SuccessDialog_title),
    text = { TitleWithSubtitle(title = result.planName, subtitle = result.validPeriod) }
)

/**
 * Coupon-redeem toggle drawn by ButtonRenderer.Row; checked comes from the caller, so the row only
 * changes when the caller passes a new value after onToggle.
 */
@Composable
fun ToggleRow(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onToggle: () -> Unit
) = ButtonRenderer.Row(
    modifier = modifier,
    text = stringResource(id = R.string.common_couponRedeem),
    checked = checked,
    onClick = onToggle
)

/** Price details: plan, optional discount line and subtotal. */
@Composable
fun PriceBreakdown(
    modifier: Modifier = Modifier,
    primary: Boolean,
    title: String,
    amount: String,
    note: String
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(id = R.string.timeplanPayment_price), color = ColorPalette.neutralMid)
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // weight(1f) gives the label all leftover width, which pushes the value text to the
            // right edge; the other rows use the same pattern.
            Row {
                Text(
                    stringResource(id = R.string.common_plan),
                    modifier = Modifier.weight(1f),
                    color = ColorPalette.neutralMid,
                    fontSize = 14.sp
                )
                Text(title, color = ColorPalette.neutralMid, fontSize = 14.sp)
            }
            // The amount row appears only when primary is true; PaymentScaffold passes model !=
            // null, so the row is shown only while a coupon is applied.
            if (primary) {
                Row {
                    Text(
                        stringResource(id = R.string.common_amount),
                        modifier = Modifier.weight(1f),
                        color = ColorPalette.neutralMid,
                        fontSize = 14.sp
                    )
                    Text(
                        amount,
                        color = ColorPalette.accentCoral,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
        HorizontalDivider()
        Row {
            Text(
                stringResource(id = R.string.common_subtotal),
                modifier = Modifier.weight(1f),
                color = ColorPalette.neutralMid,
                fontSize = 20.sp
            )
            // PaymentScaffold fills both amount and note from the estimate's price, so an estimate
            // of 250 shows 250 in both rows, and with no estimate both are empty.
            Text(note, color = ColorPalette.accentTeal, fontSize = 20.sp)
        }
    }
}

/**
 * Clickable card for choosing a payment method, with the icon slot to the left of a title/subtitle
 * column. The disabled colours equal the enabled ones, so a disabled card would look the same.
 */
@Composable
fun PaymentOptionCard(
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit,
    title: String,
    subtitle: String,
    onClick: () -> Unit
) {
    Column(modifier = modifier) {
        // The Int overload of RoundedCornerShape takes a percentage, so each corner radius is 6%
        // of the card's shorter side.
        Card(
            onClick = onClick,
            shape = RoundedCornerShape(6),
            colors = CardDefaults.cardColors(
                containerColor = ColorPalette.cardBackground,
                contentColor = ColorPalette.cardContent,
                disabledContainerColor = ColorPalette.cardBackground,
                disabledContentColor = ColorPalette.cardContent
            )
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                icon()
                Column {
                    Text(text = title)
                    Text(text = subtitle)
                }
            }
        }
    }
}

/**
 * Shows a fixed payment label in grey, then title and subtitle in bold 20.sp; the success dialog
 * uses it for the plan name and valid period.
 */
@Composable
fun TitleWithSubtitle(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String
) {
    Column(modifier = modifier) {
        Text(text = stringResource(id = R.string.ridePlanPayment_payTitle), color = ColorPalette.neutralMid)
        Text(
            text = title,
            modifier = Modifier.padding(top = 6.dp),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        Text(text = subtitle, fontSize = 20.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * Stateful screen that joins the view model to PaymentScaffold. It shows dialogs from uiState and
 * one-off events, and it forwards navigation through the given callbacks.
 */
@Composable
fun RidePlanPaymentScreen(
    viewModel: RentalPlanViewModel = hiltViewModel(),
    plan: TimePlan,
    selectCouponResult: RidePlansPaymentActivity.SelectCouponResult?,
    onFinish: () -> Unit,
    onSelectCoupon: (TimePlan, CouponItemUiModel?) -> Unit,
    onPurchaseCompleted: () -> Unit,
    onBack: () -> Unit
) {
    // collectAsState recomposes the screen on each new uiState value, so every read below reflects
    // the latest state.
    val uiState by viewModel.uiState.collectAsState()
    // coupon is a local var, so the override from selectCouponResult lasts only for this
    // composition; each recomposition reads uiState.coupon again and reapplies the override.
    var coupon = uiState.coupon
    val estimate = uiState.estimate
    // The launcher is remembered across recompositions, and every activity result is forwarded to
    // onPaymentMethodResult; PaymentScaffold receives it for the payment-method card.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        viewModel.onPaymentMethodResult(result)
    }
    val context = LocalContext.current
    // Both flags are local UI state kept by remember: events set them to true and each dialog's
    // dismiss sets its flag back to false.
    var showFailDialog by remember { mutableStateOf(false) }
    var showErrorDialog by remember { mutableStateOf(false) }
    // A coupon picked on the coupon screen replaces the one held in the state.
    if (selectCouponResult != null) {
        coupon = selectCouponResult.coupon
    }

    // Keyed on selectCouponResult, so the estimate is reloaded only when a different result
    // arrives, using the coupon it carries; recompositions with the same result do not reload, and
    // a null result loads nothing.
    LaunchedEffect(selectCouponResult) {
        if (selectCouponResult != null) {
            viewModel.loadEstimate(plan, coupon)
        }
    }

    // Only whether loading is non-null matters; its value is ignored.
    uiState.loading?.let {
        LoadingDialog()
    }

    // The confirmation needs an estimate, because its message includes the price; without one,
    // nothing is shown even when purchaseConfirm is set.
    uiState.purchaseConfirm?.let {
        if (estimate != null) {
            // freeDistInMeters / 1000 is integer division, so 2500 m shows as 2 and a null
            // distance shows as 0.
            val message = stringResource(
                id = R.string.ridePlanPayment_payConfirm,
                plan.title,
                plan.freeDistInMeters?.let { it / 1000 } ?: 0,
                estimate.price
            )
            QuestionDialog(
                text = message,
                onConfirm = { viewModel.purchase(plan, coupon) },
                onDismiss = { viewModel.dismissPurchaseConfirm() }
            )
        }
    }

    // Both buttons clear the purchase result before calling onPurchaseCompleted; while the result
    // stays in the state, the dialog is composed again on every recomposition.
    uiState.purchaseResult?.let { result ->
        PaymentSuccessDialog(
            onConfirm = {
                viewModel.clearPurchaseResult()
                onPurchaseCompleted()
            },
            onDismiss = {
                viewModel.clearPurchaseResult()
                onPurchaseCompleted()
            },
            result = result
        )
    }

    // Show the pending message once, then clear it from the state.
    uiState.messageRes?.let { messageRes ->
        showToast(context, stringResource(id = messageRes))
        viewModel.uiStateFlow.update { it.copy(payFail = null) }
    }

    if (showFailDialog) {
        PaymentFailedDialog(onDismiss = { showFailDialog = false })
    }

    if (showErrorDialog) {
        PaymentErrorDialog(onDismiss = { showErrorDialog = false })
    }

    // Keyed on Unit, this collector starts once when the screen enters composition and runs until
    // it leaves, so each emitted event is handled once and not replayed on recomposition.
    LaunchedEffect(Unit) {
        viewModel.events.collect { event ->
            when (event) {
                RidePlanPaymentEvent.PurchaseFailed -> showFailDialog = true
                RidePlanPaymentEvent.PurchaseError -> showErrorDialog = true
                is RidePlanPaymentEvent.Message -> showToast(context, event.text)
                RidePlanPaymentEvent.Finish -> onFinish()
            }
        }
    }

    // System back presses go to the same onBack as the top-bar arrow.
    BackHandler { onBack() }

    // onPay may pass a null estimate, but PaymentScaffold enables the button only when an estimate
    // and payment info are both present.
    PaymentScaffold(
        plan = plan,
        estimate = estimate,
        model = coupon,
        onPaymentMethodClick = { viewModel.onPaymentMethodClick(context, plan, launcher) },
        info = uiState.paymentInfo,
        type = uiState.paymentType,
        launcher = launcher,
        onSelect = { onSelectCoupon(plan, coupon) },
        onPay = { viewModel.requestPurchase(plan, estimate) },
        onBack = onBack
    )
}

/**
 * Layout for the payment page with no state of its own. The back arrow sits on top; the
 * payment-method card and confirm button are pinned to the bottom; the coupon row, price breakdown
 * and precautions fill the padded body.
 */
@Composable
fun PaymentScaffold(
    plan: TimePlan,
    estimate: TimePlanEstimate?,
    model: CouponItemUiModel?,
    onPaymentMethodClick: () -> Unit,
    info: PaymentInfo?,
    type: UserPaymentType?,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    onSelect: () -> Unit,
    onPay: () -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current

    Scaffold(
        topBar = {
            IconButton(onClick = onBack) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
        bottomBar = {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The icon slot is empty, so the card shows only the text column; the subtitle is
                // the payment type's toString, or empty when no type is set.
                PaymentOptionCard(
                    icon = {},
                    title = context.getString(R.string.timeplanPayment_btRegisterPayment),
                    subtitle = type?.toString().orEmpty(),
                    onClick = onPaymentMethodClick
                )
                // The confirm button stays disabled until both an estimate and payment info are
                // loaded.
                Button(onClick = onPay, enabled = estimate != null && info != null) {
                    Text(text = stringResource(id = R.string.common_confirm))
                }
            }
        }
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // With no coupon model, the title is null, so CouponRow shows the select prompt and a
            // "+" button.
            CouponRow(text = model?.title, onClick = onSelect)
            PriceBreakdown(
                primary = model != null,
                title = plan.title.orEmpty(),
                amount = estimate?.price?.toString().orEmpty(),
                note = estimate?.price?.toString().orEmpty()
            )
            PaymentPrecautions()
        }
    }
}

/**
 * Error dialog whose close button and dismiss request both call onDismiss; it has no body text,
 * only the title.
 */
@Composable
fun PaymentErrorDialog(
    onDismiss: () -> Unit
) = AlertDialogs.AlertDialog(
    icon = DialogIcon.FAIL,
    onDismissRequest = onDismiss,
    confirmButton = onDismiss,
    title = stringResource(id = R.string.timeplanPayment_ErrorDialog_title),
    text = {},
    confirmText = stringResource(id = R.string.common_close)
)

/**
 * Same shape as PaymentErrorDialog but with the failure title; the screen shows it on a
 * PurchaseFailed event.
 */
@Composable
fun PaymentFailedDialog(
    onDismiss: () -> Unit
) = AlertDialogs.AlertDialog(
    icon = DialogIcon.FAIL,
    onDismissRequest = onDismiss,
    confirmButton = onDismiss,
    title = stringResource(id = R.string.timeplanPayment_FailDialog_title),
    text = {},
    confirmText = stringResource(id = R.string.common_close)
)

/** Coupon line: icon, the applied coupon (or a prompt to pick one) and a button to choose. */
@Composable
fun CouponRow(
    modifier: Modifier = Modifier,
    text: String?,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(painter = painterResource(id = R.drawable.ic_voucher), contentDescription = "Voucher Icon")
        // weight(1f) lets the coupon text take the free width, so the button stays at the right
        // end.
        Box(modifier = Modifier.weight(1f)) {
            if (text == null) {
                Text(stringResource(id = R.string.common_selectCoupon), fontWeight = FontWeight.Bold)
            } else {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(stringResource(id = R.string.common_currentCouponPrefix), fontWeight = FontWeight.Bold)
                    // One line with an ellipsis keeps a long coupon title from wrapping or pushing
                    // the button out of the row.
                    Text(
                        text,
                        color = ColorPalette.accentTeal,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
        TextButton(
            onClick = onClick,
            colors = ButtonDefaults.textButtonColors(contentColor = ColorPalette.neutralDark)
        ) {
            // The button shows "+" when no coupon is applied and the change label once one is.
            Text(text = if (text == null) "+" else stringResource(id = R.string.common_change))
        }
    }
}
