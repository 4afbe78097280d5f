/*
 * Wraps one object whose type depends on the constructor used, and each instance method casts
 * target to the type it needs. A mismatched call throws ClassCastException. The roles are a
 * big-endian byte reader, a camera dynamic-range source, a torch-for-3A quirk check, an emitter of
 * loaded service areas from a TaggedHolder, and a load listener that may start a terms check on a
 * RegistrationViewModel. The fields hold no other state, so each role works only from what its
 * constructor stored.
 */
package app.authentication;

import Hf.CoroutineLauncher;

import app.paging.FragmentHolder;

import app.core.ListLoadListener;

import app.util.ErrorReporter;
import app.util.DisposableSubscriber;

import app.input.TaggedHolder;

import app.share.CameraModes;

import Bd.ResultEmitter;

import nd.EmitterSource;

import w.CharacteristicsCompat;

import x.DynamicRangesDefaults;
import x.ProfilesDynamicRanges;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.os.Build;

import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;
import androidx.lifecycle.ViewModelKt;

import java.io.FileNotFoundException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public final class DynamicRangesWrapper implements ListLoadListener, EmitterSource {
    // Wrapped object; its type depends on the constructor that was used.
    public final Object target;

    /**
     * Views bArr as a big-endian buffer at position 0 with its limit set to i. i must lie between
     * 0 and bArr.length, or Buffer.limit throws IllegalArgumentException.
     */
    public DynamicRangesWrapper(int i, byte[] bArr) {
        this.target =
                (ByteBuffer) ((Buffer) ByteBuffer.wrap(bArr).order(ByteOrder.BIG_ENDIAN))
                        .limit(i);
    }

    /**
     * Returns a new wrapper around ProfilesDynamicRanges only when the device runs API 33 or
     * higher and reports dynamic range profiles. In every other case it returns the shared
     * DynamicRangesDefaults.DEFAULT, so callers never get null.
     */
    public static DynamicRangesWrapper fromCharacteristics(CharacteristicsCompat characteristics) {
        int i = Build.VERSION.SDK_INT;
        DynamicRangesWrapper wrapper = null;
        if (i >= 33) {
            DynamicRangeProfiles profiles = (DynamicRangeProfiles) characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES);
            if (profiles != null) {
                DisposableSubscriber.checkArgument(
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API"
                                + " 33 or higher.",
                        i >= 33);
                wrapper = new DynamicRangesWrapper(new ProfilesDynamicRanges(profiles));
            }
        }
        // Without profiles the shared default instance is used.
        return wrapper == null ? DynamicRangesDefaults.DEFAULT : wrapper;
    }

    @Override
    public void subscribe(ResultEmitter emitter) {
        // A disposed emitter gets neither a value nor an error.
        if (emitter.isDisposed()) {
            return;
        }
        List loadServiceAreas = ((TaggedHolder) this.target).loadServiceAreas();
        if (loadServiceAreas != null) {
            emitter.emit(loadServiceAreas);
            return;
        }
        // A null list is reported to the emitter as a FileNotFoundException.
        FileNotFoundException fileNotFoundException = new FileNotFoundException("File is not existed.");
        if (emitter.tryError(fileNotFoundException)) {
            return;
        }
        // tryError returned false, so the emitter would not take the error, and it goes to
        // ErrorReporter instead.
        ErrorReporter.report(fileNotFoundException);
    }

    /**
     * Stores obj unchanged. Whichever method is called later decides what type obj must have.
     */
    public DynamicRangesWrapper(Object obj) {
        this.target = obj;
    }

    public DynamicRangesWrapper(FragmentHolder fragmentHolder) {
        // The lookup may yield null. shouldUseTorchFor3a then returns false.
        this.target = (TorchFlashRequiredFor3aUpdateQuirk) fragmentHolder.get(TorchFlashRequiredFor3aUpdateQuirk.class);
    }

    public short getShortAt(int i) {
        ByteBuffer byteBuffer = (ByteBuffer) this.target;
        // Reads two bytes at absolute index i without moving the position, or returns -1 when
        // fewer than two bytes remain from i. For example, with limit 6, i = 4 reads bytes 4 and
        // 5, while i = 5 gives -1. A negative i passes the check and makes getShort throw
        // IndexOutOfBoundsException.
        return (short) (byteBuffer.remaining() - i >= 2 ? byteBuffer.getShort(i) : -1);
    }

    /**
     * Returns true only when the quirk is present and mode 5 is not reported as supported. On API
     * below 28 it counts mode 5 as unsupported. For example, on API 30 with mode 5 supported, z2
     * is true and the result is false.
     */
    public boolean shouldUseTorchFor3a() {
        TorchFlashRequiredFor3aUpdateQuirk torchFlashRequiredFor3aUpdateQuirk = (TorchFlashRequiredFor3aUpdateQuirk) this.target;
        boolean z = false;
        if (torchFlashRequiredFor3aUpdateQuirk != null) {
            boolean z2;
            if (Build.VERSION.SDK_INT < 28) {
                torchFlashRequiredFor3aUpdateQuirk.getClass();
                z2 = false;
            } else if (CameraModes.getSupportedMode(torchFlashRequiredFor3aUpdateQuirk.a, 5) == 5) {
                z2 = true;
            } else {
                z2 = false;
            }
            if (!z2) {
                z = true;
            }
        }
        com.bumptech.glide.d_2.c("UseFlashModeTorchFor3aUpdate");
        return z;
    }

    /**
     * Starts a TermsCheckLoader in the view model's scope only while the repository is not active.
     * The coroutine is cancelled when the view model is cleared.
     */
    @Override // app.core.ListLoadListener
    public void onLoadFailed() {
        RegistrationViewModel registrationViewModel = (RegistrationViewModel) this.target;
        if (!registrationViewModel.repository.isActive()) {
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(registrationViewModel), null, null, new TermsCheckLoader(registrationViewModel, null), 3);
        }
    }

    /**
     * Success takes the same path as failure: a terms check starts whenever the repository is
     * inactive.
     */
    @Override // app.core.ListLoadListener
    public void onLoadSucceeded() {
        RegistrationViewModel registrationViewModel = (RegistrationViewModel) this.target;
        if (!registrationViewModel.repository.isActive()) {
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(registrationViewModel), null, null, new TermsCheckLoader(registrationViewModel, null), 3);
        }
    }
}
