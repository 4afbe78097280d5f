/*
 * Draws one of several Compose layouts chosen by caseIndex, using title as the data. Cases 0 to 3
 * and 5 show title as text, case 4 loads it as an image, case 6 reads only whether it is null, and
 * any other index shows it in DocumentText. Callers must pass a non-null title for the text cases,
 * and PaddingValues as scope for the fallback.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import coil.compose.AsyncImage

// Composable bodies selected by caseIndex, each built around the captured title.
class ReturnPhotoContent(
    private val title: String?,
    private val caseIndex: Int,
) {

    /**
     * scope is read only by the else branch; the other cases ignore it.
     */
    @Composable
    fun render(scope: Any?) {
        // Indexes 0 to 6 each have their own branch, and any other value, negative ones included,
        // reaches else.
        when (caseIndex) {
            0 -> {
                // title!! throws NullPointerException when title is null, so this case needs a
                // non-null title.
                Text(title!!)
            }
            1 -> {
                Text(title!!)
            }
            2 -> {
                // Cases 2 and 3 differ from 0 and 1 only by the emphasis color.
                Text(title!!, color = AppColors.emphasisText)
            }
            3 -> {
                Text(title!!, color = AppColors.emphasisText)
            }
            4 -> {
                // Padding comes before size, so the image is a 50 dp cropped square inside a 58 dp
                // footprint (4 + 50 + 4).
                AsyncImage(
                    model = title,
                    contentDescription = "Last Return Photo Image",
                    modifier = Modifier
                        .padding(4.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .size(50.dp),
                    contentScale = ContentScale.Crop,
                )
            }
            5 -> {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Color.Unspecified turns off tinting, so the drawable keeps its own colors.
                    Icon(
                        painterResource(2131231676),
                        "Warning Tag",
                        tint = Color.Unspecified,
                    )
                    Text(
                        title!!,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
            6 -> {
                // A null title is valid here: it picks the first resource, and any non-null title
                // picks the second.
                val text = if (title == null) {
                    stringResource(2131953431)
                } else {
                    stringResource(2131953423)
                }
                // Text and Icon have no wrapping layout, so the caller's layout places them.
                Text(text, fontWeight = FontWeight.SemiBold)
                Icon(painterResource(2131231376), "Navigation Next Icon")
            }
            else -> {
                // The cast fails when scope is null or is not PaddingValues.
                val padding = scope as PaddingValues
                Column {
                    HorizontalDivider()
                    // Padding comes before verticalScroll, so the inset stays fixed outside the
                    // scrolling area.
                    DocumentText(
                        Modifier
                            .padding(padding)
                            .fillMaxWidth()
                            .verticalScroll(rememberScrollState()),
                        title,
                    )
                }
            }
        }
    }
}
