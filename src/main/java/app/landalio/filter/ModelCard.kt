/*
 * Draws one row of the model list: a 52 by 32 dp picture, then the model name, bold when
 * isSelected. When hasPhoto is false, a bundled drawable is shown. Otherwise Coil loads
 * model.photo asynchronously. The caller decides hasPhoto, and this function does not check
 * whether model.photo holds anything.
 */
package app.landalio.filter

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.lanvoza.R
import com.lanvoza.model.domain.landalio.LandalioVehicleModel

@Composable
fun ModelCard(
    model: LandalioVehicleModel,
    isSelected: Boolean,
    hasPhoto: Boolean
) {
    Row(
        modifier = Modifier.padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (!hasPhoto) {
            Image(
                painter = painterResource(id = R.drawable.car_scooter),
                contentDescription = "Model",
                modifier = Modifier.size(52.dp, 32.dp),
            )
        } else {
            // Crop keeps the aspect ratio and fills the box: a 400 by 300 photo scales by
            // max(52/400, 32/300) = 0.13 to 52 by 39 dp, and is then cut to 32 dp high.
            AsyncImage(
                model = model.photo,
                contentDescription = "Model",
                modifier = Modifier.size(52.dp, 32.dp),
                contentScale = ContentScale.Crop,
            )
        }

        // fillMaxWidth gives the name the rest of the row after the picture and the 12 dp gap.
        Text(
            text = model.model,
            modifier = Modifier.fillMaxWidth(),
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
