/*
 * Maps an integer kind to a single composable in Render, using a `when`: an image, a styled text,
 * an icon, a text with a phone link, or an image above a text. Each branch reads its drawable or
 * string from resources while it is being composed. The companion object builds one shared
 * instance for each kind from 0 to 15, so callers take a ready-made value and call Render inside
 * their own composition. Nothing changes after construction, so one instance can be rendered any
 * number of times.
 */
package app.parking

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import com.lanvoza.R

// Renders one fixed piece of alert content; kind selects which.
class AlertContent(
    private val kind: Int,
) {
    /**
     * Render adds no node at all for a kind outside 0 to 14, because the else branch is empty. For
     * example, kind 15 (emptyPreview) leaves the layout unchanged.
     */
    @Composable
    fun Render() {
        when (kind) {
            // Kind 0 stretches the image bounds to the full width of the parent. The content
            // description is the text read by accessibility services.
            0 -> Image(
                painter = painterResource(R.drawable.img_trunk_warning),
                contentDescription = "Trunk Opening Warning",
                modifier = Modifier.fillMaxWidth(),
            )
            // Kinds 1, 3, 7 and 14 each repeat the same title style inline: light neutral colour,
            // 18 sp, semibold, centred. Changing one of them leaves the others as they are.
            1 -> Text(
                text = stringResource(R.string.key_trunk_open_title),
                color = ColorPalette.neutralLight,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
            // Kind 2 uses the same drawable as kind 0 and differs only in its content description.
            2 -> Image(
                painter = painterResource(R.drawable.img_trunk_warning),
                contentDescription = "Protection Mode Warning",
                modifier = Modifier.fillMaxWidth(),
            )
            3 -> Text(
                text = stringResource(R.string.key_protection_mode_title),
                color = ColorPalette.neutralLight,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
            // Kind 4 uses 16 sp type with a 24 sp line height, which leaves 8 sp of extra spacing
            // on each line. It sets no colour, so it takes the default from its surroundings.
            4 -> Text(
                text = stringResource(R.string.key_protection_mode_description),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 16.sp,
                lineHeight = 24.sp,
            )
            5 -> {
                // The string is built as prefix, linked phone label, suffix. Only the middle span
                // carries the tel URL, so tapping the prefix or suffix does nothing.
                val text = buildAnnotatedString {
                    append(stringResource(R.string.key_contact_prefix))
                    // The blue, underlined style is given only as the link's normal style. No
                    // focused, hovered or pressed style is set.
                    withLink(
                        LinkAnnotation.Url(
                            "tel:0123456789",
                            TextLinkStyles(
                                SpanStyle(
                                    color = ColorPalette.accentBlue,
                                    textDecoration = TextDecoration.Underline,
                                ),
                            ),
                        ),
                    ) {
                        append(stringResource(R.string.key_contact_phone))
                    }
                    append(stringResource(R.string.key_contact_suffix))
                }
                // There is no fillMaxWidth here, so the centring applies within the text's own
                // width. It only shows when the string wraps onto several lines.
                Text(
                    text = text,
                    textAlign = TextAlign.Center,
                )
            }
            6 -> Image(
                painter = painterResource(R.drawable.img_physical_trunk_button),
                contentDescription = "Physical open trunk button alert",
                modifier = Modifier.fillMaxWidth(),
            )
            7 -> Text(
                text = stringResource(R.string.key_trunk_open_failed),
                color = ColorPalette.neutralLight,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
            // Kind 8 sets no style at all, so it falls back to the text style of its surroundings.
            8 -> Text(
                text = stringResource(R.string.key_trunk_button_hint),
            )
            // Kind 9 uses a white-tinted drawable, while kind 11 below uses the Material Close
            // vector tinted black.
            9 -> Icon(
                painter = painterResource(R.drawable.ic_close_white),
                contentDescription = "Close Icon",
                tint = Color.White,
            )
            10 -> {
                // Kind 10 is the only kind that lays out two children. The column centres the
                // image horizontally, and the 16 dp top padding on the text spaces it below the
                // image.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        painter = painterResource(R.drawable.img_protection_hint),
                        contentDescription = "Protection Hint",
                    )
                    Text(
                        text = stringResource(R.string.key_protection_hint),
                        modifier = Modifier.padding(top = 16.dp),
                        color = ColorPalette.neutralLight,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            11 -> Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Close Snackbar",
                tint = Color.Black,
            )
            // Kind 12 is the only icon given a fixed size, 24 dp square.
            12 -> Icon(
                painter = painterResource(R.drawable.ic_more_info),
                contentDescription = "More Info",
                modifier = Modifier.size(24.dp),
                tint = Color.White,
            )
            // Kind 13 draws exactly what kind 0 draws: the same drawable and the same content
            // description.
            13 -> Image(
                painter = painterResource(R.drawable.img_trunk_warning),
                contentDescription = "Trunk Opening Warning",
                modifier = Modifier.fillMaxWidth(),
            )
            14 -> Text(
                text = stringResource(R.string.key_trunk_close_reminder),
                color = ColorPalette.neutralLight,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
            )
            else -> { }
        }
    }

    /**
     * Each property fixes one kind. Render reads only the kind number, so check the matching
     * branch to see what a property actually draws.
     */
    companion object {
        val trunkWarning = AlertContent(0)
        val titleText = AlertContent(1)
        val protectionModeWarning = AlertContent(2)
        val errorTitle = AlertContent(3)
        val descriptionText = AlertContent(4)
        val telContactLink = AlertContent(5)
        val physicalTrunkAlert = AlertContent(6)
        val errorMessage = AlertContent(7)
        val plainText = AlertContent(8)
        val closeIcon = AlertContent(9)
        val protectionHintBlock = AlertContent(10)
        val closeSnackbar = AlertContent(11)
        val moreInfoIcon = AlertContent(12)
        val trunkWarningRepeat = AlertContent(13)
        val errorTitleRepeat = AlertContent(14)
        /**
         * Kind 15 falls through to the empty else branch and renders nothing.
         */
        val emptyPreview = AlertContent(15)
    }
}
