package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The app's Compose theme: Material 3 in the brand green (ColorPalette), light by default. The
 * content is drawn with grayDark as its content colour.
 */
object AppTheme {

    private fun palette(value: Long) = Color(value.toULong())

    /** Light scheme: green primary, emerald secondary, white surfaces with grayDark text. */
    @JvmField
    val lightColors: ColorScheme = lightColorScheme(
        primary = palette(ColorPalette.green),
        secondary = palette(ColorPalette.emerald),
        background = Color.White,
        onBackground = palette(ColorPalette.grayDark),
        surface = Color.White,
        onSurface = palette(ColorPalette.grayDark),
        surfaceContainer = Color.White,
        surfaceContainerHigh = Color.White,
        surfaceContainerLow = Color.White,
    )

    /** Dark scheme: the Material dark defaults with the green primary on black surfaces. */
    @JvmField
    val darkColors: ColorScheme = darkColorScheme(
        primary = palette(ColorPalette.green),
        background = Color.Black,
        surface = Color.Black,
        surfaceTint = palette(ColorPalette.green),
    )

    /** Spacing used around and between the app's Compose content. */
    class Paddings(val layout: Dp = 16.dp, val medium: Dp = 12.dp, val small: Dp = 8.dp)

    @JvmField
    val paddings = Paddings()

    /** The car receipt's theme: the colours of its buttons. */
    object VT2296Theme {
        val contract = app.receipt.Contract(content = palette(ColorPalette.grayDark), accent = palette(ColorPalette.green))
    }

    @Composable
    @JvmStatic
    fun Theme(darkTheme: Boolean = false, content: @Composable () -> Unit) {
        MaterialTheme(colorScheme = if (darkTheme) darkColors else lightColors) {
            CompositionLocalProvider(LocalContentColor provides palette(ColorPalette.grayDark)) {
                content()
            }
        }
    }

    /** Lets Kotlin callers write AppTheme { ... }. */
    @Composable
    operator fun invoke(darkTheme: Boolean = false, content: @Composable () -> Unit) {
        Theme(darkTheme, content)
    }
}
