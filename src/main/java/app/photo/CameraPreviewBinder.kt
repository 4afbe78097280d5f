/*
 * Binds the back camera's preview and still-capture use cases to a lifecycle and shows the preview
 * in a given view. The single suspend method awaits the camera provider, clears its bindings,
 * binds both use cases and then attaches the preview surface. Failures are turned into toasts
 * chosen by exception type and cause.
 */
package app.photo

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.ImageCapture
import androidx.camera.core.InitializationException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.await
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CancellationException
import logging.Logger
import app.support2.UiUtils
import com.lanvoza.R

class CameraPreviewBinder(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val preview: Preview,
    private val imageCapture: ImageCapture,
    private val previewView: PreviewView,
) {
    /**
     * Must run in a coroutine, since it suspends until the camera provider future completes.
     */
    suspend fun bind() {
        // Cancellation is caught before the general Exception clause because it is an Exception
        // subclass. In the reverse order, a cancelled bind would show an error toast.
        try {
            val cameraProvider = ProcessCameraProvider.getInstance(context).await()
            // Clears earlier bindings so the same Preview and ImageCapture can be bound again.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(
                lifecycleOwner,
                CameraSelector.DEFAULT_BACK_CAMERA,
                preview,
                imageCapture
            )
            // Runs only after binding succeeds, so a failed bind never attaches the view's
            // surface.
            preview.setSurfaceProvider(previewView.surfaceProvider)
        } catch (e: CancellationException) {
            // Binding was cancelled; nothing to do
        } catch (e: Exception) {
            when (e) {
                is InitializationException -> {
                    // Only a CameraUnavailableException cause gets a logged, reason-specific
                    // message. Any other cause shows the generic enable-camera toast without
                    // logging.
                    when (val cause =
                        e.cause) {
                        is CameraUnavailableException -> when (cause.reason) {
                            CameraUnavailableException.CAMERA_DISABLED -> {
                                Logger.error(e, "startCamera cause CAMERA_DISABLED")
                                UiUtils.showToast(
                                    context,
                                    context.getString(R.string.toast_tour_rent_photo_enable)
                                )
                            }

                            CameraUnavailableException.CAMERA_UNAVAILABLE_DO_NOT_DISTURB -> {
                                Logger.error(e, "startCamera cause Do Not Disturb")
                                UiUtils.showToast(
                                    context,
                                    context.getString(R.string.toast_tour_rent_photo_disturb)
                                )
                            }
                        }

                        else -> UiUtils.showToast(
                            context,
                            context.getString(R.string.toast_tour_rent_photo_enable)
                        )
                    }
                }

                else -> {
                    // Any failure other than an InitializationException shows the same
                    // enable-camera toast, with no log entry.
                    UiUtils.showToast(
                        context,
                        context.getString(R.string.toast_tour_rent_photo_enable)
                    )
                }
            }
        }
    }
}
