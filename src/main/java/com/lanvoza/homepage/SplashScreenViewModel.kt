/*
 * Drives the splash screen. As StartupListener and ConfigListener it receives startup callbacks
 * and turns most of them into one event in SplashState, which the fragment collects. Those
 * callbacks replace the state's event through update and copy, so a newer event overwrites an
 * older one that was not yet handled. onCheckCompleted ends startup by cancelling pending jobs and
 * choosing a destination. onCleared does the same cleanup and also detaches from the session.
 * Construction logs a first-launch event while the preference flag is unset and starts a 15,000 ms
 * countdown with the version repository.
 */
package com.lanvoza.homepage

import analytics.AnalyticsLogger
import analytics.EventAction
import analytics.EventLogger
import analytics.EventObject
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanvoza.model.domain.AppConfig
import com.lanvoza.model.domain.PopupNews
import config.ConfigRepository
import hd.c_2
import hd.l_2
import home.ConfigNotice
import home.ErrorEvent
import home.NewsEvent
import home.ReloadTask
import home.RewardCampaignTask
import home.SplashNavigation
import home.SplashState
import home.UpdateEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.AppPreferences
import repository.AppVersionRepository
import repository.ConfigListener
import repository.EventTracker
import repository.SessionManager
import repository.StartupChecker
import repository.StartupListener
import repository.UserRepository
import timer.CountdownTask
import util.BundleUtils

class SplashScreenViewModel(
    private val repository: UserRepository,
    val jobs: StartupChecker,
    private val session: SessionManager,
    analytics: AppPreferences,
    val configRepository: ConfigRepository,
    val tracker: EventTracker,
    versionRepository: AppVersionRepository,
    val analyticsTracker: AnalyticsLogger
) : ViewModel(),
    StartupListener,
    ConfigListener {
    private val mutableState = MutableStateFlow(SplashState(null))
    val state: StateFlow<SplashState> = mutableState.asStateFlow()

    init {
        val sharedPreferences = analytics.sharedPreferences
        // The flag is written before the event is logged, so later constructions skip this block.
        // apply writes to disk in the background but updates the in-memory value at once.
        if (!sharedPreferences.getBoolean("log-app-first-launch", false)) {
            val editor = sharedPreferences.edit()
            editor.putBoolean("log-app-first-launch", true)
            editor.apply()
            val bundle = Bundle()
            bundle.putString("view", "launch")
            val firstOpen = EventObject.FIRST_OPEN_INSTANCE
            bundle.putString("description", firstOpen.description)
            BundleUtils.putEventInfo(EventAction.SYSTEM_GEN, bundle, "action", firstOpen, "object")
            EventLogger.log(analyticsTracker.client, "system", bundle, 4)
        }
        CountdownTask(15 * 1000L, versionRepository, 2).start()
    }

    override fun onUpdateAvailable(
        updateManager: c_2,
        updateInfo: l_2,
        updateType: Int,
        config: AppConfig
    ) {
        // update reruns the copy if the state changed at the same time, so no concurrent event is
        // lost between read and write.
        mutableState.update { it.copy(UpdateEvent(updateManager, updateInfo, updateType)) }
    }

    override fun onConfigNotice(config: AppConfig) {
        mutableState.update { it.copy(ConfigNotice(config)) }
    }

    override fun onConfigLoaded(config: AppConfig) {
        // StartupChecker handles the config with this view model as its listener. The reward
        // campaign work runs in viewModelScope, so it is cancelled when the view model is cleared.
        jobs.handleConfig(config, this)
        val rewardCampaignConfig = config.rewardCampaignConfig
        viewModelScope.launch(block = RewardCampaignTask(this, rewardCampaignConfig, null))
    }

    override fun onNetworkError() {
        // The true flag marks a network failure, which carries an empty message. onError uses
        // false together with the message it is given.
        mutableState.update { it.copy(ErrorEvent(true, "")) }
    }

    override fun onStopped() {
        mutableState.update { it.copy(SplashNavigation.STOPPED) }
    }

    override fun onError(message: String) {
        mutableState.update { it.copy(ErrorEvent(false, message)) }
    }

    override fun onPopupNews(config: AppConfig, news: PopupNews, message: String) {
        mutableState.update { it.copy(NewsEvent(message, config)) }
    }

    /**
     * Example: a guest who is logged in goes to LOGIN, a regular logged-in user goes to MAIN, and
     * anyone not logged in goes to LOGIN. Pending config and news work is cancelled before the
     * destination is published.
     */
    override fun onCheckCompleted() {
        cancelPendingJobs()

        val navigation = when {
            repository.isLoggedIn() && !repository.isGuest() -> SplashNavigation.MAIN
            else -> SplashNavigation.LOGIN
        }
        mutableState.update { it.copy(navigation) }
    }

    /**
     * Each disposable is disposed only if still active and then set to null. The checker's
     * listener is dropped, and the update job is cancelled unless it already is. On a second call
     * the disposables are null, so nothing more is disposed.
     */
    fun cancelPendingJobs() {
        jobs.configDisposable?.takeUnless { it.isDisposed }?.dispose()
        jobs.configDisposable = null
        jobs.newsDisposable?.takeUnless { it.isDisposed }?.dispose()
        jobs.newsDisposable = null
        jobs.listener = null
        jobs.updateJob?.takeUnless { it.isCancelled }?.cancel()
    }

    override fun onCleared() {
        // Clears the session manager's listener before the startup jobs are cancelled.
        session.listener = null

        cancelPendingJobs()
    }

    /**
     * Each call launches a new ReloadTask in viewModelScope, and earlier ones are not cancelled
     * here.
     */
    fun reload() {
        viewModelScope.launch(block = ReloadTask(this, null))
    }
}
