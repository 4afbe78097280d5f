/*
 * One listener class serves three buttons of the ID card front fragment, chosen by kind. Kind 0
 * either launches IdCardDetectCoroutine or submits the front directly. Kind 1 clears the current
 * image and hides its preview. Any other kind marks the image confirmed and passes it to the view
 * model.
 */
package identity;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lanvoza.camera.registration.IdentityCameraIdCardFrontFragment;

import launcher.CoroutineLauncher;

public final class IdCardFrontClickListener implements View.OnClickListener {
    // selects which button this listener serves
    public final int kind;
    public final IdentityCameraIdCardFrontFragment fragment;

    public IdCardFrontClickListener(IdentityCameraIdCardFrontFragment idCardFrontFragment, int i) {
        this.kind = i;
        this.fragment = idCardFrontFragment;
    }

    @Override
    public final void onClick(View view) {
        IdentityCameraIdCardFrontFragment identityCameraIdCardFrontFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // When the fragment's lazily read flag is true, the work runs as a coroutine in
                // the fragment's scope instead of the direct submit.
                if (((Boolean) identityCameraIdCardFrontFragment.lazyAnalytics.getValue()).booleanValue()) {
                    CoroutineLauncher.launch(ViewModelKt.j(identityCameraIdCardFrontFragment), null, null, new IdCardDetectCoroutine(identityCameraIdCardFrontFragment, null), 3);
                    break;
                } else {
                    identityCameraIdCardFrontFragment.submitIdFront();
                    break;
                }
            case 1: {
                ((IdentityCameraViewModel) identityCameraIdCardFrontFragment.viewModel.getValue()).clearImage(identityCameraIdCardFrontFragment.imageUri);
                // 8 is View.GONE, so the preview takes no space, and clearing its URI drops the
                // shown image.
                identityCameraIdCardFrontFragment.getBinding().previewImage.setVisibility(8);
                identityCameraIdCardFrontFragment.getBinding().previewImage.setImageURI(null);
                BottomSheetBehavior bottomSheetBehavior = identityCameraIdCardFrontFragment.bottomSheetBehavior;
                if (bottomSheetBehavior != null) {
                    // The sheet call is skipped while the fragment has no behavior.
                    bottomSheetBehavior.m(5);
                }
                break;
            }
            default:
                // The flag is set before the view model is told, so the fragment already holds it
                // when confirmImage runs.
                identityCameraIdCardFrontFragment.imageConfirmed = true;
                ((IdentityCameraViewModel) identityCameraIdCardFrontFragment.viewModel.getValue()).confirmImage(identityCameraIdCardFrontFragment.imageUri);
                break;
        }
    }
}
