/*
 * Builds the promotion list screen in Compose. PromotionScreen starts a load through the view
 * model and collects its UI state with lifecycle awareness. It maps each domain promotion to a
 * PromotionUiModel with a localized title, label, redemption date and description. It hands that
 * list, with loading, refreshing and empty flags, to PromotionContent, which places
 * PromotionListContent under a Scaffold with a top bar. Smaller composables give the empty state,
 * a one-line subtitle, a card, a type badge and a lazy list. A local isRefreshing flag is set by
 * retry and cleared when a non-loading state arrives.
 */
@file:JvmName("PromotionListKt")

package app.util

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.promotion.PromotionItemComposable
import app.promotion.PromotionListContent
import app.promotion.PromotionListItem
import app.promotion.PromotionTopBar
import app.promotion.PromotionType
import app.promotion.PromotionTypeLabel
import app.promotion.PromotionUiModel
import app.promotion.PromotionViewModel
import app.promotion.loadPromotions
import app.theme.ColorPalette
import com.lanvoza.R

/**
 * 当促销券列表为空时显示空状态。
 */
@Composable
fun NoCouponsState(modifier: Modifier = Modifier) {
    // The picture and message are centered horizontally, with 10 dp between them.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The text becomes the image's content description, not visible text.
        ImageCard(
            image = painterResource(R.drawable.no_coupons),
            text = "No coupons Image"
        )
        Text(
            text = stringResource(R.string.no_coupons),
            color = ColorPalette.neutralMid,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * 单行显示的副标题文字。
 */
@Composable
fun SubtitleText(modifier: Modifier, text: String) {
    // maxLines = 1 cuts longer subtitles to one line instead of letting them wrap.
    Text(
        text = text,
        modifier = modifier,
        maxLines = 1,
        style = MaterialTheme.typography.labelSmall,
    )
}

/**
 * 促销券卡片。展示标签、标题、副标题和有效期。
 */
@Composable
fun PromotionCard(
    modifier: Modifier,
    promotionType: PromotionType,
    label: String,
    title: String,
    subtitle: String,
    validity: String,
) {
    // widthIn comes before padding in the chain, so the 110 dp minimum includes the 12 dp side
    // padding.
    Surface(
        modifier = modifier
            .widthIn(min = 110.dp)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        contentColor = ColorPalette.neutralMid,
    ) {
        // The card's parameter names differ from the item's: subtitle goes to description and
        // validity to dateMessage.
        PromotionItemComposable(
            leading = promotionType,
            title = title,
            label = label,
            dateMessage = validity,
            description = subtitle,
        )
    }
}

// 促销类型徽章
@Composable
fun PromotionTypeBadge(
    promotionType: PromotionType,
) {
    // PromotionTypeLabel reads its color from LocalContentColor, so the badge is drawn in
    // neutralMid.
    CompositionLocalProvider(
        LocalContentColor provides ColorPalette.neutralMid,
    ) {
        PromotionTypeLabel(
            promotionType = promotionType,
        )
    }
}

/**
 * 促销券列表。
 */
@Composable
fun PromotionSelector(modifier: Modifier, tabs: List<PromotionUiModel>) {
    // No key is given, so items are tracked by position in the list.
    LazyColumn(modifier = modifier) {
        items(tabs) { item ->
            PromotionListItem(item)
        }
    }
}

/**
 * 促销券页面。
 * ViewModel 由 Hilt 自动创建，onBack 仍需由调用方传入导航回调。
 */
@Composable
fun PromotionScreen(
    viewModel: PromotionViewModel = hiltViewModel(),
    onBack: () -> Unit,
) {
    // The Unit key runs the load once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadPromotions()
    }

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The flag is held with plain remember, so it resets if the screen's composition is recreated.
    var isRefreshing by remember { mutableStateOf(false) }

    // The mapping runs again only when the promotionList reference changes; a null list stays null
    // and reaches PromotionContent as null tabs.
    val activePromotionList = remember(uiState.promotionList) {
        uiState.promotionList?.map { promotion ->
            PromotionUiModel(
                promotionType = when (promotion.discount.type) {
                    com.lanvoza.model.domain.PromotionDiscount.DiscountType.CREDIT ->
                        PromotionType.WEMO_CREDIT
                    com.lanvoza.model.domain.PromotionDiscount.DiscountType.REBATE_VOUCHER ->
                        PromotionType.REBATE_VOUCHER
                    com.lanvoza.model.domain.PromotionDiscount.DiscountType.PURCHASE_WEMO_PASS ->
                        PromotionType.WEMO_PASS
                    // The three ride plan kinds all share one display type, but their titles are
                    // built differently below.
                    com.lanvoza.model.domain.PromotionDiscount.DiscountType.RIDE_PLAN,
                    com.lanvoza.model.domain.PromotionDiscount.DiscountType.PERCENT_RIDE_PLAN,
                    com.lanvoza.model.domain.PromotionDiscount.DiscountType.AMOUNT_RIDE_PLAN ->
                        PromotionType.RIDE_PLAN
                    com.lanvoza.model.domain.PromotionDiscount.DiscountType.UNKNOWN ->
                        PromotionType.UNKNOWN
                },
                title = when (promotion.discount.type) {
                    // The voucher and the percent and amount ride plans join two resource strings
                    // with no separator; the second is formatted with the quantity. The pass and
                    // the plain ride plan fall back to an empty title when the promotion has none.
                    com.lanvoza.model.domain.PromotionDiscount.DiscountType.CREDIT ->
                        context.getString(R.string.promo_credit, promotion.discount.amount)
                    com.lanvoza.model.domain.PromotionDiscount.DiscountType.REBATE_VOUCHER ->
                        "${context.getString(2131951916, promotion.discount.amount)}${context.getString(2131951912, promotion.discount.quantity)}"
                    com.lanvoza.model.domain.PromotionDiscount.DiscountType.PURCHASE_WEMO_PASS ->
                        promotion.title ?: ""
                    com.lanvoza.model.domain.PromotionDiscount.DiscountType.RIDE_PLAN ->
                        promotion.title ?: ""
                    com.lanvoza.model.domain.PromotionDiscount.DiscountType.PERCENT_RIDE_PLAN ->
                        "${context.getString(2131951914, promotion.discount.formattedDiscount)}${context.getString(2131951912, promotion.discount.quantity)}"
                    com.lanvoza.model.domain.PromotionDiscount.DiscountType.AMOUNT_RIDE_PLAN ->
                        "${context.getString(2131951913, promotion.discount.amount)}${context.getString(2131951912, promotion.discount.quantity)}"
                    com.lanvoza.model.domain.PromotionDiscount.DiscountType.UNKNOWN ->
                        context.getString(R.string.promo_unknown)
                },
                label = promotion.discount.allowTimePlans?.let {
                    val separator = context.getString(R.string.list_separator)
                    it.joinToString(separator) { plan -> plan.toString() }
                },
                dateMessage = if (promotion.discount.type == com.lanvoza.model.domain.PromotionDiscount.DiscountType.UNKNOWN) null else context.getString(R.string.promo_redeemed_at, promotion.exchangedAtText),
                description = if (promotion.discount.type == com.lanvoza.model.domain.PromotionDiscount.DiscountType.UNKNOWN) context.getString(R.string.promo_unknown_description) else promotion.description,
            )
        }
    }
    // This collector lives as long as the screen is composed, and it never sets the flag to true;
    // only onRetry does that.
    LaunchedEffect(Unit) {
        // Pull to refresh ends when the load that it started ends.
        viewModel.uiState.collect { if (!it.isLoading) isRefreshing = false }
    }
    // isRefreshing is set before retry is called, so the indicator shows before the view model's
    // state changes.
    PromotionContent(
        tabs = activePromotionList,
        onBack = onBack,
        isLoading = uiState.isLoading,
        isRefreshing = isRefreshing,
        showEmpty = uiState.showEmpty,
        onRetry = {
            isRefreshing = true
            viewModel.retry()
        },
    )
}

/**
 * Gives the screen's layout without the view model, so it can be called with plain values.
 */
@Composable
fun PromotionContent(
    tabs: List<PromotionUiModel>?,
    onBack: () -> Unit,
    isLoading: Boolean,
    isRefreshing: Boolean,
    showEmpty: Boolean,
    onRetry: () -> Unit,
) {
    // innerPadding from the Scaffold keeps the list below the top bar.
    Scaffold(
        topBar = {
            PromotionTopBar(onBack = onBack)
        },
    ) { innerPadding ->
        PromotionListContent(
            modifier = Modifier.padding(innerPadding),
            tabs = tabs,
            isLoading = isLoading,
            isRefreshing = isRefreshing,
            showEmpty = showEmpty,
            onRetry = onRetry
        )
    }
}

/**
 * The message shows a half-open interval: from 5 until 5 gives "Random range is empty: [5, 5).".
 */
fun randomRangeErrorMessage(from: Number, `until`: Number): String {
    return "Random range is empty: [${from}, ${`until`})."
}

/** The empty state's picture with its description for accessibility. */
@Composable
private fun ImageCard(image: androidx.compose.ui.graphics.painter.Painter, text: String) {
    // contentDescription is what accessibility services read for the picture.
    androidx.compose.foundation.Image(painter = image, contentDescription = text)
}
