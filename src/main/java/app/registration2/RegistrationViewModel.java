/*
 * Holds the registration completion screen's state in a MutableStateFlow, starting from
 * UiState(false, null, null). It exposes that state read-only as uiState and under the alias
 * state. messages is the same ErrorMapper object passed in as configRepository. The constructor
 * launches UiStateCollector in viewModelScope, so collection starts as soon as the view model
 * exists and ends when that scope is cancelled.
 */
package app.registration2;

import app.core.SessionManager2;
import app.core.PreferenceStore;
import app.analytics.events.AnalyticsEventLogger;
import app.di.ErrorMapper;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

public final class RegistrationViewModel extends ViewModel {
   public final SessionManager2 userRepository;
   public final PreferenceStore vehicleRepository;
   public final AnalyticsEventLogger sessionRepository;
   public final ErrorMapper configRepository;
   public final MutableStateFlow<UiState> _uiState;
   public final StateFlow<UiState> uiState;
   /** The names RegistrationCompletionFragment reads by: state (= uiState) and messages (the error mapper; its events). */
   public final StateFlow<UiState> state;
   public final ErrorMapper messages;

   public RegistrationViewModel(final SessionManager2 userRepository, final PreferenceStore vehicleRepository, final AnalyticsEventLogger sessionRepository, final ErrorMapper configRepository) {
      this.userRepository = userRepository;
      this.vehicleRepository = vehicleRepository;
      this.sessionRepository = sessionRepository;
      this.configRepository = configRepository;
      this._uiState = StateFlowKt.MutableStateFlow(new UiState(false, null, null));
      // asStateFlow gives readers a view they cannot write to; only this class can change the
      // value through _uiState.
      this.uiState = kotlinx.coroutines.flow.FlowKt.asStateFlow(this._uiState);
      this.state = this.uiState;
      this.messages = configRepository;
      // The collector receives this view model, and because it runs in viewModelScope it is
      // cancelled together with the view model.
      coroutines.CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new UiStateCollector(this, null), 3);
   }

}
