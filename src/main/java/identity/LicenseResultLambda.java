/*
 * Handles completion of the licence step, after updating the view model state with a
 * compare-and-set loop. For BASIC it deletes captured files, then navigates to action_id_card with
 * the OCR id number from uiState as the "ocr_id_number" argument. For ONLY_LICENSE it deletes
 * captured files, sets a which=license result under IDENTITY_CAMERA_RESULT_KEY and pops the back
 * stack. ONLY_ID_CARD, ONLY_SELFIE and ONLY_SELFIE_AND_DEFAULT_LICENSE throw
 * IllegalStateException.
 */
package identity;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.navigation.NavController;

import com.lanvoza.R;
import com.lanvoza.camera.registration.IdentityCameraFlow;
import com.lanvoza.camera.registration.IdentityCameraFragment;

import androidx.core.os.BundleKt;

import app.core2.FragmentResultBridge;
import androidx.navigation.fragment.FragmentKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LicenseResultLambda extends SuspendLambda implements Function2<Boolean, Continuation<? super Unit>, Object> {
    public final IdentityCameraFragment fragment;

    public LicenseResultLambda(IdentityCameraFragment identityCameraFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = identityCameraFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The Boolean is discarded, so both values lead to the same handling.
        return new LicenseResultLambda(this.fragment, continuation);
    }

    @Override
    public Object invoke(Boolean value, Continuation<? super Unit> continuation) {
        return invoke(value.booleanValue(), continuation);
    }

    public final Object invoke(boolean value, Continuation<? super Unit> continuation) {
        return ((LicenseResultLambda) create(Boolean.valueOf(value), continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        IdentityCameraFragment fragment = this.fragment;
        MutableStateFlow state = fragment.getViewModel().state;
        Object value;
        do {
            // Repeats the read and compareAndSet until no other writer intervened, so a concurrent
            // change is kept.
            value = state.getValue();
        } while (!state.compareAndSet(value, IdentityUiState.copyWith$default((IdentityUiState) value, false, null, null, null, 0, null, null, null, null, null, null, null, 4087)));
        IdentityCameraFlow flow = fragment.getFlow();
        switch (flow) {
            case BASIC: {
                IdentityCameraFragment.deleteCapturedFiles(fragment);
                NavController navController = FragmentKt.findNavController(fragment);
                // This is read after the state update above, through uiState, which shares its
                // flow with state, so it reflects the latest stored value.
                String ocrIdNumber = fragment.getViewModel().uiState.getValue().getOcrIdNumber();
                navController.navigate(R.id.action_id_card, BundleKt.bundleOf(new Pair<>("ocr_id_number", ocrIdNumber)));
                break;
            }
            case ONLY_LICENSE:
                IdentityCameraFragment.deleteCapturedFiles(fragment);
                // The result is set before popping, so it is already posted when this fragment
                // leaves the back stack.
                FragmentResultBridge.setFragmentResult(BundleKt.bundleOf(new Pair<>("which", "license")), fragment, "IDENTITY_CAMERA_RESULT_KEY");
                FragmentKt.findNavController(fragment).popBackStack();
                break;
            case ONLY_ID_CARD:
            case ONLY_SELFIE:
            case ONLY_SELFIE_AND_DEFAULT_LICENSE:
                // Reaching this handler in these flows is a programming error and ends in an
                // exception.
                throw new IllegalStateException("Should not get into this scope");
            default:
                throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
