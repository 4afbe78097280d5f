/*
 * Builds the Compose screen where a user picks a time plan and pays for it. TimePlanScreen
 * collects state from RidePlansViewModel, starts loading plans once, and shows a header followed
 * by plan content, a shimmer skeleton, or a failure view, depending on whether plans exist and
 * whether loading is in progress. TimePlanContent splits the plans into day and hour sections, and
 * each section renders cards through TimePlanList and TimePlanCard. A card click goes back to the
 * view model, which sets selectedPlan; the screen then launches the payment activity and clears
 * that field. Purchase failures follow the same pattern: they arrive as a flag plus an error, are
 * shown as a message, and are then cleared in the shared mutable state flow.
 */
package app.core2

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanvoza.R
import com.lanvoza.model.domain.TimePlan
import com.lanvoza.rideplan.RidePlansPaymentActivity
import kotlinx.coroutines.flow.update
import theme.BadgeColor
import theme.HeaderBackground
import theme.Highlight
import theme.LinkColor
import theme.SkeletonBorder
import theme.TextPrimary
import theme.ToggleBorder
import app.ui3.RideAccessError
import app.ui3.RidePlansViewModel
import app.ui3.loadPlans
import app.ui3.onScrollChanged
import timeplan.openFaq
import util.showMessage

object TimePlanComponents {

