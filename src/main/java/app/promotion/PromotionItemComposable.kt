/*
 * Draws one promotion row. A type badge and a fixed-height divider sit on the left. Beside them is
 * a full-width text column with the title, an optional label, an optional date line and the
 * description. Null values for label or dateMessage remove their lines entirely instead of leaving
 * blank space.
 */
package app.promotion

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.lanvoza.R
import androidx.compose.ui.res.painterResource
import app.util.PromotionTypeBadge
import app.util.SubtitleText

@Composable
fun PromotionItemComposable(
    leading: PromotionType,
    title: String,
    label: String?,
    dateMessage: String?,
    description: String,
) {
    // The 12dp spacing applies between the badge, the divider and the text column alike.
    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PromotionTypeBadge(promotionType = leading)
        // The divider has a fixed height of 62dp rather than matching the column, so a tall text
        // column extends past it.
        VerticalDivider(
            modifier = Modifier.height(62.dp),
            thickness = 2.dp,
        )
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleSmall,
            )
            // A null label emits no composable, so the 4dp column spacing is not spent on an empty
            // line.
            label?.let {
                SubtitleText(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = it,
                )
            }
            // The date line appears only when dateMessage is non-null; an empty string would still
            // show the icon.
            dateMessage?.let { date ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_alarm_24),
                        contentDescription = "兌換時間",
                        modifier = Modifier
                            .size(13.dp),
                    )
                    // The date text is capped at two lines so a long message cannot push the
                    // description far down.
                    Text(
                        text = date,
                        maxLines = 2,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // The description has no maxLines limit and is drawn at normal weight, unlike the
            // title style.
            Text(
                text = description,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
