package app.delegate

import app.core.UserServiceView
import app.popup.Failed
import app.popup.PopupPresenter
import app.popup.ServiceIsOutage
import app.popup.ServiceIsPartialWorking
import app.popup.StartupFragment
import com.lanvoza.model.domain.UserAppService

/**
 * What the startup step does with the service status (the StartupFragment branch of the merged
 * DelegatingHandler): a working service goes on to the app-version check (forced or suggested update,
 * then the entry announcement, answered to the fragment's PopupPresenter, which clears the checker's
 * callback once it ends startup), every other status ends startup with the matching event.
 */
class StartupServiceView(private val fragment: StartupFragment) : UserServiceView {

    override fun onAvailable() {
        fragment.appConfigChecker.loadSuggestedUpdate(fragment.lazyDependency.value as PopupPresenter)
    }

    override fun onOutage(announUrl: String) {
        fragment.finishWithEvent(ServiceIsOutage(announUrl))
    }

    override fun onUnavailable() {
        fragment.finishWithEvent(Failed(com.lanvoza.R.string.service_outage_message))
    }

    override fun onPartialWorking(service: UserAppService) {
        fragment.finishWithEvent(ServiceIsPartialWorking(service))
    }
}
