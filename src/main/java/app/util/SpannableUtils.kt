/*
 * Converts text sizes and styling values into Android text spans, and a view's screen position
 * into a Point. toPixels and setFontSizeSpan both branch on TextUnitValues.type against the same
 * two unit constants: the first is treated as an absolute size through ScreenDensity, the second
 * as a multiplier. The color and locale setters add a span only for a usable value. Every span
 * covers start to end with SPAN_EXCLUSIVE_EXCLUSIVE.
 */
package app.util

import android.graphics.Point
import android.os.Build
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import colors.ColorConversions
import intl.LocaleList2
import intl.LocaleListProvider
import math.Rounding
import textspans.LocaleSpanFactory
import unit.ScreenDensity
import unit.TextUnitTypes
import unit.TextUnitValues

internal fun View.getLocationOnScreen(): Point {
    // This no-argument extension fills a two-element array through View's own getLocationOnScreen
    // and wraps x and y in a Point.
    val location = intArrayOf(0, 0)
    getLocationOnScreen(location)
    return Point(location[0], location[1])
}

internal fun toPixels(
    sp: Long,
    textMeasure: Float,
    density: ScreenDensity,
): Float {
    val unit = TextUnitValues.type(sp)
    return when {
        // For the first unit type with fontScale above 1.05, textMeasure is scaled by the ratio of
        // the two values; for example, 14 over 7 times 20 gives 40. At or below 1.05 the size is
        // converted directly with textUnitToPx.
        TextUnitTypes.isSame(unit, 4294967296L) -> {
            if (density.fontScale() > 1.05) {
                val measureAsUnit = density.floatToSp(textMeasure)
                TextUnitValues.value(sp) / TextUnitValues.value(measureAsUnit) * textMeasure
            } else {
                density.textUnitToPx(sp)
            }
        }
        // The second unit type multiplies its value by textMeasure, so 1.5 with 20 gives 30; any
        // other type returns NaN.
        TextUnitTypes.isSame(unit, 8589934592L) -> {
            TextUnitValues.value(sp) * textMeasure
        }
        else -> Float.NaN
    }
}

internal fun Spannable.setColorSpan(color: Long, start: Int, end: Int) {
    // 16L is the one color value that adds no span.
    if (color != 16L) {
        setSpan(ForegroundColorSpan(ColorConversions.toArgb(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

internal fun Spannable.setFontSizeSpan(sp: Long, textMeasure: ScreenDensity, start: Int, end: Int) {
    val unit = TextUnitValues.type(sp)
    if (TextUnitTypes.isSame(unit, 4294967296L)) {
        // The converted size is rounded to whole pixels and passed with dip false, so
        // AbsoluteSizeSpan reads it as pixels. A unit of neither type adds no span.
        setSpan(AbsoluteSizeSpan(Rounding.roundToInt(textMeasure.textUnitToPx(sp)), false), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    } else if (TextUnitTypes.isSame(unit, 8589934592L)) {
        setSpan(RelativeSizeSpan(TextUnitValues.value(sp)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

internal fun Spannable.setLocaleSpan(localeList: LocaleList2?, start: Int, end: Int) {
    localeList?.let { localeList2 ->
        val localeSpan = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleSpanFactory.instance.localeSpan(localeList2)
        } else {
            // 列表为空时使用当前默认语言
            val locale = if (localeList2.locales.isEmpty()) {
                LocaleListProvider.instance.current().firstLocale()
            } else {
                localeList2.firstLocale()
            }
            LocaleSpan(locale.platformLocale)
        }
        setSpan(localeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
