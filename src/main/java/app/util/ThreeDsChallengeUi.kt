/*
 * Drives the 3DS payment challenge screen from PickupViewModel's UI state. A pending order id
 * registers a fragment result listener. A check-page value opens a web-view dialog fragment and is
 * then cleared from the state. Payment success or failure values show dialogs whose callbacks go
 * back to the view model. Callbacks are remembered and rebuilt only when the view model or order
 * id changes, and every startReplaceGroup is closed by end(false) on both sides of its condition.
 */
package app.util

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.LifecycleAwareResultListener
import app.actions.ActionLambda
import app.payment.creditcard.ThreeDomainSecureWebviewFragment
import app.pickup.ContextEffectLambda
import app.pickup.OrderResultLambda
import app.pickup.StateContentLambda
import app.pickup.ViewModelActionLambda
import app.pickup.ViewModelRestartLambda
import app.receipt.PickupUiState
import app.receipt.PickupViewModel
import app.results.ResultListenerLambda
import app.ui.components.DetailLambda
import app.ui.components.DialogIcon
import app.ui.layout.ContentFrame
import composable.ComposableLambdas
import flow.AtomicStateFlow
import runtime.ComposeOps
import runtime.ComposerHandle
import runtime.GroupComposer
import runtime.SlotDefaults
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

object ThreeDsChallengeUi {

    /**
     * Checks the first count entries only. A count of 0 returns at once even for a null array,
     * while a null array with a positive count throws from the !! before any index message.
     */
    fun checkNotNullElements(count: Int, array: Array<Any?>?) {
        for (index in 0 until count) {
            if (array!![index] == null) {
                throw NullPointerException("at index $index")
            }
        }
    }

