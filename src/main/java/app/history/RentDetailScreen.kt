/*
 * Builds a rental's cost breakdown as one Compose column from a single RentDetail, holding no
 * state of its own. The order is plan lines, then rebate-voucher payments, then optional
 * insurance, then a divider. Below the divider come either the other payment methods or a line
 * based on order status. timePlanRow chooses between a plain price row and a struck-through
 * original price followed by a discounted amount. Most rows use the same two-part split: a text at
 * 75% of the width, then a right-aligned amount that fills what is left of the Row.
 */
package app.history

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanvoza.R
import com.lanvoza.model.domain.PayWay
import com.lanvoza.model.domain.RentDetail
import com.lanvoza.model.domain.TimePlan
import com.lanvoza.model.domain.TransactionStatus
import com.lanvoza.model.domain.getDisplayName
import com.lanvoza.model.domain.getDisplayPrice
import com.lanvoza.model.domain.getStartIconRes
import com.lanvoza.model.entity.LuckyDrawPrize
import java.text.DecimalFormat

@Composable
fun rentDetailContent(detail: RentDetail) {
    Column(
        modifier = Modifier.wrapContentSize(unbounded = true),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Payments are split once so rebate vouchers show above the divider, next to the plan
        // lines, and all other payments show below it; each list keeps the order of
        // detail.payways.
        val rebateWays = ArrayList<PayWay>()
        val otherWays = ArrayList<PayWay>()

        for (item in detail.payways) {
            if (item.payWayType == PayWay.PayWayType.REBATE_VOUCHER) {
                rebateWays.add(item)
            } else {
                otherWays.add(item)
            }
        }

        // The discount-prize check runs again for every plan but always gives the same answer, so
        // every plan row gets the same VIP and discount-prize flags.
        for (plan in detail.planDetails) {
            timePlanRow(
                plan,
                detail.isVip,
                detail.luckyDrawPrizes.any { prize ->
                    prize.type == LuckyDrawPrize.CampaignType.DISCOUNT
                }
            )
        }

        for (payway in rebateWays) {
            payWayRow(payway)
        }

        // The insurance block appears only when insuranceAmount is non-null, and the amount passes
        // through toInt because insurance takes an Int.
        detail.insuranceAmount?.let {
            insurance(it.toInt())
        }

        HorizontalDivider()

        // Order status matters only when there is no non-rebate payment: PAYING shows an
        // in-progress message, UNPAID shows totalAmount in the failure colour, and any other
        // status leaves the area under the divider empty.
        if (otherWays.isEmpty()) {
            when (detail.orderStatus) {
                TransactionStatus.PAYING -> {
                    payingStatus()
                }

                TransactionStatus.UNPAID -> unpaidAmount(detail.totalAmount)
                else -> {
                }
            }
        } else {
            for (payway in otherWays) {
                payWayRow(payway)
            }
        }
    }
}

@Composable
fun timePlanRow(
    plan: TimePlan,
    isVip: Boolean,
    hasDiscountPrize: Boolean
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {

        // A null discountedAmount gives a single price row with labels; a non-null one gives the
        // struck-through original row followed by the discounted row with the labels.
        val discountedAmount = plan.discountedAmount

        // The text is the name, then formatted minutes, then formatted distance, each added only
        // when non-null; a plan with minutes 30 and no distance gets the name followed by the
        // minutes format filled with "30".
        var planText = StringBuilder()
        planText.append(plan.name)

        plan.minutes?.let {
            planText.append(
                stringResource(R.string.format_plan_minutes, it.toString())
            )
        }

        plan.distance?.let {
            // The "0.#" pattern keeps at most one decimal and drops a trailing zero, so 2.0 shows
            // as "2" and 3.25 shows as "3.2" under DecimalFormat's default half-even rounding.
            val formatter = DecimalFormat("0.#")
            planText.append(
                stringResource(R.string.format_plan_distance, formatter.format(it))
            )
        }

        val priceText = stringResource(R.string.format_plan_amount, plan.amount)

        if (discountedAmount == null) {
            planPriceRow(planText.toString(), priceText, isVip, hasDiscountPrize)
        } else {
            planRow(planText.toString(), priceText)
            // The discounted amount is converted with toInt because discountedAmount takes an Int.
            discountedAmount(discountedAmount.toInt(), isVip, hasDiscountPrize)
        }
    }
}

// Original (undiscounted) plan price, struck through
@Composable
fun planRow(planText: String, priceText: String) {
    Row {
        Text(
            text = planText,
            modifier = Modifier.fillMaxWidth(0.75f),
            color = colorResource(R.color.payment_type_prompt_text),
            fontSize = 16.sp,
            style = TextStyle(textDecoration = TextDecoration.LineThrough)
        )

        Text(
            text = priceText,
            modifier = Modifier.fillMaxWidth(1.0f),
            color = colorResource(R.color.payment_type_prompt_text),
            fontSize = 16.sp,
            textAlign = TextAlign.End,
            style = TextStyle(textDecoration = TextDecoration.LineThrough)
        )
    }
}

