package app.pelvevo;

import kotlinx.coroutines.Job;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.core.PreferenceStore;
import app.core.RentManager;
import app.core.UpdateCallback;
import com.lanvoza.model.entity.requestbody.ScooterControlAction;
import app.data.continuations.LandalioService;

import com.lanvoza.model.domain.PelveVoPageInfo;

public final class PelveVoViewModel extends androidx.lifecycle.ViewModel {
    public final LandalioService service;
    public final RentManager rentManager;
    public final PreferenceStore preferenceStore;
    public final MutableStateFlow<PelveVoUiState> uiState;
    public final kotlinx.coroutines.flow.StateFlow<PelveVoUiState> state;
    public Job pollingJob;

    public PelveVoViewModel(LandalioService service, RentManager rentManager, PreferenceStore preferenceStore) {
        this.service = service;
        this.rentManager = rentManager;
        this.preferenceStore = preferenceStore;
        // Starts with all seven state values null.
        this.uiState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(new PelveVoUiState(null, null, null, null, null, null, null));
        this.state = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.uiState);
    }

    /**
     * Loops until compareAndSet succeeds, re-reading getValue() each time so every attempt is built from
     * the current value.
     */
    public static final void setExtraCommand(PelveVoViewModel pelveVoViewModel, PelveVoPageInfo.Vehicle.VehicleType.ExtraCommand extraCommand) {
        MutableStateFlow mutableStateFlow = pelveVoViewModel.uiState;
        while (true) {
            Object value = mutableStateFlow.getValue();
            if (mutableStateFlow.compareAndSet(value, ((PelveVoUiState) value).copy(((PelveVoUiState) value).getPelveVoPageInfo(), ((PelveVoUiState) value).getAutoShowRfid(), ((PelveVoUiState) value).getAutoShowCarGuide(), ((PelveVoUiState) value).getSkipCarGuide(), ((PelveVoUiState) value).getShowActionSuccess(), extraCommand, ((PelveVoUiState) value).getShowError()))) {
                return;
            }
        }
    }

    /**
     * Puts i in the seventh slot (showError); the other slots come from the current value.
     */
    public static final void setErrorCode(PelveVoViewModel pelveVoViewModel, int i) {
        MutableStateFlow mutableStateFlow = pelveVoViewModel.uiState;
        while (true) {
            Object value = mutableStateFlow.getValue();
            if (mutableStateFlow.compareAndSet(value, ((PelveVoUiState) value).copy(((PelveVoUiState) value).getPelveVoPageInfo(), ((PelveVoUiState) value).getAutoShowRfid(), ((PelveVoUiState) value).getAutoShowCarGuide(), ((PelveVoUiState) value).getSkipCarGuide(), ((PelveVoUiState) value).getShowActionSuccess(), ((PelveVoUiState) value).getShowActionWarning(), i))) {
                return;
            }
        }
    }

    /**
     * Nulls the slot that the lock and unlock listeners fill in onSuccess (showActionSuccess).
     */
    public final void clearSucceededCommand() {
        MutableStateFlow mutableStateFlow = this.uiState;
        while (true) {
            Object value = mutableStateFlow.getValue();
            if (mutableStateFlow.compareAndSet(value, ((PelveVoUiState) value).copy(((PelveVoUiState) value).getPelveVoPageInfo(), ((PelveVoUiState) value).getAutoShowRfid(), ((PelveVoUiState) value).getAutoShowCarGuide(), ((PelveVoUiState) value).getSkipCarGuide(), null, ((PelveVoUiState) value).getShowActionWarning(), ((PelveVoUiState) value).getShowError()))) {
                return;
            }
        }
    }

    /**
     * Nulls the slot that setExtraCommand fills (showActionWarning).
     */
    public final void clearExtraCommand() {
        MutableStateFlow mutableStateFlow = this.uiState;
        while (true) {
            Object value = mutableStateFlow.getValue();
            if (mutableStateFlow.compareAndSet(value, ((PelveVoUiState) value).copy(((PelveVoUiState) value).getPelveVoPageInfo(), ((PelveVoUiState) value).getAutoShowRfid(), ((PelveVoUiState) value).getAutoShowCarGuide(), ((PelveVoUiState) value).getSkipCarGuide(), ((PelveVoUiState) value).getShowActionSuccess(), null, ((PelveVoUiState) value).getShowError()))) {
                return;
            }
        }
    }

    public final void startPolling() {
        Job jobHandle = this.pollingJob;
        if (jobHandle != null) {
            // The previous job is cancelled before a new one is started.
            jobHandle.cancel(null);
        }
        // Cleared first, so if launch throws, no reference to the old job remains.
        this.pollingJob = null;
        this.pollingJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new PelveVoPollingTask(this).poll(scope, continuation));
    }

    // ---- what the key page (PelveVoComposables) calls besides the members above ----

    /** Preference keys of the first-time RFID card binding and of the car guide's "don't show again". */
    static final String KEY_RFID_SHOWN = "pelvevo-rfid-shown";
    static final String KEY_SKIP_CAR_GUIDE = "pelvevo-skip-car-guide";

    /**
     * Each time the page shows: the RFID card binding opens by itself until it has been shown once,
     * the car guide until the user asked not to see it again; a started page reloads its info.
     */
    public final void onResume() {
        android.content.SharedPreferences prefs = preferenceStore.preferences;
        boolean showGuide = !prefs.getBoolean(KEY_SKIP_CAR_GUIDE, false);
        PelveVoUiState value = uiState.getValue();
        uiState.setValue(value.copy(value.getPelveVoPageInfo(), !prefs.getBoolean(KEY_RFID_SHOWN, false), showGuide,
                showGuide ? Boolean.FALSE : null, value.getShowActionSuccess(), value.getShowActionWarning(), value.getShowError()));
        if (pollingJob != null) {
            startPolling();
        }
    }

    /** The RFID card binding opened by itself has closed: it does not open by itself again. */
    public final void onActivityResult(androidx.activity.result.ActivityResult result) {
        preferenceStore.preferences.edit().putBoolean(KEY_RFID_SHOWN, true).apply();
        PelveVoUiState value = uiState.getValue();
        uiState.setValue(value.copy(value.getPelveVoPageInfo(), false, value.getAutoShowCarGuide(), value.getSkipCarGuide(),
                value.getShowActionSuccess(), value.getShowActionWarning(), value.getShowError()));
    }

    /** The car guide's "don't show again" box. */
    public final void setGuideChecked(boolean checked) {
        PelveVoUiState value = uiState.getValue();
        uiState.setValue(value.copy(value.getPelveVoPageInfo(), value.getAutoShowRfid(), value.getAutoShowCarGuide(), checked,
                value.getShowActionSuccess(), value.getShowActionWarning(), value.getShowError()));
    }

    /** The car guide is closed (kept closed from now on when its box is checked). */
    public final void dismissGuide() {
        if (Boolean.TRUE.equals(uiState.getValue().getSkipCarGuide())) {
            preferenceStore.preferences.edit().putBoolean(KEY_SKIP_CAR_GUIDE, true).apply();
        }
        PelveVoUiState value = uiState.getValue();
        uiState.setValue(value.copy(value.getPelveVoPageInfo(), value.getAutoShowRfid(), false, value.getSkipCarGuide(),
                value.getShowActionSuccess(), value.getShowActionWarning(), value.getShowError()));
    }

    public final void sendLockCommand() {
        rentManager.controlScooter(ScooterControlAction.LOCK, new LockCommandListener(this));
    }

    public final void sendUnlockCommand() {
        rentManager.controlScooter(ScooterControlAction.UNLOCK, new UnlockCommandListener(this));
    }

    public final void sendFlashCommand() {
        rentManager.flashScooter(new FlashCommandListener(this));
    }

    /** The horn has no banner of its own: a refusal shows as an error message. */
    public final void sendHornCommand() {
        final PelveVoViewModel viewModel = this;
        rentManager.controlScooter(ScooterControlAction.HORN, new UpdateCallback() {
            @Override public void onStatus(int i) { }
            @Override public void onSuccess() { }
            @Override public void showErrorCode(int i) { setErrorCode(viewModel, i); }
            @Override public void onResult(int i, boolean z, String str) { setErrorCode(viewModel, i); }
        });
    }

    /** The failed banner's retry: the command that failed is sent again. */
    public final void relaunchJob() {
        PelveVoPageInfo.Vehicle.VehicleType.ExtraCommand failed = uiState.getValue().getShowActionWarning();
        clearExtraCommand();
        if (failed == null) {
            return;
        }
        switch (ExtraCommandSwitchMap.$SwitchMap$com$lanvoza$model$domain$PelveVoPageInfo$Vehicle$VehicleType$ExtraCommand[failed.ordinal()]) {
            case 1: sendLockCommand(); break;
            case 2: sendUnlockCommand(); break;
            case 3: sendFlashCommand(); break;
            default: break;
        }
    }
}
