/*
 * One listener class serves three buttons of the licence back fragment, chosen by kind. Kind 0
 * launches UploadCoroutine in the view model's scope. Kind 1 clears the current image and hides
 * its preview. Any other kind marks the image confirmed and hands its URI to the view model.
 */
package identity;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lanvoza.camera.registration.IdentityCameraLicenseBackFragment;

import launcher.CoroutineLauncher;

public final class LicenseBackClickListener implements View.OnClickListener {
    // selects which button this listener serves
    public final int kind;
    public final IdentityCameraLicenseBackFragment fragment;

    public LicenseBackClickListener(IdentityCameraLicenseBackFragment identityCameraLicenseBackFragment, int i) {
        this.kind = i;
        this.fragment = identityCameraLicenseBackFragment;
    }

    @Override
    public final void onClick(View view) {
        IdentityCameraLicenseBackFragment identityCameraLicenseBackFragment = this.fragment;
        switch (this.kind) {
            case 0: {
                // The view model is fetched once, so the same instance both supplies the scope and
                // is passed to the coroutine.
                IdentityCameraViewModel value = (IdentityCameraViewModel) identityCameraLicenseBackFragment.viewModel.getValue();
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(value), null, null, new UploadCoroutine(value, null), 3);
                break;
            }
            case 1: {
                ((IdentityCameraViewModel) identityCameraLicenseBackFragment.viewModel.getValue()).clearImage(identityCameraLicenseBackFragment.imageUri);
                // 8 is View.GONE, and the URI is also cleared so no old image shows when the
                // preview is made visible again.
                identityCameraLicenseBackFragment.getBinding().previewImage.setVisibility(8);
                identityCameraLicenseBackFragment.getBinding().previewImage.setImageURI(null);
                BottomSheetBehavior bottomSheetBehavior = identityCameraLicenseBackFragment.bottomSheetBehavior;
                // Skipped when the fragment has no sheet behavior yet.
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.m(5);
                }
                break;
            }
            default:
                identityCameraLicenseBackFragment.imageConfirmed = true;
                ((IdentityCameraViewModel) identityCameraLicenseBackFragment.viewModel.getValue()).confirmImage(identityCameraLicenseBackFragment.imageUri);
                break;
        }
    }
}
