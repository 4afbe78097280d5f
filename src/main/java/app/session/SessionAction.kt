/*
 * Passes each value collected from a flow to one branch chosen by the integer kind, and each
 * branch casts target to the type it expects. Kind 7 forwards into a send channel, kind 8 does the
 * same but tolerates a closed channel, and kind 2 keeps one value and then stops collection. Kind
 * 5 updates registration state and preferences and logs analytics. Negative kinds and kinds above
 * 12 use the datastore branch. The only state is the immutable pair of target and kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.session

import android.os.Build
import android.view.View
import app.analytics.events.EventLogger
import app.data.Dispatcher
import app.popup.PopupNewsState
import app.registration2.RegistrationViewModel
import app.registration2.UiState
import app.util.BundleFactory
import com.lanvoza.model.domain.UserStatus
import com.lanvoza.model.domain.Vehicle
import history.HistoryTabFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.internal.AbortFlowException
import n1.x0_2
import ui.settings.FlowOwner
import java.util.Locale

/** Flow collector whose behaviour is selected by [kind]; [target] is the object it acts on. */
class SessionAction(val target: Any?, val kind: Int) : FlowCollector<Any?> {

    /**
     * Every emitted value is forwarded with send, which suspends while the channel has no room.
     */
    constructor(channel: SendChannel<Any?>) : this(channel, 7)

    /**
     * Used by kind 8; swallowing ClosedSendChannelException lets collection continue instead of
     * failing.
     */
    suspend fun collectPending(event: Z2.d0_2) {
        try {
            (target as Z2.r1_2).a.send(event)
        } catch (ignored: ClosedSendChannelException) {
            // The channel is already closed; the event is dropped.
        }
    }

    /**
     * Used by kind 6; the owner's dispatch runs only after the emit into the shared flow returns,
     * and that emit may suspend.
     */
    suspend fun emitIndexed(value: IndexedValue<*>) {
        val state = target as PopupNewsState
        (state.events as MutableSharedFlow<Any?>).emit(value)
        (state.owner as FlowOwner).dispatch(value)
    }

    /**
     * The casts are unchecked, so a target or value of the wrong type for the kind throws
     * ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (target as DialogHelper).currentSession.set(value as InAppWebViewClient)
            1 -> {
                val historyTabFragment = target as HistoryTabFragment
                // The empty view depends only on the adapter count, not on the emitted value: 0
                // items gives VISIBLE and 3 items gives GONE.
                val isEmpty = historyTabFragment.landalioHistoryItemAdapter.itemCount == 0
                historyTabFragment.getBinding3().emptyView.setVisibility(if (isEmpty) View.VISIBLE else View.GONE)
                historyTabFragment.getBinding3().emptyText.setText(historyTabFragment.getString(2131952241))
            }
            // The value is stored first and the throw follows, so the caller can read the
            // reference after the upstream flow stops at one element.
            2 -> {
                (target as Ref.ObjectRef<Any?>).element = value
                throw AbortFlowException(this)
            }
            // The number is truncated, so 2.9 becomes 2.
            3 -> (target as (Any?) -> Any?).invoke((value as Number).toInt())
            4 -> {
                val params = BundleFactory.create(Pair("view", "homepage"))
                (target as EventLogger).logEvent("homepage_scroll_down", params)
            }
            // Sets a non-loading UI state, marks the tutorial as seen, adjusts the sign-up flag,
            // and logs at most one finish event.
            5 -> {
                val userStatus = value as UserStatus
                val viewModel = target as RegistrationViewModel
                val stateFlow = viewModel.uiState
                // Retry until the new state is set without a concurrent change in between.
                do {
                    val currentState = stateFlow.value
                } while (!stateFlow.compareAndSet(currentState, UiState(false, userStatus.userStatus, userStatus.allowedVehicles)))

                val userStatusValue = userStatus.userStatus

                val userRepo = viewModel.userRepository
                val firebaseUserUid = userRepo.userId

                val vehicleRepo = viewModel.vehicleRepository
                val prefs = vehicleRepo.preferences

                // With no user id, the key becomes user_has_seen_tutorial_default_new_user.
                val userKeySuffix = firebaseUserUid ?: "default_new_user"
                val editor = prefs.edit()
                editor.putBoolean("user_has_seen_tutorial_" + userKeySuffix, true)
                editor.apply()

                // Status 2 stores false under the sign-up key; any other status removes that key
                // for both the current id and the default suffix.
                if (userStatusValue == 2) {
                    val pendingUserKeySuffix = userRepo.userId ?: "default_new_user"
                    val signUpEditor = prefs.edit()
                    signUpEditor.putBoolean("user_has_sign_up_success_" + pendingUserKeySuffix, false)
                    signUpEditor.apply()
                } else {
                    val currentUserUid = userRepo.userId
                    val signUpEditor = prefs.edit()
                    if (currentUserUid != null) {
                        signUpEditor.remove("user_has_sign_up_success_" + currentUserUid)
                    }
                    signUpEditor.remove("user_has_sign_up_success_default_new_user")
                    signUpEditor.apply()
                }

                // Track registration/sign-up finishing
                val finalUserStatus = userStatus.userStatus
                val sessionRepo = viewModel.sessionRepository
                // The order matters: status 2 wins first, then any scooter allowance, then a bike
                // result from de.H_2.f0, which adds the lowercase scooter status as the reason.
                // Any other case logs nothing.
                if (finalUserStatus == 2) {
                    Dispatcher.logEventDefault(sessionRepo.tracker, "sign_up_finish_pending", null, 6)
                } else if (userStatus.allowedVehicles.contains(Vehicle.scooter)) {
                    Dispatcher.logEventDefault(sessionRepo.tracker, "sign_up_finish_scooter_allow_display", null, 6)
                } else if (de.H_2.f0(userStatus.allowedVehicles) == Vehicle.bike) {
                    val status = userStatus.scooterStatus.name.lowercase(Locale.ROOT)
                    val params = BundleFactory.create(Pair("only_bike_reason", status))
                    Dispatcher.logEventDefault(sessionRepo.tracker, "sign_up_finish_only_bike_allow_display", params, 4)
                }
            }
            6 -> emitIndexed(value as IndexedValue<*>)
            7 -> (target as SendChannel<Any?>).send(value)
            8 -> collectPending(value as Z2.d0_2)
            9 -> (target as Jf.e_2).j(value)
            10 -> (target as a3.b_2).e.value = value as Z2.o_2
            11 -> (target as x0_2).a.j((value as Number).toFloat())
            12 -> {
                val holder = target as q0.t_2
                // On API levels below 34 this branch does nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    q0.h_2.a.a(holder.n(), holder.b as View)
                }
            }
            else -> {
                val store = target as app.datastore.M_2
                if (store.h.b() !is app.datastore.N_2) {
                    app.datastore.M_2.e(store, true)
                }
            }
        }
    }
}
