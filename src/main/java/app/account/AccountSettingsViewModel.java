/*
 * Builds the starting state for the account settings screen and exposes it as a read-only flow.
 * The constructor reads two switch settings from shared preferences and asks the session whether
 * isNotRenting holds. It packs these values into an AccountUiState held in a MutableStateFlow. The
 * collectors in this package later update profileState by compare-and-set, while the screen
 * observes state.
 */
package app.account;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import app.analytics.events.AnalyticsEventLogger;
import app.core.PreferenceStore;
import app.core.MapLayerLoader;
import app.core.SessionManager2;
import app.data.continuations.UserRemoteRepository;
import app.di.ErrorMapper;

public final class AccountSettingsViewModel extends ViewModel {
    public final SessionManager2 session;
    public final PreferenceStore preferences;
    public final MapLayerLoader profileRepository;
    public final UserRemoteRepository themeRepository;
    public final AnalyticsEventLogger authRepository;
    public final ErrorMapper appRepository;
    /**
     * The only writable holder of the screen state. Writes must go through it so that profileFlow
     * and state both see the change.
     */
    public final MutableStateFlow profileState;
    public final StateFlow profileFlow;
    /** The account state under the name AccountSettingsFragment collects it by (= profileFlow). */
    public final StateFlow state;

    public AccountSettingsViewModel(SessionManager2 sessionManager2, PreferenceStore preferenceStore, MapLayerLoader profileRepository, UserRemoteRepository userRemoteRepository, AnalyticsEventLogger analyticsEventLogger, ErrorMapper errorMapper) {
        this.session = sessionManager2;
        this.preferences = preferenceStore;
        this.profileRepository = profileRepository;
        this.themeRepository = userRemoteRepository;
        this.authRepository = analyticsEventLogger;
        this.appRepository = errorMapper;
        SharedPreferences sharedPreferences = preferenceStore.preferences;
        // Both keys default to false when they have never been written. SettingsSwitchListener
        // writes these same keys, so a toggle is picked up the next time this constructor runs.
        boolean routeSetting = sharedPreferences.getBoolean("key-enable-google-direction", false);
        // SwitchStateCollector enables the route switch from this value and dims the switch when
        // it is false.
        boolean enableRoute = sessionManager2.isNotRenting();
        boolean scooterSearchSetting = sharedPreferences.getBoolean("key-enable-scooter-search", false);
        MutableStateFlow stateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new AccountUiState(routeSetting, scooterSearchSetting, enableRoute, null, false, false, null));
        this.profileState = stateFlow;
        this.profileFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(stateFlow);
        this.state = this.profileFlow;
    }
}
