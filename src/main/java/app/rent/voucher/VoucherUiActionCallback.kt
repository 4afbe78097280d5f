/*
 * Packs several small UI actions into one no-argument function object, chosen by caseId and run on
 * invoke. Each case casts receiver and payload to the types it expects, so a mismatched pairing
 * throws ClassCastException. The cases cover trunk state, sheet expansion, promotion state, coupon
 * selection, time plans, quest notes and terms agreement. Only case 2 returns a value other than
 * Unit.
 */
package app.rent.voucher

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.di.AppComponent2
import app.dialog3.MessageDialog
import app.promotion.PromotionDependencies
import app.promotion.PromotionStatus
import app.promotion.model.PromotionEntry
import app.quest.MissionQuestFragment
import app.callbacks4.SheetExpandContinuation
import app.terms.AgreeTermsTask
import app.terms.TermsUiState
import app.terms.TermsViewModel
import com.lanvoza.components.CouponItemUiModel
import com.lanvoza.model.domain.MissionQuest
import com.lanvoza.model.domain.TimePlan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import x0.W_2

class VoucherUiActionCallback(
    private val caseId: Int,
    private val receiver: Any,
    private val payload: Any,
) : () -> Any? {

    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                val viewModel = receiver as TrunkViewModel
                // The trunk prompt flag is cleared before the payload action runs.
                viewModel.uiState.update { it.copy(needOpenTrunkBeforeReturn = null) }
                (payload as Function0<*>).invoke()
            }

            1 -> {
                val scope = receiver as CoroutineScope
                val sheetState = payload as W_2
                // Expansion runs in a coroutine launched on the given scope, so invoke does not
                // wait for it.
                scope.launch {
                    SheetExpandContinuation(sheetState).run()
                }
            }

            2 -> {
                val dependencies = receiver as PromotionDependencies
                val statusKey = payload as String
                val entry = PromotionEntry(
                    PromotionStatus.ACTIVE,
                    statusKey,
                    AppComponent2.lookupService(dependencies.source.settings.value)
                )
                // The new active entry replaces the state in the dependencies and is also returned
                // to the caller.
                dependencies.state = entry
                return entry
            }

            3 -> {
                val selectedCustomer = receiver as CouponItemUiModel
                val uiState = payload as MutableState<CouponItemUiModel?>

                // Selecting the already selected coupon clears the selection
                val currentSelected = uiState.value
                // For example, tapping coupon id 7 while id 3 is selected selects 7, and tapping 7
                // again sets null.
                uiState.value = if (selectedCustomer.id != currentSelected?.id) {
                    selectedCustomer
                } else {
                    null
                }
            }

            4 -> {
                val callback = receiver as Function1<TimePlan, Unit>
                callback.invoke(payload as TimePlan)
            }

            5 -> {
                val fragment = receiver as MissionQuestFragment
                val item = payload as MissionQuest
                // The quest's note is shown in a new message dialog built on the fragment's
                // context.
                val messageDialog = MessageDialog(fragment.requireContext())
                messageDialog.addMessages(item.note)
                messageDialog.showDialog()
            }

            else -> {
                // Every caseId above 5 or below 0 lands here, and nothing happens when no terms
                // are loaded.
                val uiState = receiver as MutableState<TermsUiState?>
                val termsAndConditions = uiState.value?.termsAndConditions
                if (termsAndConditions != null) {
                    val id = termsAndConditions.id
                    val viewModel = payload as TermsViewModel
                    viewModel.viewModelScope.launch {
                        AgreeTermsTask(viewModel, id).invoke()
                    }
                }
            }
        }
        return Unit
    }
}
