/*
 * Lays out the photo section for one upload stage: a column that fills the available space, is
 * inset by the given padding and is centered horizontally.
 */
package app.photo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest.STAGE
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest.TAKE

@Composable
fun PhotoSectionContent(
    padding: PaddingValues,
    stage: STAGE,
    photos: Map<TAKE, String>,
    photoLabels: Map<TAKE, String>,
    onPhotoSelected: (TAKE) -> Unit,
    onPhotoRemoved: (TAKE) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(padding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The stage, both maps and both callbacks are passed on unchanged, so photos and
        // photoLabels share the same TAKE keys for lookups.
        UploadStageContent(stage, photos, photoLabels, onPhotoSelected, onPhotoRemoved)
    }
}
