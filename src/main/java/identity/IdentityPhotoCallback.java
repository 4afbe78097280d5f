/*
 * Handles the end of a CameraX capture for an identity photo. On success it records the written
 * file as a file URI under the image type it was captured for; on failure it only logs the
 * exception. The other callbacks do nothing.
 */
package identity;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.camera.core.ImageCaptureException;

import androidx.camera.core.ImageCapture;

import com.lanvoza.camera.registration.IdentityCameraFragment;
import com.lanvoza.model.entity.requestbody.IdentityImageType;

import java.io.File;

import kotlin.reflect.KProperty;

import logging.Logger;

public final class IdentityPhotoCallback implements ImageCapture.OnImageSavedCallback {
    public final IdentityCameraFragment fragment;
    public final File photoFile;
    public final IdentityImageType imageType;

    public IdentityPhotoCallback(IdentityCameraFragment fragment, IdentityImageType imageType, File photoFile) {
        this.fragment = fragment;
        this.imageType = imageType;
        this.photoFile = photoFile;
    }

    @Override
    public final void onCaptureStarted() {

    }


    @Override
    public final void onImageSaved(ImageCapture.OutputFileResults result) {
        // The URI is built from the file given at construction, not taken from the result, so that
        // file must be the one the capture was told to write.
        fragment.getViewModel().setImageUri(imageType, Uri.fromFile(photoFile));
    }

    @Override
    public final void onCaptureProcessProgressed(int progress) {

    }

    @Override
    public final void onError(ImageCaptureException exception) {
        Logger.INSTANCE.error(exception);
    }

    @Override
    public final void onPostviewBitmapAvailable(Bitmap bitmap) {

    }
}
