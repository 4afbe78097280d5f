/*
 * Renders one of thirteen small Compose UI pieces, picked by the integer variant, from two untyped
 * values. Each branch of invoke casts first and second to the types it expects and then builds its
 * piece: a dialog icon with title, a display tracker, share and submit buttons, promotion tabs, a
 * start-mode icon, a top app bar, screen-scaled content views or an expand toggle. The caller must
 * pair each variant with values of the right types, because a mismatch throws ClassCastException
 * during composition. Any variant outside 0 to 12 falls into the submit-button branch.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.events.EventLogger
import app.common.BackButton
import app.common.PromotionTabLabel
import app.compose.ScopeCollector
import app.core2.BookingModeLabels
import app.header.HeaderActions
import app.header.HeaderTitle
import app.home.HomepageDisplayTracker
import app.parking.KeyPageContent
import app.parking.ParkingLotView
import app.parking.PresenterScreenContent
import app.parking.PresenterView
import app.promotion.PromotionTab
import app.landalio.filter.StartMode
import app.scooter.ui.InsurancePlanContent
import app.scooter.ui.InsurancePlanView
import app.scooter.ui.PlanListContent
import app.scooter.ui.ScooterPlanView
import app.theme.ColorPalette
import app.theme.ScreenMetrics
import app.pelvevo.ArrowIcon
import app.pelvevo.LandalioCollapsedContent
import app.pelvevo.LandalioCollapsedInfoView
import app.pelvevo.LandalioExpandedContent
import app.pelvevo.LandalioVehicleView
import app.util.ButtonRenderer
import app.util.InviteScreens
import app.util.InviteShareButton
import app.util.onDisplayed
import com.lanvoza.R
import com.lanvoza.model.domain.InvitationInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Holds the variant selector and the two values it works on; the class keeps no other state, so
 * everything shown comes from these three fields at composition time.
 */
