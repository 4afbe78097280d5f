/*
 * Takes a picture for one identity image type. When camera permission is held, it creates a
 * temporary png in the "/identity" directory and passes it to the fragment's ImageCapture,
 * together with an IdentityPhotoCallback holding the fragment, the type and the file. Without
 * permission it launches the permission request instead. In both cases it then writes a copied
 * IdentityUiState back into the view model's state flow.
 */
package identity;

import androidx.camera.core.ImageCapture;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.core.content.ContextCompat;

import com.lanvoza.camera.registration.IdentityCameraFragment;
import com.lanvoza.model.entity.requestbody.IdentityImageType;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CaptureImageLambda extends SuspendLambda implements Function2<IdentityImageType, Continuation<? super Unit>, Object> {
    public final IdentityCameraFragment fragment;
    /**
     * Stored as Object by create and cast in invokeSuspend, so an argument that is not an
     * IdentityImageType fails there with ClassCastException.
     */
    public Object imageType;

    public CaptureImageLambda(IdentityCameraFragment identityCameraFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = identityCameraFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CaptureImageLambda captureImageLambda = new CaptureImageLambda(this.fragment, continuation);
        captureImageLambda.imageType = obj;
        return captureImageLambda;
    }

    @Override
    public final Object invoke(IdentityImageType identityImageType, Continuation<? super Unit> continuation) {
        return ((CaptureImageLambda) create(identityImageType, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            IdentityImageType identityImageType = (IdentityImageType) this.imageType;
            IdentityCameraFragment fragment = this.fragment;
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.CAMERA") == 0) {
                File subdirectory = util.DirectoriesKt.getDirectory(fragment.requireContext(), "/identity");
                // A null directory, a null file or a fragment with no imageCapturer set skips the
                // capture without any error, and the method still falls through to the state
                // update below.
                if (subdirectory != null) {
                    File fileCreateTempFile = File.createTempFile("id_card_", ".png", subdirectory);
                    if (fileCreateTempFile != null) {
                        ImageCapture.OutputFileOptions outputFileOptions = new ImageCapture.OutputFileOptions.Builder(fileCreateTempFile).build();
                        ImageCapture imageCapturer = fragment.imageCapturer;
                        if (imageCapturer != null) {
                            // takePicture returns at once. The callback later runs on the main
                            // executor, which lets it work with the fragment's views.
                            imageCapturer.takePicture(outputFileOptions, ContextCompat.getMainExecutor(fragment.requireContext()), new IdentityPhotoCallback(fragment, identityImageType, fileCreateTempFile));
                        }
                    }
                }
            } else {
                fragment.permissionLauncher.launch("android.permission.CAMERA");
            }
            // Clear the pending capture type
            MutableStateFlow state = fragment.getViewModel().state;
            Object value;
            // The compare-and-set loop re-reads the state and retries whenever another writer
            // changed it between getValue and compareAndSet, so that writer's update is not
            // overwritten.
            do {
                value = state.getValue();
            } while (!state.compareAndSet(value, IdentityUiState.copyWith$default((IdentityUiState) value, false, null, null, null, 0, null, null, null, null, null, null, null, 4063)));
            return Unit.INSTANCE;
        } catch (Throwable e) {
            // createTempFile can throw IOException. Every Throwable caught here leaves through
            // sneakyThrow unchanged, and the throw keyword is there only so the method has no
            // missing return.
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions (such as the IOException of createTempFile) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original Throwable is thrown as itself.
        throw (T) thrown;
    }
}
