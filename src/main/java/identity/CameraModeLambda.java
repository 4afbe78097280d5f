/*
 * Reacts to each new integer step for the identity camera fragment. create copies the step into a
 * new instance, and invoke runs that copy's invokeSuspend. invokeSuspend stores the step in the
 * fragment's defaultStep and shows the toolbar help item only for step 1. It then calls
 * collectState when camera permission is held, or requests the permission through the fragment's
 * launcher.
 */
package identity;

import androidx.core.content.ContextCompat;

import com.lanvoza.R;
import com.lanvoza.camera.registration.IdentityCameraFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class CameraModeLambda extends SuspendLambda implements Function2<Integer, Continuation<? super Unit>, Object> {
    public final IdentityCameraFragment fragment;
    public int step;

    public CameraModeLambda(IdentityCameraFragment identityCameraFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = identityCameraFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CameraModeLambda cameraModeLambda = new CameraModeLambda(this.fragment, continuation);
        // The step comes from the boxed argument of this call, so invokeSuspend sees the value
        // that was just emitted, not a value from an earlier instance.
        cameraModeLambda.step = ((Number) obj).intValue();
        return cameraModeLambda;
    }

    @Override
    public Object invoke(Integer num, Continuation<? super Unit> continuation) {
        return invoke(num.intValue(), continuation);
    }

    public final Object invoke(int value, Continuation<? super Unit> continuation) {
        return ((CameraModeLambda) create(Integer.valueOf(value), continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.fragment.defaultStep = this.step;
        // Step 1 is the only value that shows the help item; every other step hides it, so the
        // visibility is set again on each emission.
        boolean showHelp = this.step == 1;
        this.fragment.getBinding2().toolbar.getMenu().findItem(R.id.help_msg).setVisible(showHelp);
        // checkSelfPermission returns 0 (PERMISSION_GRANTED) only when the permission is held.
        // Only in that case does collectState run here; otherwise the permission request is
        // launched instead.
        if (ContextCompat.checkSelfPermission(this.fragment.requireContext(), "android.permission.CAMERA") == 0) {
            this.fragment.collectState();
            return Unit.INSTANCE;
        }
        this.fragment.permissionLauncher.launch("android.permission.CAMERA");
        return Unit.INSTANCE;
    }
}
