/*
 * Handles the default-images choice according to the fragment's flow, after updating the view
 * model state with a compare-and-set loop. For BASIC it stores a bundled placeholder asset as both
 * licence URIs, then launches SubmitIdentityLambda in the view model scope. For ONLY_SELFIE and
 * ONLY_SELFIE_AND_DEFAULT_LICENSE it deletes captured files, passes a bundle with which=selfie
 * under IDENTITY_CAMERA_RESULT_KEY to N3.a, and calls n on FragmentKt.a of the fragment.
 * ONLY_ID_CARD and ONLY_LICENSE throw IllegalStateException.
 */
package identity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

import com.lanvoza.camera.registration.IdentityCameraFlow;
import com.lanvoza.camera.registration.IdentityCameraFragment;
import com.lanvoza.model.entity.requestbody.IdentityImageType;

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

public final class DefaultImagesLambda extends SuspendLambda implements Function2<Boolean, Continuation<? super Unit>, Object> {
    public final IdentityCameraFragment fragment;

    public DefaultImagesLambda(IdentityCameraFragment identityCameraFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = identityCameraFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The Boolean argument is dropped here, so true and false emissions do exactly the same
        // work.
        return new DefaultImagesLambda(this.fragment, continuation);
    }

    @Override
    public Object invoke(Boolean bool, Continuation<? super Unit> continuation) {
        return invoke(bool.booleanValue(), continuation);
    }

    public final Object invoke(boolean value, Continuation<? super Unit> continuation) {
        return ((DefaultImagesLambda) create(Boolean.valueOf(value), continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        IdentityCameraFragment fragment = this.fragment;
        MutableStateFlow state = fragment.getViewModel().state;
        Object value;
        do {
            // Retries with a fresh snapshot until its own copy is stored, so a concurrent state
            // change is not lost.
            value = state.getValue();
        } while (!state.compareAndSet(value, IdentityUiState.copyWith$default((IdentityUiState) value, false, null, null, null, 0, null, null, null, null, null, null, null, 4091)));
        IdentityCameraFlow flow = fragment.getFlow();
        switch (flow) {
            case BASIC: {
                // Without a driving license both license sides get the placeholder image
                Uri uriParse = Uri.parse("file:///android_asset/no_driving_license.jpg");
                // Both licence URIs are stored before the launch below, so they are already in the
                // state when the submit coroutine starts.
                fragment.getViewModel().setImageUri(IdentityImageType.licenseFront, uriParse);
                fragment.getViewModel().setImageUri(IdentityImageType.licenseBack, uriParse);
                IdentityViewModel viewModel = fragment.getViewModel();
                // The coroutine runs in viewModelScope, so it is tied to the view model's lifetime
                // rather than the fragment's. It is started with DEFAULT and is not awaited; this
                // method returns right away.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SubmitIdentityLambda(viewModel, null));
                break;
            }
            case ONLY_SELFIE:
            case ONLY_SELFIE_AND_DEFAULT_LICENSE:
                // Captured files are deleted before the result bundle is handed over.
                IdentityCameraFragment.deleteCapturedFiles(fragment);
                N3.a(BundleKt.b(new Pair<>("which", "selfie")), fragment, "IDENTITY_CAMERA_RESULT_KEY");
                FragmentKt.a(fragment).n();
                break;
            case ONLY_ID_CARD:
            case ONLY_LICENSE:
                // Reaching this handler in these flows is treated as a programming error and
                // crashes the caller.
                throw new IllegalStateException("Should not get into this scope");
            default:
                // Reached only by an IdentityCameraFlow constant not listed above; a null flow
                // throws NullPointerException at the switch instead.
                throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
