/*
 * Wraps a ContinuationImageCallback behind an atomic reference so forwarding can be cut off. Each
 * callback reads the reference once and drops the event when it is null.
 */
package app.callbacks2

import android.graphics.Bitmap
import androidx.camera.core.ImageCaptureException
import java.util.concurrent.atomic.AtomicReference
import androidx.camera.core.ImageCapture.OnImageSavedCallback
import androidx.camera.core.ImageCapture.OutputFileResults

class DelegatingImageCallback(
    delegate: ContinuationImageCallback,
) : OnImageSavedCallback {
    /**
     * ContinuationImageCallback sets this to null before it resumes its continuation, so no event
     * reaches it after a final result.
     */
    val delegateRef = AtomicReference<OnImageSavedCallback?>(delegate)

    override fun onCaptureProcessProgressed(progress: Int) {
        delegateRef.get()?.onCaptureProcessProgressed(progress)
    }

    override fun onImageSaved(outputFileResults: OutputFileResults) {
        delegateRef.get()?.onImageSaved(outputFileResults)
    }

    override fun onPostviewBitmapAvailable(bitmap: Bitmap) {
        delegateRef.get()?.onPostviewBitmapAvailable(bitmap)
    }

    override fun onCaptureStarted() {
        delegateRef.get()?.onCaptureStarted()
    }

    override fun onError(exception: ImageCaptureException) {
        delegateRef.get()?.onError(exception)
    }
}
