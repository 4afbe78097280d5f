/*
 * Forwards map-page actions to presenters: run calls handleAction(true) when actionType is 0 and
 * cancelAction for any other value, while onConfirm calls the hosting navigator's presenter.
 */
package app.map

import app.dialog3.CacheEventSource
import app.parkinglot.ActionCallback
import app.pelvevo.PelveVoMarker
import com.lanvoza.maincontainer.MainPageNavigator

class MainPageActionListener(private val fragment: MapFragment, private val actionType: Int) :
    CacheEventSource,
    PelveVoMarker, ActionCallback {
    override fun run() {
        when (actionType) {
            0 -> fragment.presenter.handleAction(true)
            else -> fragment.presenter.cancelAction()
        }
    }

    override fun onConfirm() {
        (fragment.requireActivity() as MainPageNavigator).presenter.onActionConfirmed()
    }
}
