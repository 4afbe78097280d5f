package app.callbacks2

import android.graphics.Bitmap
import androidx.camera.core.ImageCaptureException
import java.util.concurrent.atomic.AtomicReference

/**
 * Forwards each event to the current delegate. Once delegateRef is set to null, later events are
 * dropped, and AtomicReference makes that reset visible across threads.
 */
class DelegatingImageCallback(
    delegate: ContinuationImageCallback,
) : CreativeWebViewClient {
    val delegateRef = AtomicReference<CreativeWebViewClient?>(delegate)

    override fun onProcessed() {
        delegateRef.get()?.onProcessed()
    }

    override fun onImageSaved(outputFileResults: OutputFileResults) {
        delegateRef.get()?.onImageSaved(outputFileResults)
    }

    override fun onBitmapReady(bitmap: Bitmap) {
        delegateRef.get()?.onBitmapReady(bitmap)
    }

    override fun onStarted() {
        delegateRef.get()?.onStarted()
    }

    override fun onError(exception: ImageCaptureException) {
        delegateRef.get()?.onError(exception)
    }
}
