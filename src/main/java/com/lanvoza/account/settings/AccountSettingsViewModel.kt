/*
 * Holds the account-settings screen state, seeded once at construction from a stored preference
 * and the order repository's riding-permission check; the code here never updates it after that.
 * Errors are handled by the ErrorHandlerImpl the class delegates to.
 */
package com.lanvoza.account.settings

import ah.AccountSettingsUiState

import androidx.lifecycle.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.StateHolder

import javax.inject.Inject

import ji.AppConfigRepository
import ji.PreferenceManager
import ji.OrderRepository

import l9.MutableStateFactory

import li.AnalyticsContext

import vg.ErrorAwareViewModelDelegate
import vg.ErrorHandlerImpl

import vi.TermsRepository

@HiltViewModel
class AccountSettingsViewModel @Inject constructor(
    val user: OrderRepository,
    val preferences: PreferenceManager,
    val settingsRepository: AppConfigRepository,
    val accountRepository: TermsRepository,
    val profileRepository: AnalyticsContext,
    errorHandler: ErrorHandlerImpl
) : ViewModel(),
    ErrorAwareViewModelDelegate by errorHandler {
    /**
     * The first flag reads as false when the key is absent, and the second is true exactly when
     * hasRidingPermission returns false.
     */
    val mutableState = MutableStateFactory.create(
        AccountSettingsUiState(
            preferences.sharedPreferences.getBoolean("key-enable-google-direction", false),
            !user.hasRidingPermission(),
            null,
            false,
            false,
            null
        )
    )
    val state = StateHolder(mutableState)

}