    fun ChallengeContent(vm: PickupViewModel, composer: ComposerHandle, result: Int) {
        val groupComposer = composer as GroupComposer
        groupComposer.startRestartGroup(2132927775)
        // vm's flag is 4 when changed and 2 when not. With vm unchanged and bit 0 of result clear,
        // the masked value is 2 and the body is skipped if the composer allows it.
        if ((((if ((result and 6) == 0) (if (groupComposer.changedInstance(vm)) 4 else 2) or result else result) and 3) == 2) &&
            groupComposer.isSkipping()
        ) {
            groupComposer.skipToGroupEnd()
        } else {
            // State is collected once per composition, and every later read goes through
            // state.value cast to PickupUiState.
            val state = StateCollector.collect(vm.uiState, groupComposer)
            val context = groupComposer.consume(LocalContext) as Context
            val orderId = (state.value as PickupUiState).pending3DsOrderId
            groupComposer.startReplaceGroup(-45839253)
            val empty = SlotDefaults.EMPTY
            // 3DS请求事结果处理
            if (orderId != null) {
                // A pending order requires the composition context to be a FragmentActivity; any
                // other context throws ClassCastException here.
                val activity = context as FragmentActivity
                groupComposer.startReplaceGroup(-1180367103)
                val orderChanged = groupComposer.changedInstance(vm) or groupComposer.changed(orderId)
                var successCallback = groupComposer.rememberedValue()
                if (orderChanged || successCallback === empty) {
                    successCallback = OrderResultLambda(0, vm, orderId)
                    groupComposer.updateRememberedValue(successCallback)
                }
                val onShowSms = successCallback as Function0<*>
                groupComposer.end(false)
                groupComposer.startReplaceGroup(-1180364096)
                val vmChanged = groupComposer.changedInstance(vm)
                var failCallback = groupComposer.rememberedValue()
                if (vmChanged || failCallback === empty) {
                    failCallback = ActionLambda(vm, 4)
                    groupComposer.updateRememberedValue(failCallback)
                }
                val onValidateSms = failCallback as Function1<*, *>
                groupComposer.end(false)
                // drop a listener left over under the same key before registering a new one
                val previous = activity.supportFragmentManager.mResultListeners
                    .remove("key_3ds_listener") as LifecycleAwareResultListener?
                if (previous != null) {
                    // Detaching the observer as well as removing the map entry keeps the old
                    // listener's lifecycle hook from staying attached to the activity.
                    previous.mLifecycle.removeObserver(previous.mObserver)
                }
                // The new listener wraps both remembered callbacks and the activity, and is bound
                // to the activity's lifecycle.
                activity.supportFragmentManager.setFragmentResultListener(
                    "key_3ds_listener",
                    activity,
                    ResultListenerLambda(onShowSms, onValidateSms, activity, 5)
                )
            }
            groupComposer.end(false)
            val checkPage = (state.value as PickupUiState).show3DsCheckPage
            if (checkPage != null) {
                // The order id is read from the flow's current value, not from the collected
                // state, so it reflects the latest value at this moment.
                val pendingOrderId = ((vm.uiState.flow as AtomicStateFlow).value as PickupUiState).pending3DsOrderId
                if (pendingOrderId != null) {
                    val hostActivity: FragmentActivity? = context as? AppCompatActivity
                    val fragmentManager = hostActivity?.supportFragmentManager
                    // 创建 DialogFragment 的子类实例
                    val dialogFragment = ThreeDomainSecureWebviewFragment.newInstance(checkPage, pendingOrderId)
                    // If the context is not an AppCompatActivity, the dialog is not shown, but the
                    // flag below is still cleared.
                    if (fragmentManager != null) {
                        dialogFragment.show(fragmentManager, ThreeDomainSecureWebviewFragment::class.java.simpleName)
                    }
                    val stateFlow = vm.mutableUiState
                    // Compare-and-set loop: it retries with a fresh copy until the swap succeeds,
                    // so a concurrent update to other fields is not overwritten. Clearing
                    // show3DsCheckPage keeps the next recomposition from opening the dialog again.
                    while (true) {
                        val value = stateFlow.value
                        if (stateFlow.compareAndSet(value, (value as PickupUiState).copy(show3DsCheckPage = null))) {
                            break
                        }
                    }
                }
            }
            val success = (state.value as PickupUiState).showPaymentSuccess
            groupComposer.startReplaceGroup(-45821660)
            if (success != null) {
                val message = StringResources.get(groupComposer, 2131952782)
                groupComposer.startReplaceGroup(-1180349758)
                val vmChanged = groupComposer.changedInstance(vm)
                var confirmCallback = groupComposer.rememberedValue()
                if (vmChanged || confirmCallback === empty) {
                    confirmCallback = ViewModelActionLambda(vm, 0)
                    groupComposer.updateRememberedValue(confirmCallback)
                }
                val onBtnClick = confirmCallback as Function0<*>
                groupComposer.end(false)
                MessageDialogs.show(message, onBtnClick, groupComposer, 0)
            }
            groupComposer.end(false)
            // The failure dialog gets separate affirm and dismiss callbacks, each remembered in
            // its own replace group.
            val failMessage = (state.value as PickupUiState).showPaymentFail
            groupComposer.startReplaceGroup(-45814407)
            if (failMessage != null) {
                val icon = DialogIcon.FAIL
                groupComposer.startReplaceGroup(-1180339965)
                val vmChanged = groupComposer.changedInstance(vm)
                var affirmCallback = groupComposer.rememberedValue()
                if (vmChanged || affirmCallback === empty) {
                    affirmCallback = ViewModelActionLambda(vm, 1)
                    groupComposer.updateRememberedValue(affirmCallback)
                }
                val onAffirm = affirmCallback as Function0<*>
                groupComposer.end(false)
                groupComposer.startReplaceGroup(-1180337949)
                val vmChangedAgain = groupComposer.changedInstance(vm)
                var dismissCallback = groupComposer.rememberedValue()
                if (vmChangedAgain || dismissCallback === empty) {
                    dismissCallback = ViewModelActionLambda(vm, 2)
                    groupComposer.updateRememberedValue(dismissCallback)
                }
                val onDismiss = dismissCallback as Function0<*>
                groupComposer.end(false)
                AlertDialogs.show(
                    icon, onAffirm, onDismiss, null, null,
                    ComposableLambdas.create(-416988537, groupComposer, DetailLambda(failMessage, 2)),
                    null, null, null, groupComposer, 196614, 472
                )
            }
            groupComposer.end(false)
            groupComposer.startReplaceGroup(-45799028)
            // The effect block is rebuilt only when vm or context is a different instance;
            // otherwise the remembered block is passed again.
            val effectChanged = groupComposer.changedInstance(vm) or groupComposer.changedInstance(context)
            var effect = groupComposer.rememberedValue()
            if (effectChanged || effect === empty) {
                effect = ContextEffectLambda(vm, context, null)
                groupComposer.updateRememberedValue(effect)
            }
            val effectBlock = effect as Function2<*, *, *>
            groupComposer.end(false)
            ComposeOps.launchedEffect(groupComposer, Unit, effectBlock)
            ContentFrame.show(false, ComposableLambdas.create(100765804, groupComposer, StateContentLambda(state, 0)), groupComposer, 48, 1)
        }
        val scope = groupComposer.endRestartGroup()
        if (scope != null) {
            // The restart block lets recomposition call ChallengeContent again with the same vm
            // and flags.
            scope.updateBlock = ViewModelRestartLambda(result, 2, vm)
        }
    }
}
