/*
 * Handles completion of the ID card step, after updating the view model state with a
 * compare-and-set loop. For BASIC it calls o().k(R.id.action_skip, null) on the fragment's nested
 * nav host. For ONLY_ID_CARD it deletes captured files, passes a bundle with which=id_card under
 * IDENTITY_CAMERA_RESULT_KEY to N3.a, and calls n on FragmentKt.a of the fragment. The other
 * listed flows throw IllegalStateException.
 */
package identity;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.navigation.fragment.NavHostFragment;

import com.lanvoza.R;
import com.lanvoza.camera.registration.IdentityCameraFlow;
import com.lanvoza.camera.registration.IdentityCameraFragment;

import androidx.core.os.BundleKt;

import app.core2.N3;
import androidx.navigation.fragment.FragmentKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IdCardResultLambda extends SuspendLambda implements Function2<Boolean, Continuation<? super Unit>, Object> {
    public final IdentityCameraFragment fragment;

    public IdCardResultLambda(IdentityCameraFragment identityCameraFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = identityCameraFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The Boolean argument is not kept, so the value emitted has no effect on what runs.
        return new IdCardResultLambda(this.fragment, continuation);
    }

    @Override
    public Object invoke(Boolean bool, Continuation<? super Unit> continuation) {
        return invoke(bool.booleanValue(), continuation);
    }

    public final Object invoke(boolean value, Continuation<? super Unit> continuation) {
        return ((IdCardResultLambda) create(Boolean.valueOf(value), continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        IdentityCameraFragment fragment = this.fragment;
        MutableStateFlow state = fragment.getViewModel().state;
        Object value;
        do {
            // Loops until compareAndSet stores a copy built from the value it just read, so no
            // concurrent update is overwritten.
            value = state.getValue();
        } while (!state.compareAndSet(value, IdentityUiState.copyWith$default((IdentityUiState) value, false, null, null, null, 0, null, null, null, null, null, null, null, 4093)));
        IdentityCameraFlow flow = fragment.getFlow();
        switch (flow) {
            case BASIC:
                ((NavHostFragment) fragment.getBinding2().navHost.getFragment()).o().k(R.id.action_skip, null);
                break;
            case ONLY_ID_CARD:
                // Files are deleted before the result bundle is posted.
                IdentityCameraFragment.deleteCapturedFiles(fragment);
                N3.a(BundleKt.b(new Pair<>("which", "id_card")), fragment, "IDENTITY_CAMERA_RESULT_KEY");
                FragmentKt.a(fragment).n();
                break;
            case ONLY_SELFIE_AND_DEFAULT_LICENSE:
            case ONLY_SELFIE:
            case ONLY_LICENSE:
                throw new IllegalStateException("Should not get into this scope");
            default:
                // Only an unlisted enum constant reaches this branch; a null flow fails earlier
                // with NullPointerException.
                throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
