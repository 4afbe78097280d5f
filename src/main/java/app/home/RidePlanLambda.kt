/*
 * Draws one of five Compose bodies chosen by kind, casting the four untyped captured values and
 * the scope argument to whatever that body needs. Kinds 0 and 3 choose between loading, list and
 * empty content from UI state, and kind 0 also has an error branch. Kind 1 shows an energy-type
 * section only when one is set. Kind 2 lays out a plan's title, price breakdown, coupon row and
 * precautions. Any other kind draws a terms-consent screen. Callbacks are wrapped in remember, so
 * their instances stay the same across recompositions while their keys are unchanged.
 */
package app.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.measurement.J2_2
import com.lanvoza.R
import com.lanvoza.components.CouponItemUiModel
import com.lanvoza.model.domain.TimePlan
import com.lanvoza.model.domain.TimePlanEstimate
import com.lanvoza.rideplan.CouponRow
import com.lanvoza.rideplan.PaymentPrecautions
import com.lanvoza.rideplan.PriceBreakdown
import com.lanvoza.rideplan.TitleWithSubtitle
import app.analytics.events.EventLogger
import app.config.ConfigSource
import app.consent.ConsentClickAction
import app.core2.EmptyPlans
import app.core2.EnergyTypeSection
import app.core2.PlanList
import app.core2.PortraitCardsSkeleton
import app.core2.PriceCard
import app.core2.rememberConfigSource
import app.core2.withConfigSource
import app.graphics.ColorConstants
import app.links.LinkClickListener
import app.map.ActionScope
import app.map.MapPresenter
import app.map.MapUiState
import app.map.PlanState
import app.parking.IndexedCallback
import app.payment.PaymentActionLambda
import app.sheet.SheetController
import app.theme.ColorPalette
import app.ui3.RentalPlanCallback
import app.ui3.RentalPlanPageAction
import app.ui3.RidePlansUiStateHolder
import app.ui3.RidePlansViewModel

/**
 * Composable content bodies; [kind] selects which one is drawn with the captured values.
 */
