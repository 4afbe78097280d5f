package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's colours. The raw palette (gray, green, mint, emerald, blue, orange, red) is kept as
 * packed Compose colour values in static Long fields, for the decompiled Java composables; the
 * named roles that the Kotlin composables use are Colors.
 */
object ColorPalette {

    private fun packed(argb: Long): Long = Color(argb).value.toLong()

    @JvmField
    val grayLightest: Long = packed(0xFFF5F5F5L)
    @JvmField
    val grayLighter: Long = packed(0xFFECECECL)
    @JvmField
    val grayLight: Long = packed(0xFFC6C6C6L)
    @JvmField
    val gray: Long = packed(0xFF8E8E8EL)
    @JvmField
    val grayDark: Long = packed(0xFF444444L)
    @JvmField
    val greenLightest: Long = packed(0xFFF9FFEFL)
    @JvmField
    val greenLighter: Long = packed(0xFFEFFCDCL)
    @JvmField
    val greenLight: Long = packed(0xFFBFF294L)
    @JvmField
    val greenSoft: Long = packed(0xFFA1E676L)
    @JvmField
    val green: Long = packed(0xFF78D64BL)
    @JvmField
    val greenDark: Long = packed(0xFF58B836L)
    @JvmField
    val mintLightest: Long = packed(0xFFE0FFE6L)
    @JvmField
    val mint: Long = packed(0xFF33CF7EL)
    @JvmField
    val emerald: Long = packed(0xFF00AF66L)
    @JvmField
    val emeraldDark: Long = packed(0xFF009666L)
    @JvmField
    val blueLight: Long = packed(0xFF91D6F2L)
    @JvmField
    val blue: Long = packed(0xFF2D7FB6L)
    @JvmField
    val blueDark: Long = packed(0xFF004986L)
    @JvmField
    val cyan: Long = packed(0xFF5BC2E7L)
    @JvmField
    val orangeLight: Long = packed(0xFFFFAE32L)
    @JvmField
    val orange: Long = packed(0xFFFF9A00L)
    @JvmField
    val orangeDark: Long = packed(0xFFEB8100L)
    @JvmField
    val redLight: Long = packed(0xFFE94A51L)
    @JvmField
    val red: Long = packed(0xFFE41E26L)
    @JvmField
    val skyBlue: Long = packed(0xFF4BC6E8L)

    // dark gray text (grayDark)
    val neutralDark: Color = Color(0xFF444444)
    // secondary gray text (gray)
    val neutralMid: Color = Color(0xFF8E8E8E)
    // light gray (grayLight)
    val neutralLight: Color = Color(0xFFC6C6C6)
    // pale gray background (grayLightest)
    val neutralPaleLight: Color = Color(0xFFF5F5F5)
    // soft gray for inactive items (grayLighter)
    val neutralSoft: Color = Color(0xFFE9E9EC)
    // blue
    val accentBlue: Color = Color(0xFF2D7FB6)
    // sky blue
    @JvmStatic
    @get:JvmName("getAccentSky")
    val accentSky: Color = Color(0xFF4A8FE8)
    // pink
    @JvmStatic
    @get:JvmName("getAccentPink")
    val accentPink: Color = Color(0xFFEC407A)
    // purple
    @JvmStatic
    @get:JvmName("getAccentPurple")
    val accentPurple: Color = Color(0xFF8E24AA)
    // lilac
    @JvmStatic
    @get:JvmName("getAccentLilac")
    val accentLilac: Color = Color(0xFFB39DDB)
    // coral
    @JvmStatic
    @get:JvmName("getAccentCoral")
    val accentCoral: Color = Color(0xFFFF7043)
    // brand green
    val accentGreen: Color = Color(0xFF78D64B)
    // emerald
    val accentTeal: Color = Color(0xFF00AF66)
    // mint
    val accentMint: Color = Color(0xFF40B87E)
    // warm orange
    val accentWarm: Color = Color(0xFFFFA000)
    // gold
    val accentGold: Color = Color(0xFFF2B705)
    // yellow
    val accentYellow: Color = Color(0xFFFDD835)
    // accent (emerald)
    val Accent: Color = Color(0xFF00AF66)
    // brand green
    val primary: Color = Color(0xFF78D64B)
    // pale green (greenLightest)
    val primaryContainer: Color = Color(0xFFF3FBEF)
    // screen background
    val background: Color = Color(0xFFF5F5F5)
    // card / sheet surface
    val surface: Color = Color(0xFFFFFFFF)
    // card background
    val cardBackground: Color = Color(0xFFFFFFFF)
    // text on cards
    val cardContent: Color = Color(0xFF444444)
    // main text
    val textPrimary: Color = Color(0xFF212121)
    // secondary text
    val textSecondary: Color = Color(0xFF8E8E8E)
    // secondary text
    @get:JvmName("getSecondaryTextRole")
    val SecondaryText: Color = Color(0xFF8E8E8E)
    // secondary text
    val secondaryText: Color = Color(0xFF8E8E8E)
    // hint text
    val TertiaryText: Color = Color(0xFFB0B0B0)
    // link text
    val linkText: Color = Color(0xFF2D7FB6)
    // link
    val link: Color = Color(0xFF2D7FB6)
    // action text
    val actionText: Color = Color(0xFF00AF66)
    // warning text
    val warningText: Color = Color(0xFFE53935)
    // divider lines
    val Divider: Color = Color(0xFFE9E9EC)
    // outline
    val Border: Color = Color(0xFFE0E0E0)
    // empty photo slot outline
    val placeholderBorder: Color = Color(0xFFE0E0E0)
    // photo outline
    val photoBorder: Color = Color(0xFFE0E0E0)
    // highlight background
    val highlight: Color = Color(0xFFFFF4E5)
    // highlight background
    @get:JvmName("getHighlightRole")
    val Highlight: Color = Color(0xFFFFF4E5)
    // loading spinner
    val loadingIndicator: Color = Color(0xFF78D64B)
    // page indicator
    val indicator: Color = Color(0xFF78D64B)
    // first loading dot
    val firstDot: Color = Color(0xFF78D64B)
    // second loading dot
    val secondDot: Color = Color(0xFF58B836)
    // third loading dot
    val thirdDot: Color = Color(0xFF00AF66)
    // chevrons
    val arrowIconColor: Color = Color(0xFFB0B0B0)
    // switch track
    val switchTrackColor: Color = Color(0xFFC6C6C6)
    // snackbar background
    val snackbarBackground: Color = Color(0xFF323232)
    // chip background
    val chipBackground: Color = Color(0xFFF5F5F5)
    // selected chip background
    val chipSelectedBackground: Color = Color(0xFFECF8E5)
    // outline around text on images
    val textStroke: Color = Color(0xFFFFFFFF)
    // tint of the plan toggle icon
    val ToggleTint: Color = Color(0xFFFFFFFF)
    // filled button
    val ButtonContainer: Color = Color(0xFF78D64B)
    // text on filled buttons
    val ButtonContent: Color = Color(0xFFFFFFFF)
}