    @Composable
    fun IconLabelRow(
        modifier: Modifier = Modifier,
        @DrawableRes iconRes: Int,
        title: String,
        subtitle: String,
        spacing: Float = 4f
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(spacing.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = title,
                modifier = Modifier.size(16.dp)
            )
            // maxLines = 1 keeps each label to a single row, so a long plan or section name is cut
            // rather than pushing the card taller.
            Text(
                text = subtitle,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
            )
        }
    }

    @Composable
    fun ExpandToggle(
        modifier: Modifier = Modifier,
        isExpanded: Boolean,
        onToggle: () -> Unit,
    ) {
        // The arrow stays at 0 degrees when expanded and turns 180 degrees when collapsed, so the
        // same up-arrow drawable serves for both directions.
        val rotation by animateFloatAsState(
            targetValue = if (isExpanded) 0f else 180f,
            label = "toggle",
        )
        Surface(
            modifier = modifier
                    .fillMaxWidth()
                    .clickable { onToggle() },
            shape = RoundedCornerShape(4.dp),
            color = Color.White,
            border = BorderStroke(1.dp, ToggleBorder),
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(R.drawable.icon_keyboard_arrow_up_black_24dp),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(vertical = 4.dp)
                        .rotate(rotation)
                )
            }
        }
    }

    @Composable
    fun InfoSection(
        @DrawableRes titleRes: Int,
        title: String,
        description: String,
        tags: Array<String>,
    ) {
        Column(
            modifier = Modifier
                .padding(start = 24.dp)
        ) {
            IconLabelRow(
                iconRes = titleRes,
                title = title,
                subtitle = description,
                spacing = 6f,
            )
            TagList(
                tags = tags,
                modifier = Modifier.padding(top = 4.dp),
            )
        }
    }

    @Composable
    fun TagList(
        modifier: Modifier = Modifier,
        tags: Array<String>,
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            tags.forEach { tag ->
                TagChip(tag = tag)
            }
        }
    }

    @Composable
    fun TagChip(
        modifier: Modifier = Modifier,
        tag: String,
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(R.drawable.icon_stars_black_24dp),
                contentDescription = "tag icon",
                modifier = Modifier.size(16.dp),
                tint = Highlight,
            )
            Text(
                text = tag,
                color = Highlight,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }

    @Composable
    fun SkeletonPlaceholder() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            ShimmerBlock()
            ShimmerLine()
            ShimmerBar(isHeader = false)
            ShimmerBar(isHeader = false)
            ShimmerBar(isHeader = true)
            ShimmerCard()
            ShimmerBlock(modifier = Modifier.padding(top = 40.dp))
            ShimmerLine()
            ShimmerBar(isHeader = false)
            ShimmerBar(isHeader = false)
            ShimmerBar(isHeader = false)
        }
    }

    @Composable
    fun ShimmerBar(isHeader: Boolean = false) {
        // A header bar only rounds its top corners
        val shape = if (isHeader) {
            RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp, bottomEnd = 0.dp, bottomStart = 0.dp)
        } else {
            RoundedCornerShape(4.dp)
        }
        Box(
            modifier = (
                Modifier
                    .fillMaxWidth()
                    .height(if (isHeader) 92.dp - 64.dp else 152.dp - 64.dp)
                    .clip(shape)
            )
        )
    }

    @Composable
    fun ShimmerLine() {
        Box(
            modifier = (
                Modifier
                    .fillMaxWidth(0.7f)
                    .height(16.dp)
                    .padding(horizontal = 12.dp)
                    .clip(RoundedCornerShape(4.dp))
            )
        )
    }

    @Composable
    fun ShimmerBlock(modifier: Modifier = Modifier) {
        Box(
            modifier = (
                modifier
                    .fillMaxWidth(0.2f)
                    .height(32.dp - 12.dp)
                    .padding(horizontal = 12.dp)
                    .clip(RoundedCornerShape(4.dp))
            )
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun TimePlanScreen(
        viewModel: RidePlansViewModel,
    ) {
        val ui by viewModel.stateFlow.collectAsState()
        val context = LocalContext.current
        // The payment activity's result is handed straight to the view model, which decides the
        // next state.
        val launcher = rememberLauncherForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            viewModel.onPaymentResult(result)
        }
        val listState = rememberLazyListState()
        // A null plan list is treated as empty, which sends the screen into the skeleton or
        // failure branch below.
        val plans = ui.plans.orEmpty()

        // Keyed on Unit, so plans load once when the screen enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.loadPlans(context)
        }
        // Re-keyed on isScrollInProgress, so the view model is told each time scrolling starts and
        // each time it stops.
        LaunchedEffect(listState.isScrollInProgress) {
            viewModel.onScrollChanged(listState)
        }

        // The error message is shown only when purchaseError is non-null. The failure flag is
        // still cleared either way, so a flag without an error does nothing visible.
        if (ui.purchaseFail) {
            ui.purchaseError?.let { error ->
                val messageRes = when (error) {
                    // This when is an expression, so it must cover every RideAccessError. A new
                    // value will not compile until it is mapped here.
                    RideAccessError.USER_IS_PENDING -> R.string.time_plan_purchase_error_user_pending
                    // Two error values share one message.
                    RideAccessError.USER_IS_NOT_VALID,
                    RideAccessError.INVALID_USER_STATUS -> R.string.time_plan_purchase_error_user_invalid
                    RideAccessError.USER_IS_UNCONFIRMED -> R.string.time_plan_purchase_error_user_unconfirmed
                    RideAccessError.NO_LICENSE -> R.string.time_plan_purchase_error_no_license
                    RideAccessError.SERVER_ERROR -> R.string.error_server
                    RideAccessError.TIME_PLAN_OVERLAPPING -> R.string.time_plan_purchase_error_plan_overlapping
                    RideAccessError.RENTING -> R.string.time_plan_purchase_error_renting
                    RideAccessError.PAY_AGAIN_ONLY -> R.string.time_plan_pay_again_only
                    RideAccessError.CONFLICT_PLAN -> R.string.time_plan_conflict_plan
                }
                showMessage(context, messageRes)
            }
            // Clearing purchaseFail stops the same message from being shown again on the next
            // recomposition.
            viewModel.mutableStateFlow.update { it.copy(purchaseFail = false) }
        }

        // A non-null selectedPlan means the user picked a plan. The plan goes to the payment
        // activity under the "key_time_plan" extra.
        ui.selectedPlan?.let { selectedPlan ->
            val intent = Intent(context, RidePlansPaymentActivity::class.java).apply {
                putExtra("key_time_plan", selectedPlan)
            }
            launcher.launch(intent)
            // Resetting selectedPlan to null keeps the launch to one per selection. Otherwise
            // every recomposition would start the payment activity again.
            viewModel.mutableStateFlow.update { it.copy(selectedPlan = null) }
        }

        // The refresh indicator follows ui.isLoading, so it stays visible until the view model
        // clears that flag, whether the load came from a pull or from the initial load.
        PullToRefreshBox(
            isRefreshing = ui.isLoading,
            onRefresh = { viewModel.refresh() },
        ) {
            LazyColumn(state = listState) {
                item { TimePlanHeader() }
                item {
                    // The order of the branches matters. Existing plans are shown even while a
                    // reload runs (with cards disabled through enabled = !ui.isLoading). The
                    // skeleton appears only when there are no plans yet and loading is under way.
                    // An empty list with no loading falls through to the failure view.
                    when {
                        plans.isNotEmpty() -> TimePlanContent(
                            items = plans,
                            enabled = !ui.isLoading,
                            onPlanClick = { plan ->
                                viewModel.selectPlan(plan)
                            },
                            onInfoClick = { viewModel.openInfo() },
                        )
                        ui.isLoading -> SkeletonPlaceholder()
                        else -> showLoadingFailed()
                    }
                }
            }
        }
    }

    @Composable
    fun TimePlanContent(
        items: List<TimePlan>,
        enabled: Boolean,
        onPlanClick: (TimePlan) -> Unit,
        onInfoClick: () -> Unit,
    ) {
        // 1440 is the number of minutes in a day, used as the threshold between the two sections.
        val min1440minutes = 1440
        // partition keeps list order. Plans of 1440 minutes or more go to dayPlans and shorter
        // ones to hourPlans, so 1440 and 2880 count as day plans and 720 as an hour plan. The
        // result is cached until items changes.
        val (dayPlans, hourPlans) = remember(items) {
            items.partition { it.durationMinutes >= min1440minutes }
        }

        Column {
            val dayStringsTitle = stringResource(
                id = R.string.time_plan_intro_day_title
            )
            val dayTagsTitle = stringArrayResource(R.array.time_plan_intro_day_tags)
            // The day section can be collapsed only when it holds three or more plans. With fewer,
            // it always shows at full height.
            val dayExpandFlag = dayPlans.size >= 3

            // Only the day section highlights its last plan as recommended. Expanding or
            // collapsing it calls onInfoClick, and the expanded state itself is ignored.
            TimePlanSection(
                iconRes = R.drawable.icon_date_range_white,
                contentDescription = "Calendar icon",
                title = dayStringsTitle,
                tags = dayTagsTitle,
                plans = dayPlans,
                highlightLast = true,
                collapsible = dayExpandFlag,
                enabled = enabled,
                onExpandChange = { onInfoClick() },
                onPlanClick = { plan -> onPlanClick(plan) },
            )

            val hourStringsTitle = stringResource(
                id = R.string.time_plan_intro_hour_title
            )
            val hourTagsTitle = stringArrayResource(R.array.time_plan_intro_hour_tags)

            // The hour section is never collapsible, highlights nothing, and keeps the default
            // onExpandChange that does nothing.
            TimePlanSection(
                modifier = Modifier.padding(top = 24.dp),
                iconRes = R.drawable.icon_access_time_white,
                contentDescription = "Clock icon",
                title = hourStringsTitle,
                tags = hourTagsTitle,
                plans = hourPlans,
                highlightLast = false,
                collapsible = false,
                enabled = enabled,
                onPlanClick = { plan -> onPlanClick(plan) },
            )

            FaqText(Modifier.padding(horizontal = 24.dp, vertical = 32.dp))
        }
    }

    @Composable
    fun TimePlanSection(
        modifier: Modifier = Modifier,
        @DrawableRes iconRes: Int,
        contentDescription: String,
        title: String,
        tags: Array<String>,
        plans: List<TimePlan>,
        highlightLast: Boolean,
        collapsible: Boolean,
        enabled: Boolean,
        onExpandChange: (Boolean) -> Unit = {},
        onPlanClick: (TimePlan) -> Unit,
    ) {
        var isExpanded by remember { mutableStateOf(false) }

        Column(modifier = modifier) {
            // The arguments are positional. The icon is passed first, the contentDescription
            // string lands in InfoSection's title (used as the icon description), and the section
            // title lands in description, which is the visible text.
            InfoSection(iconRes, contentDescription, title, tags)
            // A collapsed section is limited to 248dp
            TimePlanList(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .animateContentSize()
                    .height(if (!isExpanded && collapsible) 248.dp else Dp.Unspecified),
                idRes = iconRes,
                title = contentDescription,
                items = plans,
                highlightLast = highlightLast,
                isEnabled = enabled,
                onItemClick = onPlanClick,
            )
            // The toggle exists only for collapsible sections. It flips the local flag first and
            // then reports the new value, so onExpandChange receives the state after the click.
            if (collapsible) {
                ExpandToggle(
                    modifier = Modifier
                        .padding(horizontal = 12.dp)
                        .padding(top = 8.dp),
                    isExpanded = isExpanded,
                    onToggle = {
                        isExpanded = !isExpanded
                        onExpandChange(isExpanded)
                    },
                )
            }
        }
    }

    @Composable
    fun ShimmerCard() {
        Surface(
            modifier = (Modifier.fillMaxWidth()),
            shape = RoundedCornerShape(4.dp),
            color = Color.White,
            border = BorderStroke(1.dp, SkeletonBorder),
        ) {
            Column(
                modifier = Modifier.padding(vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                ShimmerBlock()
                ShimmerLine()
            }
        }
    }

    @Composable
    fun FaqText(modifier: Modifier = Modifier) {
        val context = LocalContext.current
        val line1 = context.getString(R.string.time_plan_intro_free_instruction_1)
        val line2 = context.getString(R.string.time_plan_intro_free_instruction_2)
        val line3 = context.getString(R.string.time_plan_intro_free_instruction_2_1_highlighted)
        val line4 = context.getString(R.string.time_plan_intro_free_instruction_2_1_post)
        val line5 = context.getString(R.string.time_plan_intro_free_instruction_3)
        val line6 = context.getString(R.string.time_plan_intro_free_instruction_4)
        val line7 = context.getString(R.string.time_plan_intro_free_instruction_5)
        val line8 = context.getString(R.string.time_plan_intro_free_instruction_5_1_highlighted)
        val line9 = context.getString(R.string.time_plan_intro_free_instruction_5_1_post)

        // The "\n" separators split the text into separate lines. Segments appended without a
        // separator (line2, line3 and line4, or line7, line8 and line9) run together on one line,
        // so each string resource must carry its own spacing.
        val annotated = buildAnnotatedString {
            // Hanging indent so wrapped lines line up under the first line's text
            withStyle(ParagraphStyle(lineHeight = 20.sp, textIndent = TextIndent(restLine = 14.sp))) {
                append(line1)
                append("\n")
                append(line2)
                withStyle(SpanStyle(color = Highlight)) {
                    append(line3)
                }
                append(line4)
                append("\n")
                append(line5)
                append("\n")
                append(line6)
                append("\n")
                append(line7)
                // The link is a clickable annotation rather than a URL. Tapping line8 calls
                // openFaq with this composable's context, and the tag "faq" only labels the
                // annotation.
                withLink(
                    LinkAnnotation.Clickable(
                        tag = "faq",
                        styles = TextLinkStyles(
                            style = SpanStyle(color = LinkColor, textDecoration = TextDecoration.Underline)
                        ),
                        linkInteractionListener = { openFaq(context) },
                    )
                ) {
                    append(line8)
                }
                append(line9)
            }
        }

        Column(modifier = modifier) {
            val noteTitle = stringResource(R.string.time_plan_intro_note)
            Text(
                text = noteTitle,
                modifier = Modifier.padding(bottom = 8.dp),
                color = TextPrimary,
                fontWeight = FontWeight.Medium,
            )
            Text(text = annotated, style = TextStyle(color = TextPrimary, fontSize = 12.sp))
        }
    }

    @Composable
    fun TimePlanHeader(modifier: Modifier = Modifier) {
        Box(modifier = modifier) {
            Box(
                modifier = (
                    Modifier
                        .fillMaxWidth()
                        .background(HeaderBackground)
                )
            ) {
                // alpha 0.65 fades the banner so the title text drawn over the same band stays
                // readable.
                Image(
                    painter = painterResource(R.drawable.bg_intro_flatnavi),
                    contentDescription = "Time plan header banner Image",
                    modifier = Modifier.align(alignment = Alignment.CenterEnd),
                    alpha = 0.65f,
                )
                planSubtitle(Modifier.align(alignment = Alignment.TopStart))
            }
            // The outer Box takes the height of its tallest child. The mascot's 59dp top padding
            // counts toward that height, so the mascot can extend the header below the colored
            // band.
            Image(
                painter = painterResource(R.drawable.whats_time_plan_ride_mascot),
                contentDescription = "Mascot ride Image",
                modifier = (Modifier.align(alignment = Alignment.BottomEnd))
                    .padding(top = 59.dp),
            )
        }
    }

    @Composable
    fun planSubtitle(modifier: Modifier = Modifier) {
        Column(
            modifier = modifier
                .padding(
                    start = 16.dp,
                    top = 19.dp,
                    bottom = 20.dp,
                )
        ) {
            Text(
                stringResource(R.string.time_plan_intro_title),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )

            Text(
                stringResource(R.string.time_plan_intro_subtitle),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                modifier = Modifier.padding(top = 6.dp)
            )
        }
    }

    @Composable
    fun TimePlanList(
        modifier: Modifier = Modifier,
        @DrawableRes idRes: Int,
        title: String,
        items: List<TimePlan>,
        highlightLast: Boolean,
        isEnabled: Boolean,
        onItemClick: (TimePlan) -> Unit,
    ) {
        Column(
            modifier = modifier
                .padding(horizontal = 12.dp)
                .clipToBounds(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            items.forEach { item ->
                val planTitle = item.title
                // The free distance is converted to Int and then integer-divided by 1000, so 2500
                // becomes 2 and 999 becomes 0. A null distance also shows 0.
                val subtitle = item.freeDistInMeters?.toInt()?.div(1000) ?: 0
                val subtitleText = stringResource(R.string.time_plan_intro_desc, subtitle)
                val basicPrice = item.basicPrice
                // A plan is marked as the selected or recommended one when highlighting is on and
                // it equals the last item. Because this is an equality check, an earlier plan
                // equal to the last one is marked too. items.last() is reached only inside
                // forEach, so an empty list never calls it.
                val selected = highlightLast && item == items.last()
                val actualPrice = item.actualPrice

                TimePlanCard(
                    iconRes = idRes,
                    contentDescription = title,
                    title = planTitle,
                    subtitle = subtitleText,
                    basicPrice = basicPrice,
                    actualPrice = actualPrice,
                    selected = selected,
                    enabled = isEnabled,
                    onClick = { onItemClick(item) },
                )
            }
        }
    }

    @Composable
    fun TimePlanCard(
        @DrawableRes iconRes: Int,
        contentDescription: String,
        title: String,
        subtitle: String,
        basicPrice: Int,
        actualPrice: Int,
        selected: Boolean = false,
        enabled: Boolean,
        onClick: () -> Unit,
    ) {
        // The Box stacks the badge over the card. The card is pushed down 14dp when selected so
        // the badge sits half above it.
        Box {
            // Leave room above the card for the badge
            Card(
                modifier = Modifier
                    .padding(top = if (selected) 14.dp else 0.dp)
                    .wrapContentHeight(align = Alignment.Top, unbounded = true),
                shape = RoundedCornerShape(8.dp),
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(enabled = enabled, onClick = onClick)
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        IconLabelRow(
                            iconRes = iconRes,
                            title = contentDescription,
                            subtitle = title,
                        )
                        Text(
                            text = subtitle,
                            fontSize = 12.sp,
                        )
                    }
                    // Both prices are shown with plain toString, so no currency sign or digit
                    // grouping is added.
                    Text(
                        text = basicPrice.toString(),
                        fontSize = 12.sp,
                        textDecoration = TextDecoration.LineThrough,
                    )
                    Text(
                        text = actualPrice.toString(),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
            // Drawn after the Card in the same Box, the badge sits on top of it and is aligned to
            // the Box's top-right corner with a 12dp inset.
            if (selected) {
                Surface(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(end = 12.dp),
                    shape = RoundedCornerShape(8.dp),
                    color = BadgeColor,
                ) {
                    Text(
                        text = stringResource(R.string.time_plan_recommended),
                        modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                        color = Color.White,
                        fontSize = 12.sp,
                    )
                }
            }
        }
    }

    @Composable
    fun showLoadingFailed() {
        Column(
            modifier = Modifier
                .padding(top = 40.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.img_error_cry_dog),
                contentDescription = "Loading fail"
            )
            Text(
                text = stringResource(R.string.network_unstable_try_again),
                modifier = Modifier.padding(top = 10.dp),
                color = TextPrimary,
                textAlign = TextAlign.Center,
            )
        }
    }
}