class ContentLambda2(
    val variant: Int,
    val first: Any?,
    val second: Any?
) {
    /**
     * The opt-in is for the experimental Material3 TopAppBar in variant 5, and the suppression
     * covers the unchecked casts to generic and function types such as MutableState<Boolean> and
     * (String) -> Unit.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (variant) {
            0 -> {
                Column(
                    modifier = Modifier.fillMaxWidth(1f),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // first must be a DialogIcon; its drawable is drawn with Color.Unspecified so
                    // the drawable keeps its own colors instead of taking the content color.
                    val item = first as DialogIcon
                    Icon(
                        painter = painterResource(item.iconRes),
                        contentDescription = item.iconDescription,
                        modifier = Modifier.size(50.dp),
                        tint = Color.Unspecified
                    )
                    // A null title skips the Text entirely, so only the 50dp icon is shown.
                    val title = second as String?
                    if (title != null) {
                        Text(
                            text = title,
                            color = item.titleColor,
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 22.sp
                        )
                    }
                }
            }

            1 -> {
                val logger = first as EventLogger
                // Keyed on logger, so the same callback instance is reused across recompositions
                // and rebuilt only when a different logger is passed; each event it receives is
                // forwarded to logger.logEvent.
                val onDisplayedEvent = remember(logger) {
                    { event: Any? -> logger.logEvent(event) }
                }
                HomepageDisplayTracker(Modifier.onDisplayed(onDisplayedEvent), second as List<*>)
            }

            2 -> {
                Box(
                    modifier = Modifier
                        .padding(20.dp)
                        .navigationBarsPadding()
                ) {
                    // A null invitation still produces a button; it is passed with hasInvitation
                    // false, and the same null is handed to InviteScreens.onInvite if the button
                    // is clicked.
                    val invitation = first as InvitationInfo?
                    val hasInvitation = invitation != null
                    val context = second as Context
                    // Remembered against both invitation and context, so a new invitation or
                    // context rebuilds the click handler instead of keeping a stale one.
                    val onShareInviteClick: () -> Unit = remember(invitation, context) {
                        { InviteScreens.onInvite(invitation, context) }
                    }
                    InviteShareButton(hasInvitation, onShareInviteClick)
                }
            }

            3 -> {
                // A tab counts as selected when its enum ordinal equals the pager's current page,
                // so PromotionTab entries must be declared in the same order as the pager pages;
                // for example, the second entry (ordinal 1) is selected while currentPage is 1.
                for (tab in PromotionTab.entries) {
                    val pagerState = first as PagerState
                    val isSelected = tab.ordinal == pagerState.currentPage
                    val scope = second as CoroutineScope
                    // Clicking launches the page animation in the supplied scope, because
                    // animateScrollToPage suspends and cannot run inside the click callback
                    // directly.
                    val onClick: () -> Unit = remember(scope, pagerState, tab) {
                        { scope.launch { pagerState.animateScrollToPage(tab.ordinal) } }
                    }
                    Tab(
                        selected = isSelected,
                        onClick = onClick,
                        selectedContentColor = ColorPalette.accentPink,
                        unselectedContentColor = ColorPalette.neutralMid
                    ) {
                        PromotionTabLabel(tab, pagerState)
                    }
                }
            }

            4 -> {
                val modifier = Modifier.size(24.dp)
                val mode = first as StartMode
                // The when covers every StartMode, so adding a mode stops compilation until it is
                // given an icon here.
                val iconRes = when (mode) {
                    StartMode.MOTOR -> R.drawable.motor
                    StartMode.BICYCLE -> R.drawable.bicycle
                }
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = BookingModeLabels.label(mode, second as Context),
                    modifier = modifier
                )
            }

            5 -> {
                // first is the back action and second is the state handed to the header actions.
                val onBack = first as () -> Unit
                val state = second as ScopeCollector
                TopAppBar(
                    title = { HeaderTitle() },
                    navigationIcon = { BackButton(onBack) },
                    actions = { HeaderActions(state) }
                )
            }

            6 -> {
                // Renders the content with a density derived from the screen size and a fixed font scale
                val density = ScreenMetrics.screenWidthRatio(first as Context)
                val view = second as PresenterView
                CompositionLocalProvider(LocalDensity provides Density(density, 1f)) {
                    PresenterScreenContent(view)
                }
            }

            7 -> {
                // Same scaling as variant 6, applied to the key page content for a ParkingLotView.
                val density = ScreenMetrics.screenWidthRatio(first as Context)
                val view = second as ParkingLotView
                CompositionLocalProvider(LocalDensity provides Density(density, 1f)) {
                    KeyPageContent(view)
                }
            }

            8 -> {
                // Same scaling as variant 6, applied to the collapsed content.
                val density = ScreenMetrics.screenWidthRatio(first as Context)
                val view = second as LandalioCollapsedInfoView
                CompositionLocalProvider(LocalDensity provides Density(density, 1f)) {
                    LandalioCollapsedContent(view)
                }
            }

            9 -> {
                // Same scaling as variant 6, applied to the expanded vehicle content.
                val density = ScreenMetrics.screenWidthRatio(first as Context)
                val view = second as LandalioVehicleView
                CompositionLocalProvider(LocalDensity provides Density(density, 1f)) {
                    LandalioExpandedContent(view)
                }
            }

            10 -> {
                // Same scaling as variant 6, applied to the insurance plan content.
                val density = ScreenMetrics.screenWidthRatio(first as Context)
                val view = second as InsurancePlanView
                CompositionLocalProvider(LocalDensity provides Density(density, 1f)) {
                    InsurancePlanContent(view)
                }
            }

            11 -> {
                // Same scaling as variant 6, applied to the plan list content.
                val density = ScreenMetrics.screenWidthRatio(first as Context)
                val view = second as ScooterPlanView
                CompositionLocalProvider(LocalDensity provides Density(density, 1f)) {
                    PlanListContent(view)
                }
            }

            12 -> {
                // remember has no keys, so first is read only on the first composition; the
                // MutableState passed in must stay the same object for the toggle to keep acting
                // on the state being shown.
                val onToggle: () -> Unit = remember {
                    val expanded = first as MutableState<Boolean>
                    ({ expanded.value = !expanded.value })
                }
                // The arrow reads a separate State, so its look follows whatever second tracks,
                // not necessarily the flag being toggled.
                val arrowState = second as State<*>
                IconButton(onClick = onToggle) {
                    ArrowIcon(arrowState)
                }
            }

            else -> {
                Box(
                    modifier = Modifier
                        .padding(20.dp)
                        .navigationBarsPadding()
                ) {
                    // The button is enabled only for non-empty text; for example, "" disables it
                    // and "ab" enables it.
                    val text = second as MutableState<String>
                    val enabled = text.value.length > 0
                    val onSubmit = first as (String) -> Unit
                    // The click handler reads text.value when clicked, not when remembered, so
                    // typing "ab" and then clicking calls onSubmit("ab"); the lambda is rebuilt
                    // only when onSubmit changes.
                    val onClick: () -> Unit = remember(onSubmit) {
                        { onSubmit(text.value) }
                    }
                    ButtonRenderer.render(enabled, onClick)
                }
            }
        }
    }
}
