package app.callbacks2

import android.graphics.Bitmap
import androidx.camera.core.ImageCaptureException
import coroutines.PendingContinuation
import kotlin.jvm.internal.Ref

/**
 * Bridges image-capture events to a suspended continuation. onImageSaved and onError first detach
 * this object from the DelegatingImageCallback, so later events are dropped, and then resume the
 * continuation. delegate must be filled before either arrives.
 */
class ContinuationImageCallback(
    val onCancel: (() -> Unit)?,
    val onProgress: ((Int) -> Unit)?,
    val onImageCaptured: ((Bitmap) -> Unit)?,
    val delegate: Ref.ObjectRef<Any?>,
    val continuation: PendingContinuation<OutputFileResults>,
) : CreativeWebViewClient {

    /**
     * Processing is reported as full progress, 100.
     */
    override fun onProcessed() {
        onProgress?.let { it(100) }
    }

    override fun onImageSaved(outputFileResults: OutputFileResults) {
        ((delegate.element ?: throw UninitializedPropertyAccessException("lateinit property delegatingCallback has not been initialized")) as DelegatingImageCallback).delegateRef.set(null)
        continuation.resumeWith(Result.success(outputFileResults))
    }

    override fun onBitmapReady(bitmap: Bitmap) {
        onImageCaptured?.let { it(bitmap) }
    }

    override fun onStarted() {
        onCancel?.let { it() }
    }

    override fun onError(exception: ImageCaptureException) {
        ((delegate.element ?: throw UninitializedPropertyAccessException("lateinit property delegatingCallback has not been initialized")) as DelegatingImageCallback).delegateRef.set(null)
        continuation.resumeWith(Result.failure(exception))
    }
}
