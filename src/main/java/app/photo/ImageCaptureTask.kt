/*
 * Captures one photo into a new temp file in the app's image directory, passes its URI with the
 * selected take to the callback, and stores it in shared state; any failure is logged and shown as
 * a toast.
 */
package app.photo

import android.content.Context
import android.net.Uri
import app.callbacks2.CameraController
import app.callbacks2.CaptureResult
import app.data.ActionHandler
import app.loader.DynamiteLoader
import app.logging.Log
import app.support2.UiUtils
import app.ui.components.DefaultsFactory
import app.util.FileUtils
import androidx.compose.runtime.MutableState
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest
import java.io.File

class ImageCaptureTask(
    private val context: Context,
    private val cameraController: CameraController,
    private val isCapturing: MutableState<Boolean>,
    private val onImageCaptured: (UploadTourRentPhotoRequest.TAKE, Uri) -> Unit,
    private val selectedTake: MutableState<UploadTourRentPhotoRequest.TAKE>,
    private val capturedUri: MutableState<Uri?>,
) {
    suspend fun capture() {
        try {
            // Stays false for the whole attempt and is set back to true in the finally block, so
            // it is restored even when an exception is thrown.
            isCapturing.value = false
            val outputDir = FileUtils.getOrCreateDir(context, "/image")
            val outputFile = outputDir?.let { directory ->
                File.createTempFile("temp-rental-car_", ".png", directory)
            } ?: throw IllegalStateException("Can not create temp file")

            // A result that is not a CaptureResult throws ClassCastException here, which the catch
            // below turns into the failure toast.
            val captureResult = DynamiteLoader.executeSuspending(
                cameraController,
                ActionHandler(outputFile),
                DefaultsFactory(21),
            ) as CaptureResult

            Log.i("image capture success, uri: ${captureResult.uri}")
            // The callback runs only when a URI is present, but capturedUri is assigned either
            // way, so a null URI clears an earlier preview.
            captureResult.uri?.let { uri ->
                onImageCaptured(selectedTake.value, uri)
            }
            capturedUri.value = captureResult.uri
        } catch (error: Throwable) {
            Log.e(error, "image capture fail")
            UiUtils.showToast(context, "Image capture fail")
        } finally {
            isCapturing.value = true
        }
    }
}
