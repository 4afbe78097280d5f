/*
 * Turns CameraX image-save callbacks into the result of a suspended coroutine. Progress, postview
 * bitmap and capture-start events go to optional lambdas. A saved result or an error resumes the
 * continuation. Before resuming, it empties the delegate slot of the DelegatingImageCallback held
 * in the shared ObjectRef, so that wrapper forwards nothing afterwards.
 */
package app.callbacks2

import android.graphics.Bitmap
import androidx.camera.core.ImageCaptureException
import kotlinx.coroutines.CancellableContinuation
import androidx.camera.core.ImageCapture.OnImageSavedCallback
import androidx.camera.core.ImageCapture.OutputFileResults
import kotlin.jvm.internal.Ref

class ContinuationImageCallback(
    val onCancel: (() -> Any?)?,
    val onProgress: ((Int) -> Unit)?,
    val onImageCaptured: ((Bitmap) -> Unit)?,
    val delegate: Ref.ObjectRef<Any?>,
    val continuation: CancellableContinuation<OutputFileResults>,
) : OnImageSavedCallback {

    override fun onCaptureProcessProgressed(progress: Int) {
        onProgress?.let { it(progress) }
    }

    /**
     * delegate.element must already hold a DelegatingImageCallback, or this throws
     * UninitializedPropertyAccessException. The slot is cleared before resuming so that later
     * events stop at the wrapper.
     */
    override fun onImageSaved(outputFileResults: OutputFileResults) {
        ((delegate.element ?: throw UninitializedPropertyAccessException("lateinit property delegatingCallback has not been initialized")) as DelegatingImageCallback).delegateRef.set(null)
        continuation.resumeWith(Result.success(outputFileResults))
    }

    override fun onPostviewBitmapAvailable(bitmap: Bitmap) {
        onImageCaptured?.let { it(bitmap) }
    }

    /**
     * Capture start is reported through the onCancel lambda, and its return value is discarded.
     */
    override fun onCaptureStarted() {
        onCancel?.let { it() }
    }

    /**
     * Same order as onImageSaved: detach the wrapper first, then resume the continuation with the
     * failure.
     */
    override fun onError(exception: ImageCaptureException) {
        ((delegate.element ?: throw UninitializedPropertyAccessException("lateinit property delegatingCallback has not been initialized")) as DelegatingImageCallback).delegateRef.set(null)
        continuation.resumeWith(Result.failure(exception))
    }
}
