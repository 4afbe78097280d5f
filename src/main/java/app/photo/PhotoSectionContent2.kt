/*
 * Renders the photo-taking section: a box with either a placeholder or the live camera preview
 * overlaid by the captured image, followed by the action buttons. Capture runs in the caller's
 * scope through CaptureImageCoroutine, which writes photoUri and toggles isCapturing. Submitting
 * sets isUploading and passes takeType and the URI to onTake. The caller owns the MutableState
 * objects, so every step reads and writes the same shared state.
 */
package app.photo

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.parkinglot.StringCallback
import coil.compose.AsyncImage
import com.google.android.gms.internal.measurement.J2_2
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest
import androidx.compose.ui.layout.ContentScale.Companion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun PhotoSectionContent2(
    scope: CoroutineScope,
    context: Context,
    camera: StringCallback,
    onTake: (UploadTourRentPhotoRequest.TAKE, Uri) -> Unit,
    takeType: UploadTourRentPhotoRequest.TAKE,
    showPreview: Boolean,
    onRetake: () -> Unit,
    photoUri: MutableState<Uri?>,
    isUploading: MutableState<Boolean>,
    isCapturing: MutableState<Boolean>,
    paddingValues: PaddingValues
) {
    // The lambda is rebuilt only when scope, context or camera change. Each call starts its own
    // coroutine, so several taps start several captures.
    val captureImage: () -> Unit = remember(scope, context, camera) {
        {
            scope.launch {
                CaptureImageCoroutine(
                    context = context,
                    camera = camera,
                    isCapturing = isCapturing,
                    photoUri = photoUri
                ).capture()
            }
        }
    }
    val onTakeAction: () -> Unit = remember(
        onTake,
        takeType
    ) {
        {
            // With no captured URI, nothing happens and isUploading is left untouched.
            photoUri.value?.let { uri ->
                isUploading.value = true
                onTake(takeType, uri)
            }
        }
    }
    Column(
        modifier = Modifier.padding(paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = J2_2.P(Modifier)) {
            // When showPreview is false, neither the camera nor any captured image is shown, only
            // the placeholder wired to onRetake.
            if (!showPreview) {
                PhotoPlaceholder(
                    Modifier
                        .fillMaxSize()
                        .padding(horizontal = 24.dp),
                    onRetake
                )
            } else {
                CameraPreview(Modifier.fillMaxSize(), camera)
                // The image is drawn after the preview in the same Box, so a captured photo covers
                // the live preview until photoUri is cleared.
                photoUri.value?.let { uri ->
                    AsyncImage(
                        model = uri,
                        contentDescription = "Captured Image",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = Companion.a
                    )
                }
            }
        }
        // Several flags come from photoUri alone. When it is null, isCaptured and
        // isUploadApiRunning are false and isTaking is true. After a capture, all three flip.
        // Retake sets photoUri to null, which returns the buttons to the taking state.
        ActionButtons(
            isCaptured = photoUri.value != null,
            uploading = isUploading.value,
            isTaking = photoUri.value == null,
            isTaken = isCapturing.value,
            isUploadApiRunning = photoUri.value!=null,
            isUploadApiSuccess = false,
            onTake = captureImage,
            onRetry = onTakeAction,
            onRetake = {
                photoUri.value = null
            },
            onTryAgain = {}
        )
    }
}
