/*
 * Compose UI for the VIP membership panel: a two-by-two grid of icon cards describing plan
 * benefits, a titled info header, and a discount banner. VipMembershipBanner reads the view
 * model's UI state and takes the voucher text and discount from the user's own benefits when
 * isVipUser() returns true, or from the offered plan otherwise. It then hands them to
 * DiscountBanner. PlanInfoSection fills three of its four cards from string resources and one from
 * the title and subtitle its caller passes in. Apart from remembered derivations, these
 * composables hold no state of their own.
 */
package app.plans

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import com.lanvoza.R

/**
 * Lays out four equal-width cards in two rows; only the top-right card uses the caller's title and
 * subtitle, and actualPrice is formatted into the bottom-left card's title.
 */
@Composable
fun PlanInfoSection(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    actualPrice: Int
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            InfoCard(
                modifier = Modifier.weight(1f),
                title = stringResource(R.string.vip_popup_info_bottom_desc1),
                subtitle = stringResource(R.string.vip_popup_info_bottom_desc0),
                imageRes = R.drawable.img_ico_carddiscounty
            )

            InfoCard(
                modifier = Modifier.weight(1f),
                title = title,
                subtitle = subtitle,
                imageRes = R.drawable.img_ico_onepass
            )
        }

        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            InfoCard(
                modifier = Modifier.weight(1f),
                title = stringResource(R.string.vip_popup_info_bottom_desc2, actualPrice),
                subtitle = stringResource(R.string.vip_popup_info_bottom_desc3),
                imageRes = R.drawable.img_ico_card
            )

            InfoCard(
                modifier = Modifier.weight(1f),
                title = stringResource(R.string.vip_popup_info_bottom_desc4),
                subtitle = stringResource(R.string.vip_popup_info_bottom_desc5),
                imageRes = R.drawable.img_ico_clock
            )
        }
    }
}

@Composable
fun InfoCard(
    modifier: Modifier,
    title: String,
    subtitle: String,
    imageRes: Int
) {
    Card(
        modifier = modifier.size(75.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = ColorPalette.accentGold.copy(alpha = 0.07f)
        )
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // read only the title and subtitle beside it.
            Image(painterResource(id = imageRes), contentDescription = null)
            Column {
                Text(title)
                Text(text = subtitle)
            }
        }
    }
}

/**
 * Header row that pairs an info icon with the section title, drawn in bold with the green accent.
 */
@Composable
fun InfoIconHeader(modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ico_background_info),
            contentDescription = "Info Icon"
        )
        Text(
            text = stringResource(R.string.vip_popup_info_bottom_title),
            style = MaterialTheme.typography.titleMedium.copy(
                color = ColorPalette.accentGreen,
                fontWeight = FontWeight.Bold
            )
        )
    }
}

/**
 * Shows index as a third plain text line; VipMembershipBanner passes the formatted discount in
 * this slot.
 */
@Composable
fun DiscountBanner(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    index: Int
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surface
        )
    ) {
        Column(modifier = Modifier.padding(8.dp)) {
            Text(title)
            Text(subtitle)
            Text("$index")
        }
    }
}

@Composable
fun VipMembershipBanner(viewModel: WemoPassPanelViewModel) {
    // collectAsState subscribes to the flow, so this banner recomposes every time uiState emits.
    val uiState by viewModel.uiState.collectAsState()
    val vipStatus = uiState.vipStatus
    val vipPlan = uiState.vipPlan
    // Recomputed only when vipStatus or vipPlan changes; a null status gives two empty strings,
    // and missing benefits or plan fields also fall back to empty strings.
    val (title, description) = remember(vipStatus, vipPlan) {
        // The null check has to come first because it smart-casts vipStatus for the isVipUser()
        // call in the next branch.
        when {
            vipStatus == null -> "" to ""
            vipStatus.isVipUser() -> (vipStatus.benefits?.durationVoucherTitle ?: "") to
                (vipStatus.benefits?.durationVoucherDescription ?: "")
            else -> (vipPlan?.durationVoucherTitle ?: "") to
                (vipPlan?.durationVoucherDescription ?: "")
        }
    }

    // The smallest trip discount of the user's benefits, or of the offered plan
    val formattedDiscount = remember(vipStatus, vipPlan) {
        // For example, entries with discount values 10 and 5 yield the second entry's
        // formattedDiscount; a null status, a null list or an empty list all yield 0.
        when {
            vipStatus == null -> null
            vipStatus.isVipUser() -> vipStatus.benefits?.vipTripDiscount
            else -> vipPlan?.tripDiscountMap
        }?.minByOrNull { it.discount }?.formattedDiscount ?: 0
    }

    // Only title, subtitle and index are passed, so DiscountBanner keeps its default modifier.
    DiscountBanner(
        title = title,
        subtitle = description,
        index = formattedDiscount
    )
}
