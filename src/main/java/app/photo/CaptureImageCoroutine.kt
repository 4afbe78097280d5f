/*
 * Captures one photo into a new temporary PNG in the app's "/image" output directory and publishes
 * the saved URI to Compose state. capture() first sets isCapturing to false, then creates the file
 * and passes it with the camera callback to DynamiteLoader.executeSuspending. On success it stores
 * savedUri in photoUri. Any failure is logged and shown as a toast, and isCapturing is set back to
 * true in finally on every path.
 */
package app.photo

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.parkinglot.StringCallback
import app.common.CallbackLambdas
import app.core.Logger
import app.data.CaptureOutputFile
import app.loader.DynamiteLoader
import app.support2.UiUtils
import app.util.StorageUtils
import java.io.File

class CaptureImageCoroutine(
    private val context: Context,
    private val camera: StringCallback,
    private val isCapturing: MutableState<Boolean>,
    private val photoUri: MutableState<Uri?>
) {
    suspend fun capture() {
        isCapturing.value = false
        try {
            val outputDirectoryFile = StorageUtils.getOutputDirectory(context, "/image")
            val inspectionImageFile = outputDirectoryFile?.run {
                File.createTempFile("temp-rental-car_", ".png", this)
            } ?: throw IllegalStateException("Can not create temp file")
            val capturedImage = DynamiteLoader.executeSuspending(
                camera,
                CaptureOutputFile(inspectionImageFile),
                CallbackLambdas(25)
            )
            Logger.debug("image capture success, uri: ${capturedImage.savedUri}")
            photoUri.value = capturedImage.savedUri
        } catch (e: Throwable) {
            Logger.error(e, "image capture fail")
            UiUtils.showToast(context, "Image capture fail")
        } finally {
            isCapturing.value = true
        }
    }
}
