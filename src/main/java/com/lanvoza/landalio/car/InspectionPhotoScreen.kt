package com.lanvoza.landalio.car

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.photo.InspectionPhotoViewModel
import com.lanvoza.R
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest.STAGE
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest.TAKE
import java.io.File

/** CUSTOM_1 and CUSTOM_2 are the optional takes; every other take is required (as the view model counts them). */
private val OPTIONAL_TAKES = setOf(TAKE.CUSTOM_1, TAKE.CUSTOM_2)

/**
 * The car photo inspection at pick-up (RENT) or return (RETURN): one row per take with its upload
 * state and a button that asks [onTakePhoto] for a picture. The action needs every required take
 * uploaded and no optional upload pending. At pick-up it closes the screen; at return it asks the
 * backend to end the rental (first with the location/overdue check, then confirmed), and
 * [onReturned] runs once the return succeeded.
 */
@Composable
fun InspectionPhotoScreen(
    viewModel: InspectionPhotoViewModel,
    stage: STAGE,
    onTakePhoto: (TAKE) -> Unit,
    onClose: () -> Unit,
    onReturned: () -> Unit,
) {
    val state by viewModel.uiState.collectAsState()
    BackHandler(onBack = onClose)

    val requiredDone = TAKE.values().filter { it !in OPTIONAL_TAKES }
        .all { state.requiredPhotos[it]?.isUploaded == true }
    val ready = requiredDone && state.allOptionalUploadsCompleted

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = stringResource(if (stage == STAGE.RETURN) R.string.inspection_title_return else R.string.inspection_title_rent),
            style = MaterialTheme.typography.headlineSmall,
        )
        Text(stringResource(R.string.inspection_hint))
        TAKE.values().forEach { take ->
            val photo = if (take in OPTIONAL_TAKES) state.optionalPhotos[take] else state.requiredPhotos[take]
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(take.value, style = MaterialTheme.typography.titleSmall)
                    Text(
                        stringResource(
                            when {
                                photo == null -> if (take in OPTIONAL_TAKES) R.string.inspection_optional else R.string.inspection_not_taken
                                photo.isUploaded -> R.string.inspection_uploaded
                                else -> R.string.inspection_uploading
                            }
                        )
                    )
                }
                TextButton(onClick = { onTakePhoto(take) }) {
                    Text(stringResource(if (photo == null) R.string.inspection_take_photo else R.string.inspection_retake))
                }
                // At return the photos stay; at pick-up a taken photo can be dropped again.
                if (photo != null && stage != STAGE.RETURN) {
                    TextButton(onClick = { viewModel.removePhoto(take) }) { Text(stringResource(R.string.inspection_remove)) }
                }
            }
        }
        Button(
            onClick = { if (stage == STAGE.RETURN) viewModel.submit(true) else onClose() },
            enabled = ready && !state.showLoading,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(stringResource(if (stage == STAGE.RETURN) R.string.inspection_return_car else R.string.inspection_done))
        }
        if (state.showLoading) CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
    }

    // The checked return: outside the return location both closing and confirming the message
    // confirm the return; when overdue only confirming does; otherwise it is confirmed at once.
    val result = state.returnTourResult
    var asked by remember(result) { mutableStateOf(false) }
    if (result != null && !asked) {
        when {
            !result.isInReturnLocation -> {
                val message = stringResource(
                    R.string.inspection_wrong_location, result.tenant.name, result.returnLocation?.name.orEmpty(), result.tenant.csPhone
                )
                AlertDialog(
                    onDismissRequest = { asked = true; viewModel.submit(false) },
                    text = { Text(message) },
                    confirmButton = { TextButton(onClick = { asked = true; viewModel.submit(false) }) { Text(stringResource(R.string.inspection_return_anyway)) } },
                )
            }
            result.isOverDue == true -> {
                val message = stringResource(
                    R.string.inspection_overdue, result.overdueTime?.days ?: 0, result.overdueTime?.hours ?: 0, (result.overdueFee ?: 0.0).toInt()
                )
                AlertDialog(
                    onDismissRequest = { },
                    text = { Text(message) },
                    confirmButton = { TextButton(onClick = { asked = true; viewModel.submit(false) }) { Text(stringResource(R.string.inspection_return_anyway)) } },
                )
            }
            else -> LaunchedEffect(result) { asked = true; viewModel.submit(false) }
        }
    }
    if (state.isReturnSuccess == true) {
        LaunchedEffect(Unit) { onReturned() }
    }
}

/**
 * The camera of an inspection activity (CalvaRiaActivity, ReturnInspectionActivity), registered
 * while the activity is built: the function returned takes a picture for a take, which is stored in
 * the cache, added to its take and uploaded at once. stage and viewModel are read when a picture comes.
 */
fun ComponentActivity.registerInspectionCamera(stage: () -> STAGE, viewModel: () -> InspectionPhotoViewModel): (TAKE) -> Unit {
    var pendingTake: TAKE? = null
    val takePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        val take = pendingTake ?: return@registerForActivityResult
        pendingTake = null
        bitmap ?: return@registerForActivityResult
        val file = File(cacheDir, "inspection_${stage().value}_${take.value}.jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        viewModel().addPhoto(take, Uri.fromFile(file), true, false)
        viewModel().startUpload(take)
    }
    return { take -> pendingTake = take; takePicture.launch(null) }
}
