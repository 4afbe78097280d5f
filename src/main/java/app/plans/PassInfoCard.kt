/*
 * Draws a card that places a faded drawable behind a title and a description, composed when the
 * instance is invoked. A Box fills the available space with 8dp of side padding. The image is
 * aligned to the Box's end edge and the text column to its start edge, both centred vertically, so
 * the text sits at the left and the image at the right.
 */
package app.plans

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class PassInfoCard(
    @DrawableRes private val imageRes: Int,
    private val title: String,
    private val description: String
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        Box(
            Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The image is drawn first, so the text column paints over it; alpha 0.3 keeps the
            // image dim behind any overlapping text.
            Image(
                painter = painterResource(imageRes),
                contentDescription = "Info background image",
                modifier = Modifier.align(Alignment.CenterEnd),
                alpha = 0.3f
            )
            Column(
                modifier = Modifier.align(Alignment.CenterStart),
                verticalArrangement = Arrangement.spacedBy(3.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.labelMedium.copy(
                        fontWeight = FontWeight.SemiBold
                    )
                )
                Text(
                    text = description,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
