package app.account;

import Kf.s0_2;

import com.lanvoza.model.domain.UserProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stores each emitted UserProfile into a copy of the view model's current profileState value.
 */
public final class ProfileStateCollector extends ie.i_2 implements Function2 {
    public Object profile;
    public final AccountSettingsViewModel viewModel;

    public ProfileStateCollector(AccountSettingsViewModel accountSettingsViewModel, ge.a_2 continuation) {
        super(2, continuation);
        this.viewModel = accountSettingsViewModel;
    }

    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation) {
        ProfileStateCollector profileStateCollector = new ProfileStateCollector(this.viewModel, continuation);
        profileStateCollector.profile = obj;
        return profileStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ProfileStateCollector) create((UserProfile) obj, (ge.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 suspended = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(obj);
        UserProfile userProfile = (UserProfile) this.profile;
        AccountSettingsViewModel accountSettingsViewModel = this.viewModel;
        s0_2 stateFlow;
        Object value;
        // Rereads the latest value on every pass and repeats until l accepts the copy. A
        // concurrent update is then built upon rather than overwritten.
        do {
            stateFlow = accountSettingsViewModel.profileState;
            value = stateFlow.getValue();
        } while (!stateFlow.l(value, AccountUiState.copy((AccountUiState) value, userProfile, false, false, null, 119)));
        return Unit.a;
    }
}
