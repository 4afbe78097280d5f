/*
 * Builds the map page's Compose content, with kind selecting which composable to emit. Several
 * kinds wrap another kind: 1 themes kind 0, the vehicle content, and 4 adjusts density and
 * provides a shape local around kind 3. Kind 3 in turn themes kind 2, the push booster sheet, and
 * the else branch themes kind 6. Callbacks are wrapped in remember keyed on the page, so
 * recomposition reuses the same instances until the page changes.
 */
package app.map

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import app.core2.PushBoosterHelper
import app.core2.PushBoosterSheet
import app.scooter.ui2.PinTagComposables
import app.theme.AppTheme
import app.theme.DefaultShape
import java.util.Locale

class ComposeContentFactory(
    private val page: MapPageFragment,
    private val kind: Int,
) {
    @Composable
    fun content() {
        when (kind) {
            0 -> {
                with(page) {
                    LandalioComposables.LandalioContent(
                        presenter = presenter,
                        onNotifyMeClick = remember(page) { MessageTypeResolver(page, 4) },
                        onSelectVehicle = remember(page) { MessageTypeResolver(page, 5) },
                        onScheduleClick = remember(page) { AnalyticsHelper(page, 1) },
                        onRentTypeChange = remember(page) {
                            AnalyticsHelper(
                                page,
                                2
                            )
                        },
                    )
                }
            }

            1 -> {
                AppTheme.Theme { ComposeContentFactory(page, 0).content() }
            }

            2 -> {
                with(page) {
                    // bottomSheetBehavior must already be set when this kind composes, because the
                    // !! throws if it is null.
                    PushBoosterSheet.BottomSheetContent(
                        presenter,
                        bottomSheetBehavior!!,
                        remember(page) { MessageTypeResolver(page, 6) },
                        remember(page) { AnalyticsHelper(page, 3) },
                    )
                }
            }

            3 -> {
                AppTheme.Theme { ComposeContentFactory(page, 2).content() }
            }

            4 -> {
                val currentDensity = LocalDensity.current
                // Only the language code is compared, so any English locale, such as en-GB or
                // en-US, matches.
                val isEnglish = if ((page.userLanguageSettingsDetector.locale as Locale).language == "en") {
                    true
                } else {
                    false
                }
                // English text is rendered with a slightly smaller font scale
                val newDensity = if (isEnglish) {
                    // Only fontScale changes while pixel density stays the same. For example, a
                    // font scale of 1.2 becomes 1.2 × 0.875 = 1.05.
                    Density(
                        density = currentDensity.density,
                        fontScale = currentDensity.fontScale * 0.875f
                    )
                } else {
                    currentDensity
                }
                // page.analyticsHelper is supplied as the value of the defaultShape local for
                // everything composed under kind 3.
                CompositionLocalProvider(
                    LocalDensity provides newDensity,
                    DefaultShape.defaultShape provides page.analyticsHelper
                ) {
                    ComposeContentFactory(page, 3).content()
                }
            }

            5 -> {
                PinTagComposables.ScooterPinTag(page.presenter)
            }

            6 -> {
                with(page) {
                    PushBoosterHelper.ThemedContent(viewModel = presenter)
                }
            }

            else -> {
                AppTheme.Theme { ComposeContentFactory(page, 6).content() }
            }
        }
    }
}
