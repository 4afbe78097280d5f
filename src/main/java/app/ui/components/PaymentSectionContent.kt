/*
 * Provides two Compose pieces: a guide dialog body, and a payment sheet that shows the chosen
 * payment method and gates ride confirmation. GuideDialogContent stacks an icon, an optional title
 * and caller content above a right-aligned button row. PaymentSectionContent derives a title, an
 * optional subtitle and an enabled flag from the same three nullable inputs. Each of these falls
 * back to a neutral value when an input it checks is null, and the results go to PaymentMethodItem
 * and ConfirmRideButton. The payment item's click handler is kept across recompositions until one
 * of its inputs changes.
 */
package app.ui.components

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.home.PaymentActionLambda
import app.pelvevo.PlacementGuideLambda
import com.lanvoza.R
import com.lanvoza.model.domain.PaymentInfo
import com.lanvoza.model.domain.TimePlanEstimate
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.rideplan.ConfirmRideButton
import com.lanvoza.rideplan.PaymentMethodItem
import com.lanvoza.rideplan.PaymentSheetHeader

/** Dialog body with an icon, an optional title, custom content and one or two buttons. */
@Composable
fun GuideDialogContent(
    modifier: Modifier,
    title: String?,
    content: @Composable () -> Unit,
    dismissText: String?,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    confirmText: String,
) {
    // The outer column has no caller modifier, so the icon and the button row always span the full
    // width, while the caller's modifier reaches only the inner column.
    Column(modifier = Modifier.fillMaxWidth()) {
        Box(modifier = Modifier.padding(IconPadding)) {
            PlacementGuideLambda.placementLambda()
        }
        Column(modifier = modifier.padding(horizontal = 24.dp)) {
            // With a null title, the content sits directly under the icon.
            if (title != null) {
                Text(
                    text = title,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(TitlePadding),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            content()
        }
        // Arrangement.End right-aligns the buttons, so when both are shown, dismiss sits to the
        // left of confirm.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The dismiss button is only shown when it has a label
            if (dismissText != null) {
                Button(
                    onClick = onDismiss,
                    modifier = Modifier.padding(ButtonPadding),
                ) {
                    Text(text = dismissText)
                }
            }
            // The confirm button is always rendered, whatever the dismiss label is.
            Button(
                onClick = onConfirm,
                modifier = Modifier.padding(ButtonPadding),
            ) {
                Text(text = confirmText)
            }
        }
    }
}

/** Payment method selection and ride confirmation section. */
@Composable
fun PaymentSectionContent(
    userPaymentType: UserPaymentType?,
    paymentInfo: PaymentInfo?,
    timePlanEstimate: TimePlanEstimate?,
    launcher: ActivityResultLauncher<Intent>,
    onClose: () -> Unit,
    onConfirmAndStart: () -> Unit,
) {
    // Read once here and used both for the wallet subtitle string and as a key for the remembered
    // click handler.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface, RectangleShape)
            .navigationBarsPadding(),
    ) {
        PaymentSheetHeader(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 20.dp)
                .padding(horizontal = 16.dp),
            onClose = onClose,
        )
        // A card type gives the card label. Wallet gives the wallet label only when the balance is
        // known and covers the price: balance 50 against price 40 gives pay_with_wallet, and 30
        // against 40 gives continue_button. A null type or any other type gives continue_button.
        val buttonText = stringResource(
            when (userPaymentType) {
                UserPaymentType.CREDIT_CARD -> R.string.pay_with_credit_card
                UserPaymentType.WALLET -> {
                    if (paymentInfo?.walletBalance != null && timePlanEstimate != null &&
                        paymentInfo.walletBalance >= timePlanEstimate.price
                    ) {
                        R.string.pay_with_wallet
                    } else {
                        R.string.continue_button
                    }
                }
                else -> R.string.continue_button
            },
        )
        // The subtitle stays null unless type, payment info and estimate are all present.
        val unpayText = if (userPaymentType != null && paymentInfo != null && timePlanEstimate != null) {
            when (userPaymentType) {
                UserPaymentType.CREDIT_CARD ->
                    paymentInfo.creditCard?.let { "\u00B7\u00B7\u00B7\u00B7 " + it.last4Digits }
                UserPaymentType.WALLET -> {
                    // Balance is only shown when it covers the estimated price
                    if (paymentInfo.walletBalance < timePlanEstimate.price) {
                        null
                    } else {
                        // The balance is appended to the localized prefix through its default
                        // string form.
                        context.getString(R.string.wallet_balance) + paymentInfo.walletBalance
                    }
                }
                else -> null
            }
        } else {
            null
        }
        // The handler is rebuilt only when one of these five keys changes, so PaymentMethodItem
        // gets the same instance across recompositions otherwise.
        val onPaymentMethodClick = remember(paymentInfo, timePlanEstimate, launcher, context, userPaymentType) {
            PaymentActionLambda(paymentInfo, timePlanEstimate, launcher, context, userPaymentType)
        }
        PaymentMethodItem(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            icon = { PaymentTypeIcon(userPaymentType) },
            title = buttonText,
            subtitle = unpayText,
            onClick = onPaymentMethodClick,
        )
        // Uses the same all-present gate as the subtitle. A card type needs a saved card. Wallet
        // needs a balance at least equal to the price, so 40 against 40 enables the button. Other
        // types stay disabled.
        val confirmEnabled = if (userPaymentType != null && paymentInfo != null && timePlanEstimate != null) {
            when (userPaymentType) {
                UserPaymentType.CREDIT_CARD -> paymentInfo.creditCard != null
                UserPaymentType.WALLET -> paymentInfo.walletBalance >= timePlanEstimate.price
                else -> false
            }
        } else {
            false
        }
        // Clicks reach onConfirmAndStart only while confirmEnabled is true.
        ConfirmRideButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            enabled = confirmEnabled,
            onClick = onConfirmAndStart,
        )
    }
}
