/*
 * Copies each emitted user profile into the account settings view model's state. invoke casts the
 * value to UserProfile, and create keeps it in a fresh instance bound to the view model.
 * invokeSuspend writes a copy of the current AccountUiState that carries this profile back into
 * profileState, and the screen's state flow is derived from profileState.
 */
package app.account;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.lanvoza.model.domain.UserProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfileStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Held as Object and cast back in invokeSuspend. create sets it before that method runs.
     */
    public Object profile;
    public final AccountSettingsViewModel viewModel;

    public ProfileStateCollector(AccountSettingsViewModel accountSettingsViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = accountSettingsViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        ProfileStateCollector profileStateCollector = new ProfileStateCollector(this.viewModel, continuation);
        profileStateCollector.profile = obj;
        return profileStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ProfileStateCollector) create((UserProfile) obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        UserProfile userProfile = (UserProfile) this.profile;
        AccountSettingsViewModel accountSettingsViewModel = this.viewModel;
        MutableStateFlow stateFlow;
        Object value;
        // The state is read again on every pass. If another write, such as one from
        // MessageStateCollector, lands between the read and compareAndSet, the swap fails and
        // retries instead of overwriting that write.
        do {
            stateFlow = accountSettingsViewModel.profileState;
            value = stateFlow.getValue();
        } while (!stateFlow.compareAndSet(value, AccountUiState.copy((AccountUiState) value, userProfile, false, false, null, 119)));
        return Unit.INSTANCE;
    }
}
