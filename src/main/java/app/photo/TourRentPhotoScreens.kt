/*
 * Composes the tour rent photo screen in two layers. The outer composable resolves the hosting
 * activity, the fragment result callback and camera permission. The inner scaffold owns the
 * capture state that its top bar and photo section share. Permission is requested once on entry.
 * Its outcome flows down as a Boolean together with a lambda that asks again.
 */
package app.photo

import android.app.Activity
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest

object TourRentPhotoScreens {
    @Composable
    fun TourRentPhotoContent(fragment: ReturnMapFragment, onClose: () -> Unit, take: UploadTourRentPhotoRequest.TAKE) {
        val context = LocalContext.current
        val activity = context.findActivity() as Activity
        val callback = remember(activity) { activity.onReturn() }
        val permissionState = rememberCameraPermissionState(callback)

        // Keyed on Unit, so the request launches on the first composition only, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            permissionState.launchRequest()
        }

        // Only the Granted status counts; every other status is passed down as false.
        val hasCameraPermission = permissionState.state.value == CameraPermissionStatus.Granted

        // Remembered so the scaffold gets the same lambda instance across recompositions while
        // permissionState is unchanged. It is passed on under the parameter name permissionState.
        val launchRequest = remember(permissionState) { { permissionState.launchRequest() } }

        // Rebuilt only when fragment or onClose changes.
        val onResult = remember(fragment, onClose) { fragment.onReturnOk(onClose) }

        TourRentPhotoScaffold(
            take = take,
            hasCameraPermission = hasCameraPermission,
            onReturn = onClose,
            permissionState = launchRequest,
            onResult = onResult
        )
    }

    @Composable
    fun TourRentPhotoScaffold(
        take: UploadTourRentPhotoRequest.TAKE,
        hasCameraPermission: Boolean,
        onReturn: () -> Unit,
        permissionState: () -> Unit,
        onResult: (Uri, UploadTourRentPhotoRequest.TAKE) -> Unit
    ) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // Remembered, so the top bar and the photo section act on one shared capture use case that
        // survives recomposition.
        val imageCapture = remember { ImageCapture.Builder().build() }
        // These three states start as loading, in preview and no captured image. They are handed
        // down as MutableState so the photo section can change them.
        val isCaptureLoading = remember { mutableStateOf(true) }
        val isInPreview = remember { mutableStateOf(true) }
        val capturedImageUri = remember { mutableStateOf<Uri?>(null) }
        Scaffold(
            topBar = {
                PhotoScreenScaffold(
                    onReturn = onReturn,
                    imageCapture = imageCapture
                )
            },
            content = {
                PhotoSectionContent(
                    scope = scope,
                    context = context,
                    imageCapture = imageCapture,
                    onResult = onResult,
                    take = take,
                    isCaptureLoading = isCaptureLoading,
                    capturedImageUri = capturedImageUri,
                    isInPreview = isInPreview,
                    hasCameraPermission = hasCameraPermission,
                    permissionState = permissionState,
                )
            },
        )
    }
}
