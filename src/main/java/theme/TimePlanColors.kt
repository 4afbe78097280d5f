package theme

import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette

/** Colours of the ride-plans tab (app.core2.TimePlanComponents), taken from the app's palette. */
val TextPrimary: Color = ColorPalette.neutralDark
val Highlight: Color = ColorPalette.accentCoral
val LinkColor: Color = ColorPalette.accentBlue
val BadgeColor: Color = ColorPalette.accentTeal
val HeaderBackground: Color = ColorPalette.neutralPaleLight
val SkeletonBorder: Color = ColorPalette.neutralSoft
val ToggleBorder: Color = ColorPalette.neutralLight
