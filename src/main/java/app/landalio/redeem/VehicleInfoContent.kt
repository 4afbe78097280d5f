/*
 * Lays out one vehicle's details in a padded column: the id, an optional odometer line, an icon
 * row, the manufacturing year and an optional color. Below them sit two equal-width buttons that
 * forward clicks to the callbacks passed in.
 */
package app.landalio.redeem

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanvoza.model.domain.landalio.LandalioRedeemResult

class VehicleInfoContent(
    private val vehicle: LandalioRedeemResult.Vehicle,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
) {

    /**
     * All text comes from vehicle fields or string resources formatted with those fields; nothing
     * is remembered between recompositions.
     */
    @Composable
    fun Content() {
        Column(
            modifier = Modifier
                .padding(horizontal = 48.dp)
                .padding(bottom = 32.dp)
        ) {
            Text(
                text = vehicle.vehicleId,
                modifier = Modifier.padding(vertical = 4.dp),
                fontSize = 26.sp,
            )

            // A null displayTotalOdo omits this line, and the value is otherwise formatted into
            // the string resource.
            vehicle.scooter.displayTotalOdo?.let {
                Text(
                    text = stringResource(id = 2131952530, it),
                    fontSize = 16.sp,
                )
            }

            Row(
                modifier = Modifier.padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(id = 2131231417),
                    contentDescription = "Car Info Leading Icon",
                    modifier = Modifier.size(24.dp),
                )
                Text(
                    text = stringResource(id = 2131953342),
                    fontSize = 16.sp,
                )
            }

            // The 40dp horizontal padding indents this line beyond the column's own 48dp.
            Text(
                text = stringResource(id = 2131952866, vehicle.scooter.manufacturingYear),
                modifier = Modifier
                    .padding(horizontal = 40.dp)
                    .padding(top = 12.dp),
                fontSize = 16.sp,
            )

            // A null color omits the line entirely.
            vehicle.color?.let {
                Text(
                    text = stringResource(id = 2131952864, it),
                    modifier = Modifier
                        .padding(horizontal = 40.dp)
                        .padding(top = 12.dp),
                    fontSize = 16.sp,
                )
            }

            // Both buttons use weight(1f), so they split the row width equally, with 8dp between
            // them.
            Row(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Created with enabled false, so this button does not deliver clicks to
                // onPrimaryClick.
                OutlinedButton(
                    onClick = onPrimaryClick,
                    modifier = Modifier.weight(1f),
                    enabled = false,
                    border = BorderStroke(1.dp, colorResource(id = 2131099683)),
                    contentPadding = PaddingValues(vertical = 16.dp),
                ) {
                    PrimaryButtonLabel()
                }
                // This is the only button here that reacts to clicks, and it calls
                // onSecondaryClick.
                Button(
                    onClick = onSecondaryClick,
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(vertical = 16.dp),
                ) {
                    SecondaryButtonLabel()
                }
            }
        }
    }
}
