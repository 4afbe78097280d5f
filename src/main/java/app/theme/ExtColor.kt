package app.theme

import androidx.compose.ui.graphics.Color

/** The promotions page's extra colours: muted text and the code field's outline. */
object ExtColor {
    val vista_blue = Color(0xFF7A8CA8)
    val outline = Color(0xFFC6C6C6)
}
