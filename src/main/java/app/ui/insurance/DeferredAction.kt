/*
 * Runs one of three deferred actions chosen by kind: 0 clears two first-enable preferences on an
 * InsurancePresenter and applies the protection flag, 1 passes the flag to a Boolean callback, and
 * any other value starts a scooter return from a MapFragment. The return path logs the event and
 * shows loading. It then either submits a return request with the stored photos or reports -1 to
 * ReturnScooterCallback.
 */
package app.ui.insurance

import app.core.ReturnScooterErrorHandler
import app.ext.showLoading
import app.map.MapFragment
import app.rent.ReturnScooterCallback
import app.util.subscribeWith
import com.lanvoza.model.domain.RentStatus
import com.lanvoza.model.domain.UserEvent

/**
 * target is cast according to kind, so a target that does not match its kind throws
 * ClassCastException at invoke time.
 */
class DeferredAction(private val target: Any, private val flag: Boolean, private val kind: Int) : () -> Unit {

    override fun invoke() {
        if (kind == 0) {
            val presenter = target as InsurancePresenter
            // Both keys are written as false in one edit and applied before setProtectionEnabled
            // runs.
            val editor = presenter.preferenceStore.preferences.edit()
            editor.putBoolean("insurance_first_enable", false)
            editor.putBoolean("wemo_protection_first_enable", false)
            editor.apply()
            presenter.setProtectionEnabled(flag)
        } else if (kind == 1) {
            @Suppress("UNCHECKED_CAST")
            (target as (Boolean) -> Unit).invoke(flag)
        } else {
            val presenter = (target as MapFragment).presenter
            presenter.recordEvent(UserEvent.Type.RETURN)
            val manager = presenter.rentManager
            val scooter = manager.scooter
            val rent = manager.rent
            val isVip = presenter.sessionManager.isVipUser()
            presenter.eventLogger.logScooterReturn(scooter, rent, isVip)

            // Loading is shown before the rent check, so it is also shown on the -1 result path.
            presenter.view?.let { showLoading(it) }

            val wrapper = ReturnScooterCallback(presenter, flag, 1)
            val userRent = manager.userRentInfo
            val status = userRent?.rentStatus
            val isRenting = status == RentStatus.RENTING
            // Example: a null userRentInfo gives a null status and isRenting false, so no request
            // is sent and the wrapper gets -1.
            if (manager.rent != null && manager.scooter != null && isRenting) {
                // Cancel a return request that is still running
                val pending = manager.pendingRequest
                // An already disposed request is left alone, and a live one is cancelled, so at
                // most one return request stays pending.
                val shouldDispose = if (pending != null && !pending.isDisposed) pending else null
                shouldDispose?.dispose()

                val rentKt = manager.rent!!
                val list = manager.photoStore.photos
                val request = manager.api.returnScooter(rentKt, list, false)
                manager.pendingRequest = subscribeWith(
                    request,
                    ReturnScooterErrorHandler(manager, wrapper),
                    ReturnScooterErrorHandler(wrapper, manager),
                    2
                )
            } else {
                wrapper.onResult(-1)
            }
        }
    }
}
