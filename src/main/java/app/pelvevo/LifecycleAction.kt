/*
 * Runs one of several view-model operations chosen by actionId, so a single function type can
 * stand in for many callbacks. Action 0 clears autoShowCarGuide in uiState, 1 to 4 clear the view,
 * and 5 and 6 relaunch a job. 7 and 8 send unlock and lock commands for the current rental, and
 * any other id asks the rent manager to locate the scooter.
 */
package app.pelvevo

import com.lanvoza.model.entity.requestbody.ScooterControlAction

import app.core.LockResponseHandler
import app.core.UnlockResponseHandler
import app.util.RxSubscriptions

class LifecycleAction(val owner: PelveVoViewModel, val actionId: Int) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0 -> {
                val stateFlow = owner.uiState
                // Retries compareAndSet until no concurrent update came between the read and the
                // write, so fields changed in the meantime are not overwritten.
                while (true) {
                    val value = stateFlow.value
                    if (stateFlow.compareAndSet(value, value.copy(autoShowCarGuide = false))) {
                        break
                    }
                }
            }
            1 -> owner.clearView()
            2 -> owner.clearView()
            3 -> owner.clearView()
            4 -> owner.clearView()
            5 -> owner.relaunchJob()
            6 -> owner.relaunchJob()
            7 -> {
                val viewModel = owner
                val listener = UnlockCommandListener(viewModel)
                val rentManager = viewModel.rentManager
                // A command needs both a rent and a vehicle; otherwise the listener gets failure
                // code -1 at once. disposeCommand runs before the new subscription replaces
                // commandDisposable, and onCommandRequested runs in both cases.
                if (rentManager.rent != null && rentManager.vehicle != null) {
                    rentManager.disposeCommand()
                    val rent = rentManager.rent!!
                    val rentId = rent.rentId
                    val action = ScooterControlAction.UNLOCK
                    rentManager.commandDisposable = RxSubscriptions.subscribe(
                        rentManager.scooterApi.controlScooter(rentId, action),
                        UnlockResponseHandler(rentManager, listener),
                        UnlockResponseHandler(listener, rentManager),
                        2
                    )
                } else {
                    listener.onCommandFailed(-1)
                }
                viewModel.onCommandRequested()
            }
            8 -> {
                val viewModel = owner
                val listener = LockCommandListener(viewModel)
                val rentManager = viewModel.rentManager
                if (rentManager.rent != null && rentManager.vehicle != null) {
                    rentManager.disposeCommand()
                    val rent = rentManager.rent!!
                    val rentId = rent.rentId
                    val action = ScooterControlAction.LOCK
                    rentManager.commandDisposable = RxSubscriptions.subscribe(
                        rentManager.scooterApi.controlScooter(rentId, action),
                        LockResponseHandler(rentManager, listener),
                        LockResponseHandler(listener, rentManager),
                        2
                    )
                } else {
                    listener.onCommandFailed(-1)
                }
                viewModel.onCommandRequested()
            }
            else -> {
                val viewModel = owner
                val listener = LocateCommandListener(viewModel)
                viewModel.rentManager.locateScooter(listener)
            }
        }
    }
}
