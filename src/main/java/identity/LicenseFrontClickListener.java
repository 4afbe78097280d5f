/*
 * One listener class serves three buttons of the licence front fragment, chosen by kind. Kind 0
 * marks the image confirmed and passes its URI to the view model. Kind 1 navigates to a fixed
 * destination id. Any other kind clears the image, hides the preview and updates the sheet. The
 * numbering differs from the back and ID card listeners, where kind 0 is not the confirm action.
 */
package identity;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lanvoza.camera.registration.IdentityCameraLicenseFrontFragment;

import app.core2.FragmentNavLookup;

public final class LicenseFrontClickListener implements View.OnClickListener {
    // selects which button this listener serves
    public final int kind;
    public final IdentityCameraLicenseFrontFragment fragment;

    public LicenseFrontClickListener(IdentityCameraLicenseFrontFragment identityCameraLicenseFrontFragment, int i) {
        this.kind = i;
        this.fragment = identityCameraLicenseFrontFragment;
    }

    @Override
    public final void onClick(View view) {
        IdentityCameraLicenseFrontFragment identityCameraLicenseFrontFragment = this.fragment;
        switch (this.kind) {
            case 0:
                identityCameraLicenseFrontFragment.imageConfirmed = true;
                ((IdentityCameraViewModel) identityCameraLicenseFrontFragment.viewModel.getValue()).confirmImage(identityCameraLicenseFrontFragment.imageUri);
                break;
            case 1:
                // Navigation goes through the fragment's NavController with no arguments bundle.
                FragmentNavLookup.findNavController(identityCameraLicenseFrontFragment).navigate(2131297519, null);
                break;
            default: {
                ((IdentityCameraViewModel) identityCameraLicenseFrontFragment.viewModel.getValue()).clearImage(identityCameraLicenseFrontFragment.imageUri);
                identityCameraLicenseFrontFragment.getBinding().previewImage.setVisibility(8);
                identityCameraLicenseFrontFragment.getBinding().previewImage.setImageURI(null);
                BottomSheetBehavior bottomSheetBehavior = identityCameraLicenseFrontFragment.bottomSheetBehavior;
                if (bottomSheetBehavior != null) {
                    // Skipped when the fragment has no sheet behavior.
                    bottomSheetBehavior.m(5);
                }
                break;
            }
        }
    }
}
