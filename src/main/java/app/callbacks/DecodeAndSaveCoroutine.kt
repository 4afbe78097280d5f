/*
 * Decodes a captured camera image on the Default dispatcher, rotates it by the frame's rotation,
 * then scales and saves it through the presenter and reports the outcome. `use` closes the image
 * even when decoding fails.
 */
package app.callbacks

import app.callbacks2.CameraImageProxy
import app.imaging.bitmapRotation
import app.imaging.decodeBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CameraImageProxy.decodeAndSave(presenter: CameraCapturePresenter) {
    use { image ->
        val bitmap = withContext(Dispatchers.Default) {
            image.decodeBitmap()
        } ?: throw IllegalStateException("Can't decode image")
        val rotation = image.imageInfo.rotationDegrees
        // rotate original
        val bitmapRotate = withContext(Dispatchers.IO) {
            bitmap.bitmapRotation(rotation)
        }
        // Scaling may recycle bitmapRotate, so only bitmapScaled is used after this point.
        val bitmapScaled = presenter.scaleBitmap(bitmapRotate)
        val saved = presenter.saveBitmap(bitmapScaled)
        presenter.onPhotoTaken(saved, presenter.targetOption, bitmapScaled)
    }
}
