/*
 * Handles the outcome of a scooter flash request on behalf of FindScooterPresenter. On success it
 * shows a "light is flashing" notice and records a FLASH user event. Both failure paths first
 * clear presenter.isFlashing, re-enable the flash button and remove the pending flashResetRunnable
 * from the presenter's handler, and only then show a message. Every method returns at once when
 * the presenter has no view.
 */
package com.lanvoza.findscooter

import android.text.TextUtils
import com.lanvoza.R
import com.lanvoza.model.RentService.ScooterCallback
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.domain.UserEvent

internal class FindScooterCallback(
    private val presenter: FindScooterPresenter): ScooterCallback {
        override fun onFlashed(scooter: Scooter) {
            if (presenter.view == null) {
                return
            }
            presenter.view?.showMessage(R.string.rent_text_scooter_light_is_flashing_now, true)

            presenter.recordUserEvent(UserEvent.UserEventType.FLASH)
        }

        override fun onFailure(connectError: Boolean, errorResponse: String?, errorCode: Int) {
            if (presenter.view == null) {
                return
            }

            presenter.isFlashing = false
            presenter.view?.setFlashButtonEnabled(true)
            presenter.handler.removeCallbacks(presenter.flashResetRunnable)

            // Messages follow a fixed priority: a connection failure first, then a server
            // errorCode other than -1 used as a string resource, then the raw response text if it
            // is non-empty, and finally a generic server error.
            if (connectError) {
                presenter.view?.showMessage(R.string.error_connection_fail, false)
            } else if (errorCode != -1) {
                presenter.view?.showMessage(errorCode, false)
            } else if (!TextUtils.isEmpty(errorResponse)) {
                presenter.view?.showMessageText(errorResponse!!, false)
            } else {
                presenter.view?.showMessage(R.string.error_server_generic_error, false)
            }
        }

        override fun onError(errorCode: Int) {
            if (presenter.view == null) {
                return
            }
            presenter.isFlashing = false
            presenter.view?.setFlashButtonEnabled(true)
            presenter.handler.removeCallbacks(presenter.flashResetRunnable)

            // Only a known errorCode also runs resetAndRefresh, which stops the countdown and
            // returns the map to idle. A code of -1 shows a generic error and leaves the
            // presenter's state alone.
            if (errorCode != -1) {
                presenter.view?.showMessage(errorCode, false)
                presenter.resetAndRefresh()
            } else {
                presenter.view?.showMessage(R.string.error_server_generic_error, false)
            }
        }
    }
