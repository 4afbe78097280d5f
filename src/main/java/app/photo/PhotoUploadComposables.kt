/*
 * Runs the inspection photo upload screen. PhotoUploadScreen collects uiState from the view model
 * and requests photo permission once on entry, finishing the activity if it is refused. Back
 * presses and the top bar's back action both open a cancel dialog. PhotoGrid owns the local UI
 * state (selected side, pending photo, hint and guide flags, retake dialog) and hands it to
 * PhotoUploadContent inside a Scaffold. New photos go to startUpload, removals go to minusPhoto
 * and retakes go to retakePhoto. A submit request combined with allRequiredUploadsCompleted either
 * leaves through onDismiss or shows a waiting toast.
 */
package app.photo

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest.TAKE
import app.theme.AppTheme
import app.util.PhotoHeaderBuilder
import app.util.ToastMessage
import app.util.findActivity
import app.util.rememberPhotoPermissionState

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun PhotoUploadScreen(
    viewModel: InspectionPhotoViewModel = hiltViewModel(),
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val state by viewModel.uiState.collectAsState()
    // The hard cast requires the screen to be hosted in an Activity; that reference is what gets
    // finished when permission is refused.
    val activity = LocalContext.current.findActivity() as Activity
    // This flag is set by onConfirmSubmission and marks a pending submit request; it drives the
    // toast and the exit effect rather than a dialog.
    var showCancelDialog by remember { mutableStateOf(false) }
    var showConfirmDialog by remember { mutableStateOf(false) }

    val permissionState = rememberPhotoPermissionState { granted ->
        if (!granted) activity.finish()
    }

    // Keyed on Unit, so the request runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        permissionState.launchPermissionRequest()
    }

    // Leaves the screen once a submission was requested and every upload has finished
    LaunchedEffect(showCancelDialog && state.allRequiredUploadsCompleted) {
        // The effect also reruns when the key turns false, so the condition is checked again. For
        // example, after a submit request the key flips from false to true when the last upload
        // completes, and only then is onDismiss called.
        if (showCancelDialog && state.allRequiredUploadsCompleted) onDismiss()
    }

    // The toast shows for as long as a submit is pending and uploads are unfinished.
    if (showCancelDialog && !state.allRequiredUploadsCompleted) {
        ToastMessage(stringResource(2131953245))
    }

    // Back never leaves directly; it always goes through CancelDialog.
    BackHandler { showConfirmDialog = true }

    if (showConfirmDialog) {
        // Confirming hands control to the caller's onConfirm without resetting showConfirmDialog.
        CancelDialog(
            onDismiss = { showConfirmDialog = false },
            onConfirm = { onConfirm() }
        )
    }

    PhotoGrid(
        photos = state.requiredPhotos,
        isPermissionGranted = permissionState.status.isGranted,
        onCancel = { showConfirmDialog = true },
        onRequestPermission = { permissionState.launchPermissionRequest() },
        onPhotoSelected = { take, photo -> viewModel.startUpload(take, photo) },
        onPhotoRemoved = viewModel::minusPhoto,
        onRetake = { take, photo -> viewModel.retakePhoto(take, photo) },
        onConfirmSubmission = { showCancelDialog = true }
    )
}

@Composable
fun PhotoGrid(
    photos: Map<TAKE, String>,
    isPermissionGranted: Boolean,
    onCancel: () -> Unit,
    onRequestPermission: () -> Unit,
    onPhotoSelected: (TAKE, Uri) -> Unit,
    onPhotoRemoved: (TAKE) -> Unit,
    onRetake: (TAKE, Uri) -> Unit,
    onConfirmSubmission: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Remembered once, so the top bar and the content share a single header state.
    val headerState = remember { PhotoHeaderBuilder(6).build() }
    val showPhotoGuide = remember { mutableStateOf(true) }
    val showPhotoHint = remember { mutableStateOf(true) }
    val pendingPhoto = remember { mutableStateOf<Uri?>(null) }
    val selectedItem = remember { mutableStateOf(TAKE.FRONT_LEFT) }
    // The order of this list is the order in which the next empty side is picked.
    val baseGridItems = remember {
        listOf(
            TAKE.FRONT_LEFT,
            TAKE.FRONT_RIGHT,
            TAKE.BACK_RIGHT,
            TAKE.BACK_LEFT
        )
    }
    // This flag is separate from the screen-level one and is passed down so PhotoUploadContent can
    // open the retake dialog.
    val showConfirmDialog = remember { mutableStateOf(false) }

    if (showConfirmDialog.value) {
        // If pendingPhoto is null, no retake is sent, but the selection still advances. Example:
        // with FRONT_LEFT and FRONT_RIGHT present in photos, the selection moves to BACK_RIGHT;
        // with all four present, it stays put.
        ConfirmDialog(
            onConfirm = {
                pendingPhoto.value?.let { photo -> onRetake(selectedItem.value, photo) }
                // Move on to the next side that has no photo yet
                selectedItem.value = baseGridItems.firstOrNull { !photos.containsKey(it) } ?: selectedItem.value
                showConfirmDialog.value = false
            },
            onDismiss = { showConfirmDialog.value = false }
        )
    }

    Scaffold(
        topBar = { PhotoUploadTopBar(onBack = onCancel, headerState = headerState) },
        content = { padding ->
            PhotoUploadContent(
                padding = padding,
                photos = photos,
                takes = baseGridItems,
                scope = scope,
                context = context,
                headerState = headerState,
                onPhotoSelected = onPhotoSelected,
                onRetake = onRetake,
                onPhotoRemoved = onPhotoRemoved,
                onConfirmSubmission = onConfirmSubmission,
                isPermissionGranted = isPermissionGranted,
                onRequestPermission = onRequestPermission,
                pendingPhoto = pendingPhoto,
                selectedItem = selectedItem,
                showConfirmDialog = showConfirmDialog,
                showPhotoHint = showPhotoHint,
                showPhotoGuide = showPhotoGuide
            )
        }
    )
}

@Composable
fun CancelDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // Wraps CancelButton in the app theme so the dialog is styled even outside a themed parent.
    AppTheme.Theme { CancelButton(onDismiss = onDismiss, onConfirm = onConfirm) }
}

@Composable
fun ConfirmDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Same themed wrapper as CancelDialog, around ConfirmButton; the arguments are named, so their
    // order here does not matter.
    AppTheme.Theme { ConfirmButton(onDismiss = onDismiss, onConfirm = onConfirm) }
}