@Composable
fun discountedAmount(discountedAmount: Int, isVip: Boolean, hasDiscountPrize: Boolean) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The discounted line uses the status_dialog_check colour for both texts, which sets it
        // apart from the greyed, struck-through original above it.
        Row {
            Text(
                text = stringResource(R.string.trip_history_detail_discounted_time_amount),
                modifier = Modifier.fillMaxWidth(0.75f),
                color = colorResource(R.color.status_dialog_check),
                fontSize = 16.sp
            )

            Text(
                text = stringResource(R.string.format_plan_amount, discountedAmount),
                modifier = Modifier.fillMaxWidth(1.0f),
                color = colorResource(R.color.status_dialog_check),
                fontSize = 16.sp,
                textAlign = TextAlign.End
            )
        }

        // This label row is always emitted, even when both flags are false, so the Column's 8dp
        // spacing still follows the amount row; planPriceRow adds its label row only when a flag
        // is set.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // When both flags are set, the discount label comes before the VIP label.
            if (hasDiscountPrize) {
                label(stringResource(R.string.trip_history_detail_discounted_render))
            }

            if (isVip) {
                label(stringResource(R.string.trip_history_detail_vip_prize))
            }
        }
    }
}

@Composable
fun planPriceRow(
    planText: String,
    priceText: String,
    isVip: Boolean,
    hasDiscountPrize: Boolean
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row {
            // alignByBaseline puts both texts on their first baseline, so if the plan name wraps,
            // its first line stays level with the price.
            Text(
                text = planText,
                modifier = Modifier.fillMaxWidth(0.75f).alignByBaseline(),
                fontSize = 16.sp
            )

            Text(
                text = priceText,
                modifier = Modifier.fillMaxWidth(1.0f).alignByBaseline(),
                fontSize = 16.sp,
                textAlign = TextAlign.End
            )
        }

        // The label row is left out when neither flag is set, so a plain plan adds no extra height
        // or spacing.
        if (isVip || hasDiscountPrize) {
            Row(
                modifier = Modifier.wrapContentSize(),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                if (hasDiscountPrize) {
                    label(stringResource(R.string.trip_history_detail_discounted_render))
                }

                if (isVip) {
                    label(stringResource(R.string.trip_history_detail_vip_prize))
                }
            }
        }
    }
}

@Composable
fun label(text: String) {
    // The 28dp minimum height and the closing wrapContentSize centre shorter text vertically
    // inside the bordered, filled box; the padding adds 8dp on the left and right only.
    Text(
        text = text,
        modifier = Modifier
            .defaultMinSize(minHeight = 28.dp)
            .border(1.dp, colorResource(R.color.rent_detail_label_border), RoundedCornerShape(2.dp))
            .background(colorResource(R.color.rent_detail_label_background))
            .padding(horizontal = 8.dp)
            .wrapContentSize(),
        color = colorResource(R.color.rent_detail_label_text)
    )
}

@Composable
fun payWayRow(way: PayWay) {
    Row {
        // An icon is drawn only when getStartIconRes returns non-null; the value goes through
        // toInt to become a drawable id, and Color.Unspecified keeps the drawable's own colours.
        way.getStartIconRes()?.let {
            Icon(
                painter = painterResource(it.toInt()),
                contentDescription = "Pay Way Icon",
                tint = Color.Unspecified
            )
        }

        // The name and the price text both come from PayWay extensions that get the current
        // Context, so their wording and format are decided there.
        Text(
            text = way.getDisplayName(LocalContext.current),
            modifier = Modifier.fillMaxWidth(0.75f),
            fontSize = 16.sp
        )

        Text(
            text = way.getDisplayPrice(LocalContext.current),
            modifier = Modifier.fillMaxWidth(1.0f),
            fontSize = 16.sp,
            textAlign = TextAlign.End
        )
    }
}

@Composable
fun insurance(insuranceAmount: Int) {
    Column {
        Row {
            Text(
                text = stringResource(R.string.insurance_purchase),
                modifier = Modifier.fillMaxWidth(0.75f),
                fontSize = 16.sp
            )

            Text(
                text = stringResource(R.string.format_plan_amount, insuranceAmount),
                modifier = Modifier.fillMaxWidth(1.0f),
                fontSize = 16.sp,
                textAlign = TextAlign.End
            )
        }

        // The 12sp hint line always appears under the insurance amount whenever the insurance
        // block is shown.
        Text(
            text = stringResource(R.string.activity_insurance_free_for_monthly),
            modifier = Modifier.wrapContentHeight(),
            color = colorResource(R.color.payment_hint_bullet),
            fontSize = 12.sp
        )
    }
}

@Composable
fun payingStatus() {
    // Shown only when the order is PAYING and no non-rebate payment exists; it has no amount
    // column.
    Text(
        text = stringResource(R.string.payment_on_the_way),
        color = colorResource(R.color.payment_type_prompt_text),
        fontSize = 16.sp
    )
}

@Composable
fun unpaidAmount(totalAmount: Int) {
    Row {
        // Both texts use the failure colour, and the amount shown is the order's totalAmount, not
        // the sum of any rows above.
        Text(
            stringResource(R.string.detail_cost_unpaid),
            modifier = Modifier.fillMaxWidth(0.75f),
            color = colorResource(R.color.status_dialog_fail),
            fontSize = 16.sp
        )

        Text(
            stringResource(R.string.format_plan_amount, totalAmount),
            modifier = Modifier.fillMaxWidth(1.0f),
            color = colorResource(R.color.status_dialog_fail),
            fontSize = 16.sp,
            textAlign = TextAlign.End
        )
    }
}
