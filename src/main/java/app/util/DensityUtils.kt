package app.util

import android.content.Context
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import java.text.DecimalFormat
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Small display helpers: dp to pixels, prices, numbers, distances and dates as the screens show
 * them.
 */
object DensityUtils {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /**
     * Whole prices print without decimals ("15"), others with up to two ("2.5").
     */
    @JvmStatic
    fun formatPrice(price: Number?): String = formatNumber(price?.toDouble() ?: 0.0)

    @JvmStatic
    fun formatNumber(value: Double): String = DecimalFormat("#,##0.##").format(value)

    /**
     * Meters in, kilometres out with one decimal: 1234.0 gives "1.2".
     */
    @JvmStatic
    fun formatDistance(meters: Double): String = DecimalFormat("0.0").format(meters / 1000.0)

    /**
     * An ISO date-time text shown as "yyyy/MM/dd HH:mm"; text that is not ISO is shown as it is.
     */
    @JvmStatic
    fun formatDate(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        return try {
            formatDate(ZonedDateTime.parse(text))
        } catch (e: java.time.format.DateTimeParseException) {
            text
        }
    }

    @JvmStatic
    fun formatDate(time: ZonedDateTime?): String =
        time?.format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm")) ?: ""

    @JvmStatic
    fun fromHtml(html: String): Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)

    /**
     * The width half of a packed Compose Size (width in the high 32 bits).
     */
    @JvmStatic
    fun getWidth(packedSize: Long): Float = java.lang.Float.intBitsToFloat((packedSize ushr 32).toInt())
}
