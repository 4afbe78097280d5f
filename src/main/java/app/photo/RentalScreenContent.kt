/*
 * Picks one piece of the rental photo UI by index. Indices 0 to 2 show title texts, 3 shows the
 * notice list, 4 a small retake icon and 5 a centred add-photo icon. Any other value, negative
 * numbers included, shows the intro column with its description and illustration. paddingValues is
 * only applied in that fallback branch.
 */
package app.photo

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lanvoza.R
import androidx.compose.ui.layout.ContentScale.Companion

// Each index selects one of the content slots used by the rental photo screens.
@Composable
fun RentalScreenContent(index: Int, paddingValues: PaddingValues) {

    when (index) {

        0 -> {

            Text(
                text = stringResource(R.string.rental_page_title)
            )

        }

        1 -> {

            // Same title slot as 0 but with an explicit colour, shared with slot 2 and the retake
            // icon.
            Text(
                text = stringResource(R.string.add_photo_title),
                color = Color.c
            )

        }

        2 -> {

            Text(
                text = stringResource(R.string.check_location_title),
                color = Color.c
            )

        }

        // Delegates fully to RentalNoticeList, so this slot takes no padding or colour from here.
        3 -> RentalNoticeList()

        4 -> {

            // Fixed at 20dp so the icon keeps its size wherever the slot is placed.
            Icon(
                painter = painterResource(R.drawable.ic_p00176),
                contentDescription = "Retake Photo",
                modifier = Modifier.size(20.dp),
                tint = Color.c
            )

        }

        5 -> {

            // The Box fills the available space so the icon sits in the centre of whatever
            // container holds this slot.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {

                Icon(
                    painter = painterResource(R.drawable.spin_wheel_button),
                    contentDescription = "Add photo",
                    tint = Color.g
                )

            }

        }

        else -> {

            // Only this branch uses the caller's paddingValues, so indices 0 to 5 render without
            // them.
            Column(
                modifier = Modifier.padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Text(
                    text = stringResource(R.string.tour_rent_intro_desc_title),
                    modifier = Modifier.padding(24.dp),
                    textAlign = TextAlign.Center
                )

                // Stretches to the full width below the padded description text.
                Image(
                    painter = painterResource(R.drawable.ic_p00051),
                    contentDescription = "Car Inspection",
                    modifier = Modifier.fillMaxWidth(1f),
                    contentScale = Companion.c
                )

            }

        }

    }

}
