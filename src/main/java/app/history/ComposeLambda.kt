/*
 * Wraps one of fifteen composable calls in a Composer-and-Int function object so the call can be
 * stored and invoked later. pendingSchemaCount picks which composable runs. pendingBuilder
 * supplies that composable's single argument, or its receiver in one case. defaultOptions, with
 * its lowest bit set, is passed through RecomposeScopeImplKt.a0 to form the last argument. The Int
 * given to invoke is not used.
 */
package app.history

import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.Composer
import androidx.camera.core.ImageCapture
import app.account.AccountSettingsViewModel
import app.balloon.BalloonContent
import composables.OperationTutorialItem
import app.core2.DateComponents
import app.core2.LuckyBoxComposables
import app.core2.OperationTutorialComponents
import app.core2.TimePlanComponents
import app.photo.PhotoPickerUi
import app.plans.VipMembershipBanner
import app.plans.WemoPassPanelViewModel
import app.promotion.PromotionCategory
import app.receipt.PickupViewModel
import app.receipt.LandalioController
import app.scooter.ui.ScooterScreenComponents
import app.ui3.RidePlansViewModel
import app.util.DialogComponents
import app.util.PromotionTypeBadge
import app.util.ReservationScreens
import app.util.ThreeDsChallengeUi
import com.lanvoza.model.domain.PayWay
import com.lanvoza.model.domain.RentDetail
import com.lanvoza.model.domain.LandalioReservationDetail
import history.RentalStatus
import java.time.LocalDateTime

/**
 * All three values are fixed at construction, so every invoke on one instance calls the same
 * composable with the same argument.
 */
class ComposeLambda(
    val defaultOptions: Int,
    val pendingSchemaCount: Int,
    val pendingBuilder: Any?
) : Function2<Composer, Int, Unit> {

    /**
     * p2 is never read; only p1, the Composer, is passed on to the chosen composable.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // Values 0 to 13 each map to one composable, and any other value, negatives included,
        // falls to the else branch. pendingBuilder must have the type the chosen branch casts to;
        // otherwise a ClassCastException is thrown when invoke runs, not when the object is built.
        when (pendingSchemaCount) {
            // The or 1 sets the lowest bit and leaves an odd value as it is: defaultOptions 4
            // becomes 5, and 5 stays 5.
            0 -> rentDetailContent(pendingBuilder as RentDetail, p1, RecomposeScopeImplKt.a0(defaultOptions or 1))
            1 -> payWayRow(pendingBuilder as PayWay, p1, RecomposeScopeImplKt.a0(defaultOptions or 1))
            2 -> ThreeDsChallengeUi.ChallengeContent(pendingBuilder as PickupViewModel, p1, RecomposeScopeImplKt.a0(defaultOptions or 1))
            3 -> ReservationScreens.ReservationDetailContent(pendingBuilder as LandalioReservationDetail, p1, RecomposeScopeImplKt.a0(defaultOptions or 1))
            4 -> ReservationScreens.RentalStatusTag(pendingBuilder as RentalStatus, p1, RecomposeScopeImplKt.a0(defaultOptions or 1))
            5 -> PromotionTypeBadge(pendingBuilder as PromotionCategory, p1, RecomposeScopeImplKt.a0(defaultOptions or 1))
            6 -> VipMembershipBanner(pendingBuilder as WemoPassPanelViewModel, p1, RecomposeScopeImplKt.a0(defaultOptions or 1))
            7 -> PhotoPickerUi.PermissionPrompt(pendingBuilder as ImageCapture, p1, RecomposeScopeImplKt.a0(defaultOptions or 1))
            8 -> DateComponents.renderDate(pendingBuilder as LocalDateTime, p1, RecomposeScopeImplKt.a0(defaultOptions or 1))
            9 -> OperationTutorialComponents.renderItem(pendingBuilder as OperationTutorialItem, p1, RecomposeScopeImplKt.a0(defaultOptions or 1))
            10 -> LuckyBoxComposables.renderStatus(pendingBuilder as LandalioController, p1, RecomposeScopeImplKt.a0(defaultOptions or 1))
            // The cast to List<*> only checks that the value is a List; the element type is not
            // checked here.
            11 -> ScooterScreenComponents.showTimePlanList(pendingBuilder as List<*>, p1, RecomposeScopeImplKt.a0(defaultOptions or 1))
            12 -> TimePlanComponents.TimePlanScreen(pendingBuilder as RidePlansViewModel, p1, RecomposeScopeImplKt.a0(defaultOptions or 1))
            // Here pendingBuilder is the receiver, so Content is called on it instead of taking it
            // as an argument.
            13 -> (pendingBuilder as BalloonContent).Content(p1, RecomposeScopeImplKt.a0(defaultOptions or 1))
            else -> DialogComponents.RenderSurface(pendingBuilder as AccountSettingsViewModel, p1, RecomposeScopeImplKt.a0(defaultOptions or 1))
        }
    }
}
