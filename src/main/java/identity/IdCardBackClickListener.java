/*
 * Click handler for the ID card back screen, with mode picking the button it serves. Mode 0
 * submits or hands off to AnalyticsHelper, mode 1 discards the taken photo, and any other mode
 * starts choosing a new image. All three act on the fragment passed in and its view model.
 */
package identity;

import android.net.Uri;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.core1.ContextChecker;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lanvoza.camera.registration.IdentityCameraIdCardBackFragment;

import kotlin.reflect.KProperty;

public final class IdCardBackClickListener implements View.OnClickListener {
    public final int mode;
    public final IdentityCameraIdCardBackFragment fragment;

    public IdCardBackClickListener(IdentityCameraIdCardBackFragment identityCameraIdCardBackFragment, int mode) {
        this.mode = mode;
        this.fragment = identityCameraIdCardBackFragment;
    }

    @Override
    public final void onClick(View view) {
        IdentityCameraIdCardBackFragment identityCameraIdCardBackFragment = this.fragment;
        switch (this.mode) {
            case 0:
                // Unboxing means a null flag value throws here. When the flag is true, the click
                // goes through AnalyticsHelper via ContextChecker.launchOn; when it is false, the
                // fragment submits directly.
                boolean fakeBoolean2 = (Boolean) identityCameraIdCardBackFragment.fakeBoolean.getValue();
                if (fakeBoolean2) {
                    ContextChecker.launchOn(ViewModelKt.j(identityCameraIdCardBackFragment), null, null, new AnalyticsHelper(identityCameraIdCardBackFragment, null), 3);
                    return;
                } else {
                    identityCameraIdCardBackFragment.submitIdBack();
                    return;
                }

            case 1:
                KProperty[] kPropertyArr = IdentityCameraIdCardBackFragment.$$delegatedProperties;
                // The image is cleared in the view model first, then the preview is hidden and
                // emptied so the screen matches. The bottom sheet call happens only when a
                // behavior was set up.
                identityCameraIdCardBackFragment.getViewModel().clearImageUri(identityCameraIdCardBackFragment.imageType);
                identityCameraIdCardBackFragment.getBinding8().photoImage.setVisibility(View.GONE);
                identityCameraIdCardBackFragment.getBinding8().photoImage.setImageURI((Uri) null);
                BottomSheetBehavior bottomSheetBehavior = identityCameraIdCardBackFragment.bottomSheetBehavior;
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.m(5);
                    return;
                }
                return;

            default:
                // isSubmitting is set before the view model is asked to pick an image for the
                // fragment's current image type.
                identityCameraIdCardBackFragment.isSubmitting = true;
                identityCameraIdCardBackFragment.getViewModel().selectImageType(identityCameraIdCardBackFragment.imageType);
                return;
        }
    }
}