class RidePlanLambda(
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val quaternary: Any?,
    private val kind: Int
) {
    /**
     * Every cast assumes the caller paired kind with values of the matching types. A mismatch
     * throws ClassCastException during composition, not at construction.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                val state = primary as ViewCarouselSlotsComposable
                // quaternary is a counter shared with the details callback. Each branch without
                // content resets it to 0, while the content branch passes it on instead of writing
                // it.
                val isLoadingState = quaternary as MutableIntState
                if (state.isLoading) {
                    isLoadingState.intValue = 0
                    LoadingContent(Modifier.background(ColorPalette.background))
                } else if (state.error != null) {
                    isLoadingState.intValue = 0
                    ErrorContent(Modifier.background(ColorPalette.background))
                } else {
                    val content = state.content
                    // Null and empty lists both end in the empty branch, so the list is drawn only
                    // with at least one item.
                    if (!content.isNullOrEmpty()) {
                        val analytics = tertiary as EventLogger
                        // Keyed on the logger and the state object, so each new state instance
                        // produces a fresh details callback that captures it.
                        val onDetailsClick = remember(analytics, state) {
                            PaymentActionLambda(analytics, state, isLoadingState, 2)
                        }
                        // secondary is passed through as the per-item callback, and the fixed 0L
                        // and null fill the list's other parameters.
                        PlanItemList(null, content, 0L, secondary as (Any?) -> Unit, onDetailsClick)
                    } else {
                        isLoadingState.intValue = 0
                        EmptyContent(null)
                    }
                }
            }
            1 -> {
                // Reading .value subscribes this body to the map UI state, so it recomposes when
                // that state changes. Nothing is drawn while energyType is null.
                val energyType: PlanState? = (primary as MutableState<MapUiState>).value.energyType
                if (energyType != null) {
                    val actionScope = secondary as ActionScope
                    val sheetController = tertiary as SheetController
                    val presenter = quaternary as MapPresenter
                    val onSelectDropdownItem = remember(actionScope, sheetController, presenter) {
                        // Remembered with all three captured objects as keys, so the dropdown
                        // handler is rebuilt only when one of them changes.
                        PaymentActionLambda(actionScope, sheetController, presenter, 6)
                    }
                    val onActivate = remember(actionScope, sheetController) {
                        IndexedCallback(1, actionScope, sheetController)
                    }
                    EnergyTypeSection(null, energyType, onSelectDropdownItem, onActivate)
                }
            }
            2 -> {
                // Kinds 2 and else take the padding from the scope argument and apply it before
                // their own 20 dp horizontal inset.
                val paddingValues = scope as PaddingValues
                Column(
                    modifier = Modifier
                        .withConfigSource(rememberConfigSource())
                        .padding(paddingValues)
                        .padding(horizontal = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(28.dp)
                ) {
                    val plan = primary as TimePlan
                    val freeDistInMeters = plan.freeDistInMeters
                    TitleWithSubtitle(
                        null,
                        plan.title,
                        stringResource(
                            R.string.plans_included_distance,
                            if (freeDistInMeters != null) freeDistInMeters.toInt() / 1000 else 0
                        )
                    )
                    // coupon and estimate may both be null. A non-null coupon sets the breakdown's
                    // flag, and each price falls back to the not_available string when the
                    // estimate or that field is missing.
                    val coupon = secondary as CouponItemUiModel?
                    val estimate = tertiary as TimePlanEstimate?
                    PriceBreakdown(
                        null,
                        coupon != null,
                        stringResource(
                            R.string.plans_original_credit,
                            estimate?.originalPrice?.toString() ?: stringResource(R.string.not_available)
                        ),
                        stringResource(
                            R.string.coupon_deducted_credit,
                            estimate?.discountAmount?.toString() ?: stringResource(R.string.not_available)
                        ),
                        stringResource(
                            R.string.plans_original_credit,
                            estimate?.price?.toString() ?: stringResource(R.string.not_available)
                        )
                    )
                    // quaternary is the coupon row's click action. The title passed is null when
                    // no coupon is selected.
                    CouponRow(null, coupon?.title, quaternary as () -> Unit)
                    PaymentPrecautions(null)
                }
            }
            3 -> {
                // The UI state holder comes from quaternary, and its .value is read twice below,
                // so changes to it recompose this column.
                val plansState = quaternary as MutableState<RidePlansUiStateHolder>
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(ColorConstants.surface)
                        .withConfigSource(primary as ConfigSource)
                ) {
                    // The skeleton is drawn above the state-dependent part in every case,
                    // including while loading.
                    PortraitCardsSkeleton(null)
                    if (plansState.value.isLoading) {
                        PriceCard()
                    } else {
                        // secondary is the plan list. A null or empty list shows EmptyPlans rather
                        // than PlanList.
                        val items = secondary as List<*>?
                        if (!items.isNullOrEmpty()) {
                            // The buy flag is true only while the state holds no purchase, for
                            // example before any plan has been bought.
                            val isBuyTick = plansState.value.purchase == null
                            val viewModel = tertiary as RidePlansViewModel
                            // Both plan callbacks are remembered with the view model as the only
                            // key, so they survive recompositions that keep the same view model.
                            val onClick = remember(viewModel) { RentalPlanCallback(viewModel, 1) }
                            val onBuy = remember(viewModel) { RentalPlanPageAction(viewModel, 1) }
                            PlanList(items, isBuyTick, onClick, onBuy)
                        } else {
                            EmptyPlans()
                        }
                    }
                }
            }
            else -> {
                val paddingValues = scope as PaddingValues
                Column(
                    modifier = Modifier.padding(paddingValues).fillMaxSize(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Drawn above the consent row, full width with 24 dp padding on every side.
                    Image(
                        painter = painterResource(R.drawable.bg_splas_refresh),
                        contentDescription = "Terms and conditions",
                        modifier = J2_2.P(Modifier).fillMaxWidth().padding(24.dp)
                    )

                    // The same three states are captured by both the row click and the checkbox
                    // handler, so tapping either one updates shared state.
                    val allDismissed = primary as MutableState<Boolean>
                    val onboardingClosed = secondary as MutableState<Any?>
                    val consent1Given = tertiary as MutableState<Any?>

                    val onRowClick = remember(allDismissed, onboardingClosed, consent1Given) {
                        ConsentClickAction(allDismissed, onboardingClosed, consent1Given, 16)
                    }
                    Row(
                        modifier = Modifier.padding(horizontal = 20.dp).clickable(onClick = onRowClick),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The checkbox shows allDismissed, and reading it here recomposes the row
                        // when that state changes.
                        val checked = allDismissed.value
                        val onCheckedChange = remember(allDismissed, onboardingClosed, consent1Given) {
                            PaymentActionLambda(allDismissed, onboardingClosed, consent1Given, 7)
                        }
                        Checkbox(checked = checked, onCheckedChange = onCheckedChange)
                        // quaternary is the action that opens the terms, wired only to the linked
                        // span.
                        val onTermsClick = quaternary as () -> Unit
                        Text(
                            text = buildAnnotatedString {
                                // This leading sentence is plain text. Only the span appended
                                // inside withLink below responds to clicks.
                                append(stringResource(R.string.terms_agreement))
                                val linkStyle = SpanStyle(
                                    color = ColorPalette.link,
                                    fontWeight = FontWeight.Bold,
                                    fontStyle = MaterialTheme.typography.bodyLarge.fontStyle,
                                    textDecoration = TextDecoration.Underline
                                )
                                // Keyed on onTermsClick, so a new terms action replaces the
                                // listener. Otherwise the same listener is reused each time the
                                // annotated text is rebuilt.
                                val linkListener = remember(onTermsClick) { LinkClickListener(onTermsClick, 5) }
                                // The "terms" tag names the clickable annotation, and linkStyle
                                // gives the span a bold, underlined look in the link colour.
                                withLink(LinkAnnotation.Clickable("terms", TextLinkStyles(linkStyle), linkListener)) {
                                    append(stringResource(R.string.terms_and_conditions))
                                }
                            },
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }
            }
        }
    }
}
