package app.base

import androidx.lifecycle.ViewModel
import app.core.AppUpdateManager
import app.core.SessionManager2
import app.core.UpdateView
import app.core.UserServiceStatusChecker
import app.core.UserServiceView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager as PlayAppUpdateManager
import com.lanvoza.model.domain.AppConfig
import com.lanvoza.model.domain.PopupNews
import com.lanvoza.model.domain.UserAppService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * View model of the splash screen. After the start animation it runs the startup checks in this
 * order: the app config (forced or suggested update, entry announcement), then the service status
 * (outage, partial service). Each outcome becomes one UiAction in uiState; DismissDialog means the
 * checks are done and the splash may leave.
 */
class UpdateViewModel(
    @JvmField val gateway: AppUpdateManager,
    @JvmField val userServiceStatusChecker: UserServiceStatusChecker,
    @JvmField val sessionManager: SessionManager2,
) : ViewModel(), UpdateView, UserServiceView {

    @JvmField
    val _uiState = MutableStateFlow(UiState(null))

    /** The same flow as _uiState, under the name the fragment side uses. */
    val mutableUiState: MutableStateFlow<UiState>
        get() = _uiState

    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /** Continues the start after a suggested update was put off: the announcement check. */
    val sessionStarter = SessionStarter

    /** True once the user is signed in on this device (a saved session). */
    val isLoggedIn: Boolean
        get() = sessionManager.isLoggedIn

    suspend fun loadStatusCoroutine() = loadStatus()

    /** A config that arrived from elsewhere (deep link handler) goes through the same checks. */
    fun applyConfig(config: AppConfig) = onConfigLoaded(config)

    /** Second check: the service status; its answer comes back through UserServiceView. */
    fun checkServiceStatus() {
        userServiceStatusChecker.view = this
        userServiceStatusChecker.refresh()
    }

    /**
     * The entry announcement (it carries the config) is followed by the service status check; the
     * notice of a partly working service (no config) ends the checks.
     */
    fun onAnnouncementClosed(news: ShowEntryAnnouncementNews) {
        if (news.appConfig != null) checkServiceStatus() else onServiceAvailable()
    }

    fun onServiceAvailable() {
        _uiState.update { UiState(action = DismissDialog) }
    }

    // UpdateView: answers of the app config check.
    override fun onConfigLoaded(appConfig: AppConfig) {
        checkServiceStatus()
    }

    override fun onInstallState(updateManager: PlayAppUpdateManager, updateInfo: AppUpdateInfo, i: Int) {
        _uiState.update { UiState(action = StartInAppUpdateForResult(updateManager, updateInfo, i)) }
    }

    override fun onNoConfig() {
        // Without a config the app cannot tell whether it may run; the session cannot start.
        _uiState.update { UiState(action = DismissDialog.REFRESH_TOKEN_FAILURE) }
    }

    override fun showPopupNews(appConfig: AppConfig, popupNews: PopupNews, str: String) {
        _uiState.update { UiState(action = ShowEntryAnnouncementNews(str, appConfig)) }
    }

    override fun showUpdateDialog(z: Boolean) {
        // z: the user may skip this update; otherwise it is forced.
        _uiState.update { UiState(action = DismissDialog.NEED_UPDATE(forceUpdate = !z)) }
    }

    // UserServiceView: answers of the service status check.
    override fun onAvailable() = onServiceAvailable()

    override fun onOutage(announUrl: String) {
        _uiState.update { UiState(action = DismissDialog.SHOW_WEBVIEW("", announUrl)) }
    }

    override fun onUnavailable() {
        _uiState.update { UiState(action = DismissDialog.SHOW_WEBVIEW("", "")) }
    }

    override fun onPartialWorking(service: UserAppService) {
        val url = service.partialWorkingAnnouncementUrl
        if (url.isNullOrEmpty()) {
            onServiceAvailable()
        } else {
            _uiState.update { UiState(action = ShowEntryAnnouncementNews(url, null)) }
        }
    }

    override fun onCleared() {
        // The checker outlives this view model; it must not call back into it.
        userServiceStatusChecker.view = null
    }

    object SessionStarter {
        fun startSession(viewModel: UpdateViewModel) = viewModel.gateway.checkUpdate(viewModel)
    }
}
