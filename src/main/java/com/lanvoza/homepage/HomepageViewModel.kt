/*
 * Keeps homepage state as a read-only StateFlow, starting from an empty HomepageState. It also
 * exposes the SubscriptionManager that the activity subscribes through.
 */
package com.lanvoza.homepage

import androidx.lifecycle.ViewModel
import home.HomepageState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import repository.AnalyticsRepository
import repository.AppPreferences
import repository.SettingsRepository
import repository.SubscriptionManager
import repository.UserRepository

class HomepageViewModel(
    private val repository: UserRepository,
    val subscriptions: SubscriptionManager,
    private val preferences: SettingsRepository,
    private val session: AppPreferences,
    private val analytics: AnalyticsRepository
) : ViewModel() {
    private val mutableState = MutableStateFlow(HomepageState(null))
    val state: StateFlow<HomepageState> = mutableState.asStateFlow()

    /**
     * Disposes the subscription only if it is still active. It then drops both the disposable and
     * the listener, so the manager holds neither once the view model is cleared.
     */
    override fun onCleared() {
        val manager = subscriptions
        manager.disposable?.takeUnless { it.isDisposed }?.dispose()
        manager.disposable = null
        manager.listener = null
    }
}
