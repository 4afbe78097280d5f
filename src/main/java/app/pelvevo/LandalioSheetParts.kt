package app.pelvevo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanvoza.R

/** Pieces of the car booking sheet (LandalioScreens.kt) that the first commit calls and the tree lacks. */

@Composable
fun LoadingIndicator() {
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** The insurance a car booking can add (LUCKYBO, the one product); the chosen one is marked. */
@Composable
fun CarInsuranceSection(
    carInsuranceType: LandalioUiError?,
    selectCarInsurance: (LandalioUiError) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = stringResource(R.string.insurance_section_title), fontWeight = FontWeight.Bold)
        LandalioUiError.entries.forEach { type ->
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                RadioButton(selected = carInsuranceType == type, onClick = { selectCarInsurance(type) })
                Text(text = stringResource(R.string.insurance_luckybo_name))
            }
        }
    }
}

/** The agreement that the signature may be used on the rental contract. */
@Composable
fun AgreementCheckRow(
    modifier: Modifier,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(text = stringResource(R.string.car_agreement_e_signature), modifier = Modifier.weight(1f))
        Checkbox(checked = checked, onCheckedChange = onCheckedChange)
    }
}
