/*
 * Lays out the home screen as one full-width column on the theme's surface colour, with 24dp
 * between children, in a fixed order: content pager, an optional warning card, one error card per
 * entry, the item list block, the section list, then the permission dialog. The footer goes before
 * the section list when showFooter is true and after the permission dialog otherwise. Every click,
 * dismiss or impression handler is built inside remember, keyed on the values it captures, so it
 * is rebuilt only when one of those keys changes.
 */
package app.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.analytics.events.EventLogger
import app.compose.ComposableContent
import app.core2.RowFlowHelper
import app.shared.ContentSelectionHandler
import app.state.ContainerState
import app.ui.components.InformationCardType
import app.util.InformationCard
import app.util.SdkUtils

class HomeContent(
    private val containerState: ContainerState,
    private val sessionState: SessionUiState,
    private val navigator: EventLogger,
    private val onNewsSelected: (String) -> Unit,
    private val onBlogSelected: (String) -> Unit,
    private val notice: InformationCardData?,
    private val errors: List<InformationCardData>?,
    private val items: List<InformationCardData>?,
    private val showFooter: Boolean,
    private val footer: @Composable () -> Unit,
    private val sections: List<Any?>,
    private val state: SessionUiState,
    private val title: String,
) : ComposableContent {
    @Composable
    override fun invoke(
        scope: Any?,
        composer: Any?,
        changed: Any?,
    ): Any? {
        // Merges the surface-coloured, full-width modifier with containerState through
        // RowFlowHelper.merge, and the Column below takes the result as its own modifier.
        val fillMaxWidthModifier = RowFlowHelper.merge(
            Modifier
                .background(MaterialTheme.colorScheme.surface, RectangleShape)
                .fillMaxWidth(),
            containerState,
        )
        Column(
            modifier = fillMaxWidthModifier,
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Rebuilt only when navigator or one of the two selection callbacks changes, so the
            // pager keeps the same handler across recompositions otherwise.
            val selectionHandler = remember(
                navigator,
                onNewsSelected,
                onBlogSelected,
            ) {
                ContentSelectionHandler(
                    navigator,
                    onNewsSelected,
                    onBlogSelected,
                    3,
                )
            }
            ScooterScreens.ContentPager(
                null,
                sessionState,
                selectionHandler,
            )
            // When notice is null, no warning card is composed and its two remember slots are
            // skipped.
            if (notice != null) {
                val paddingModifier = Modifier.padding(
                    horizontal = 34.dp,
                )
                val clickedId = remember(
                    notice,
                    navigator,
                ) {
                    // Notice handlers pass 0 as their last argument, while error-card handlers
                    // pass 1.
                    CardImpressionTracker(notice, navigator, 0)
                }
                val dismissedId = remember(
                    notice,
                    navigator,
                ) {
                    CardDismissAction(notice, navigator, 0)
                }
                // The impression tracker is attached through withPointerInput on the padded
                // modifier, and the dismiss action goes to onClickClose; hasAction is true only
                // when the notice has an onClick.
                InformationCard(
                    modifier = SdkUtils.withPointerInput(
                        paddingModifier,
                        clickedId,
                    ),
                    type = InformationCardType.WARNING,
                    title = notice.title,
                    content = notice.message,
                    hasAction = notice.onClick != null,
                    onClickClose = dismissedId,
                )
            }
            // A null or empty errors list composes no error cards; otherwise one ERROR card is
            // drawn per entry in list order, each with handlers keyed on its own entry.
            errors?.forEach { errorCard ->
                val errorModifier = Modifier.padding(
                    horizontal = 34.dp,
                )
                val onImpression = remember(
                    errorCard,
                    navigator,
                ) {
                    CardImpressionTracker(errorCard, navigator, 1)
                }
                val onDismiss = remember(
                    errorCard,
                    navigator,
                ) {
                    CardDismissAction(errorCard, navigator, 1)
                }
                InformationCard(
                    modifier = SdkUtils.withPointerInput(
                        errorModifier,
                        onImpression,
                    ),
                    type = InformationCardType.ERROR,
                    title = errorCard.title,
                    content = errorCard.message,
                    hasAction = errorCard.onClick != null,
                    onClickClose = onDismiss,
                )
            }
            ScooterScreens.ListBlock(
                null,
                items,
            )
            // The footer is placed either above or below the session sections
            if (showFooter) {
                footer()
            }
            val pointerInputModifier = Modifier
            // Attached to the section list through withPointerInput on a bare Modifier, and
            // rebuilt only when navigator changes.
            val homepageimpressionscreen = remember(
                navigator,
            ) {
                HomepageDisplayTracker(navigator, 0)
            }
            ScooterScreens.ListSection(
                SdkUtils.withPointerInput(
                    pointerInputModifier,
                    homepageimpressionscreen,
                ),
                sections,
            )
            // title is also a key here, so a new title yields a new TrackedUrlAction, while the
            // banner handler below is keyed on navigator and onBlogSelected only.
            val urlAction = remember(
                navigator,
                onBlogSelected,
                title,
            ) {
                TrackedUrlAction(navigator, onBlogSelected, title, 1)
            }
            val bannerClickHandler = remember(
                navigator,
                onBlogSelected,
            ) {
                BannerClickHandler(navigator, onBlogSelected, 0)
            }
            // Receives state rather than sessionState, which went to the content pager.
            ScooterScreens.PermissionDialog(
                null,
                state,
                urlAction,
                bannerClickHandler,
            )
            // Mirrors the showFooter check above, so footer runs exactly once per composition, in
            // one of the two slots.
            if (!showFooter) {
                footer()
            }
            Spacer(
                modifier = Modifier,
            )
        }
        // The Any? result of invoke is always Unit.
        return Unit
    }
}
