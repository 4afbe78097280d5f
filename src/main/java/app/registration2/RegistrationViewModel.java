package app.registration2;

import app.core.SessionManager2;
import app.core.PreferenceStore;
import app.analytics.events.AnalyticsEventLogger;
import app.di.ErrorMapper;

import Hf.K_2;

import Kf.Z_2;
import Kf.f0_2;
import Kf.s0_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.k0_2;

public final class RegistrationViewModel extends ViewModel {
   public final SessionManager2 userRepository;
   public final PreferenceStore vehicleRepository;
   public final AnalyticsEventLogger sessionRepository;
   public final ErrorMapper configRepository;
   public final s0_2 _uiState;
   public final Z_2 uiState;

   public RegistrationViewModel(final SessionManager2 userRepository, final PreferenceStore vehicleRepository, final AnalyticsEventLogger sessionRepository, final ErrorMapper configRepository) {
      this.userRepository = userRepository;
      this.vehicleRepository = vehicleRepository;
      this.sessionRepository = sessionRepository;
      this.configRepository = configRepository;
      // Initial state UiState(false, null, null), held until the collector changes it.
      this._uiState = f0_2.c(new UiState(false, null, null));
      this.uiState = new Z_2(this._uiState);
      // Must come last, because the collector may read _uiState and uiState. Collection starts as
      // soon as the ViewModel is constructed.
      K_2.v(k0_2.l(this), null, null, new UiStateCollector(this, null), 3);
   }

}
