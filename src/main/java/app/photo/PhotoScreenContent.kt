/*
 * Lays out the photo inspection screen as a column: a camera area, then the take grid, then the
 * action buttons. When the camera is ready, the live preview is drawn with any captured image
 * stacked over it; otherwise a settings screen with an add-photo action takes its place. Button
 * enablement is recomputed on each recomposition from capturedImageUri, selectedTakeState and
 * takeStates. The click handlers are built over those same MutableState holders, so values they
 * write drive the next recomposition.
 */
package app.photo

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.callbacks2.CameraController
import app.promotion.ActionCallback
import app.payment.PaymentActionLambda
import coil.compose.AsyncImage
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest
import kotlinx.coroutines.CoroutineScope

@Composable
fun PhotoScreenContent(
    paddingValues: PaddingValues,
    takeStates: Map<UploadTourRentPhotoRequest.TAKE, InspectionPhotoState>,
    takes: List<UploadTourRentPhotoRequest.TAKE>,
    coroutineScope: CoroutineScope,
    context: Context,
    cameraController: CameraController,
    onTakeSelected: (UploadTourRentPhotoRequest.TAKE, Uri) -> Unit,
    onRetake: (UploadTourRentPhotoRequest.TAKE, Uri) -> Unit,
    onTakeUpload: (UploadTourRentPhotoRequest.TAKE) -> Unit,
    onConfirm: () -> Unit,
    isCameraReady: Boolean,
    onAddPhoto: () -> Unit,
    capturedImageUri: MutableState<Uri?>,
    selectedTakeState: MutableState<UploadTourRentPhotoRequest.TAKE>,
    uploadError: MutableState<Boolean>,
    isUploading: MutableState<Boolean>,
    isSubmitting: MutableState<Boolean>,
) {
    Column(
        modifier = Modifier.padding(paddingValues),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // weight(1f) gives this area all the height left after the grid and buttons are measured.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.Center,
        ) {
            if (isCameraReady) {
                CameraPreview(
                    modifier = Modifier.fillMaxSize(),
                    cameraController = cameraController,
                )
                // Drawn after the preview in the same Box, so the captured image covers the live
                // feed until capturedImageUri is cleared.
                capturedImageUri.value?.let { uri ->
                    AsyncImage(
                        model = uri,
                        contentDescription = "Captured Image",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
            } else {
                PhoneSettingsScreen(
                    modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp),
                    onAddPhoto = onAddPhoto,
                )
            }
        }

        val mappedTakeStates = takeStates.mapValues { it.value.uri }
        // Keyed only on takeStates; the MutableState arguments are the same holders across
        // recompositions, so changes to their values do not rebuild the callback.
        val onTakeSelectedUi = remember(takeStates) {
            ActionCallback(
                takeStates,
                capturedImageUri,
                selectedTakeState,
                uploadError,
                2,
            )
        }

        PhotoGrid(
            modifier = Modifier
                .background(Color.Black)
                .padding(top = 12.dp),
            takeStates = mappedTakeStates,
            selectedTake = selectedTakeState.value,
            takes = takes,
            onTakeSelected = onTakeSelectedUi,
        )

        // A take missing from takeStates yields null, which is not false, so retake stays disabled
        // for it.
        val canRetake = capturedImageUri.value != null && takeStates[selectedTakeState.value]?.isConfirmed == false
        // Capture and upload are never enabled together: exactly one is, depending on whether an
        // image is currently shown.
        val canCapture = capturedImageUri.value == null
        val canUpload = capturedImageUri.value != null
        // Every take needs an entry and all entries must be confirmed; for example, 4 takes with 3
        // confirmed entries stays disabled. With no takes and no entries it is enabled, since
        // all() on an empty map is true.
        val canConfirm = takeStates.size == takes.size && takeStates.all { it.value.isConfirmed }

        // isSubmitting is passed in but is not a key; it is also the value ActionButtons receives
        // as isCapturing.
        val onCaptureUi = remember(coroutineScope, context, cameraController, onTakeSelected) {
            DataManager(
                coroutineScope,
                context,
                cameraController,
                isSubmitting,
                onTakeSelected,
                selectedTakeState,
                capturedImageUri,
            )
        }
        val onRetakeUi = remember(onRetake, takes, takeStates) {
            PhotoSelectAction(
                onRetake,
                takes,
                isUploading,
                selectedTakeState,
                capturedImageUri,
                takeStates,
            )
        }
        val onTakeUploadUi = remember(onTakeUpload) {
            PaymentActionLambda(
                onTakeUpload,
                selectedTakeState,
                capturedImageUri,
                8,
            )
        }

        ActionButtons(
            isRetakeEnabled = canRetake,
            isUploading = isUploading.value,
            isCaptureEnabled = canCapture,
            isCapturing = isSubmitting.value,
            isUploadEnabled = canUpload,
            isConfirmEnabled = canConfirm,
            onCapture = onCaptureUi,
            onRetake = onRetakeUi,
            onTakeUpload = onTakeUploadUi,
            onConfirm = onConfirm,
        )
    }
}
