/*
 * Renders the bottom action area of a photo step inside a padded box that sits above the
 * navigation bar. The first declared STAGE constant gets RentalNoticeList, which is wired directly
 * to onSubmit. Every other stage gets a centered checkbox row above EnabledButton, which receives
 * the current checkbox value together with onSubmit. The checkbox state is a MutableState owned by
 * the caller, so the tick is written straight back to the caller and survives this composable
 * leaving composition.
 */
package app.photo

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanvoza.R
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest.STAGE

@Composable
fun PhotoStepContent(
    stage: STAGE,
    onSubmit: () -> Unit,
    isChecked: MutableState<Boolean>
) {
    Box(modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp).navigationBarsPadding()) {
        when (stage) {
            // This depends on the declaration order of STAGE: if the constants are reordered, a
            // different stage gets the notice list.
            STAGE.values().first() -> RentalNoticeList(onSubmit)
            else -> Column {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 16.dp)
                        .clickable { isChecked.value = !isChecked.value },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(checked = isChecked.value, onCheckedChange = { isChecked.value = it })
                    Text(stringResource(R.string.general_label_uploadPhotos))
                }
                EnabledButton(isChecked.value, onSubmit)
            }
        }
    }
}
