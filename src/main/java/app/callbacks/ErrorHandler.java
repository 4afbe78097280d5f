/*
 * Coroutine exception handler for the image capture flow. When a coroutine fails, it dismisses the
 * camera screen's dialog, shows an error and re-enables capture. It then logs the throwable
 * together with the format value it was built with.
 */
package app.callbacks;

import app.coroutine.CoroutineKey;
import app.log.Logger3;

import com.lanvoza.camera.ReturnScooterCameraActivity;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final InAppLayout presenter;
    /**
     * Used only in the log message, so the log shows which format was being handled when capture
     * failed.
     */
    public final int format;

    public ErrorHandler(InAppLayout instance, int format) {
        // Registers this element in the coroutine context under CoroutineKey.INSTANCE.
        super(CoroutineKey.INSTANCE);
        this.presenter = instance;
        this.format = format;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable e) {
        InAppLayout instance = this.presenter;
        CameraView camera;
        // Each of the three UI steps re-reads the view and skips itself on null, so a detached
        // screen still gets the log line at the end.
        camera = (CameraView) instance.view;
        if (camera != null) {
            ReturnScooterCameraActivity activity = (ReturnScooterCameraActivity) camera;
            activity.dismissDialog();
        }
        CameraView cameraView;
        cameraView = (CameraView) instance.view;
        if (cameraView != null) {
            ((ReturnScooterCameraActivity) cameraView).showError(2131953749, "");
        }
        cameraView = (CameraView) instance.view;
        if (cameraView != null) {
            ReturnScooterCameraActivity cameraActivity = (ReturnScooterCameraActivity) cameraView;
            cameraActivity.setCaptureEnabled(true);
        }
        Logger3 logger3 = Logger3.INSTANCE;
        logger3.error(e, "handleImageCaptureResult, unsupported format? = " + this.format);
    }
}
