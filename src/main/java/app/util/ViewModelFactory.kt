/*
 * Offers two independent stateless helpers: reflective construction of a ViewModel through its
 * no-argument constructor, and resolution of a TextColorStyle for a given layout direction.
 * resolveDefaults handles the span style and the paragraph style separately, substitutes defaults
 * field by field, and reassembles them with the original platform style.
 */
package app.util

import androidx.lifecycle.ViewModel
import drawing.Fill
import font.FontFamily
import font.FontStyleFlags
import font.FontSynthesis
import font.FontWeight
import graphics.Shadow
import layout.LayoutDirection
import locale.LocaleProvider
import text.ParagraphDefaults
import text.ParagraphStyle
import text.SpanDefaults
import text.SpanStyle
import text.style.TextColorStyle
import textstyle.BaselineShift
import textstyle.GeometricTransform
import textstyle.Hyphens
import textstyle.LineBreak
import textstyle.TextAlign
import textstyle.TextDecoration
import textstyle.TextDirection
import textstyle.TextIndent
import textstyle.TextMotion

object ViewModelFactory {
    /**
     * A missing constructor, an abstract class or denied access each become a RuntimeException
     * naming the class. An exception thrown by the constructor itself arrives as
     * InvocationTargetException and is not caught here, and neither is the ClassCastException
     * raised when the class is not a ViewModel.
     */
    fun create(modelClass: Class<*>): ViewModel {
        try {
            return modelClass.getDeclaredConstructor().newInstance() as ViewModel
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }

    // Replaces every unset span and paragraph attribute with its default value.
    fun resolveDefaults(textStyle: TextColorStyle, direction: LayoutDirection): TextColorStyle {
        val spanStyle = textStyle.spanStyle
        val foreground = spanStyle.foreground.orElse { SpanDefaults.foreground }
        val fontSize = spanStyle.fontSize
        // Font size and letter spacing are tested with UnitConverter.isUnspecified rather than a
        // null check.
        val resolvedFontSize = if (UnitConverter.isUnspecified(fontSize)) SpanDefaults.fontSize else fontSize
        val fontWeight = spanStyle.fontWeight ?: FontWeight.NORMAL
        // Absent style and synthesis flags become raw values 0 and 1 and are rewrapped.
        val fontStyle = FontStyleFlags(spanStyle.fontStyle?.value ?: 0)
        val fontSynthesis = FontSynthesis(spanStyle.fontSynthesis?.value ?: 1)
        val fontFamily = spanStyle.fontFamily ?: FontFamily.DEFAULT
        val fontFeatureSettings = spanStyle.fontFeatureSettings ?: ""
        val letterSpacing = spanStyle.letterSpacing
        val resolvedLetterSpacing = if (UnitConverter.isUnspecified(letterSpacing)) SpanDefaults.letterSpacing else letterSpacing
        val baselineShift = BaselineShift(spanStyle.baselineShift?.multiplier ?: 0.0f)
        val geometricTransform = spanStyle.geometricTransform ?: GeometricTransform.NONE
        // The locale list falls back to what LocaleProvider reports at call time, so the same
        // input can resolve differently after a locale change.
        val localeList = spanStyle.localeList ?: LocaleProvider.instance.current()
        val background = spanStyle.background
        // Background 16L is replaced by the span default; every other value, including 0, passes
        // through.
        val resolvedBackground = if (background == 16L) SpanDefaults.background else background
        val decoration = spanStyle.decoration ?: TextDecoration.NONE
        val shadow = spanStyle.shadow ?: Shadow.NONE
        val drawStyle = spanStyle.drawStyle ?: Fill.INSTANCE
        val platformSpanStyle = spanStyle.platformStyle
        val spanstyle = SpanStyle(foreground, resolvedFontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, resolvedLetterSpacing, baselineShift, geometricTransform, localeList, resolvedBackground, decoration, shadow, platformSpanStyle, drawStyle)
        val paragraphStyle = textStyle.paragraphStyle
        // A textAlign of Int.MIN_VALUE becomes 5; other values are kept.
        val alignment = if (TextAlign.isSame(paragraphStyle.textAlign, Int.MIN_VALUE)) 5 else paragraphStyle.textAlign
        val textDirection = paragraphStyle.textDirection
        // Direction 3 resolves to 4 for Ltr and 5 for Rtl, Int.MIN_VALUE resolves to 1 or 2, and
        // anything else is kept; for example, 3 with Rtl gives 5.
        val resolvedDirection = if (TextDirection.isSame(textDirection, 3)) {
            when (direction) {
                LayoutDirection.Ltr -> 4
                LayoutDirection.Rtl -> 5
            }
        } else if (TextDirection.isSame(textDirection, Int.MIN_VALUE)) {
            when (direction) {
                LayoutDirection.Ltr -> 1
                LayoutDirection.Rtl -> 2
            }
        } else {
            textDirection
        }
        val lineHeight = paragraphStyle.lineHeight
        val resolvedLineHeight = if (UnitConverter.isUnspecified(lineHeight)) ParagraphDefaults.lineHeight else lineHeight
        val indent = paragraphStyle.indent ?: TextIndent.NONE
        val lineBreak = paragraphStyle.lineBreak
        // lineBreak 0 becomes LineBreak.DEFAULT, and hyphens Int.MIN_VALUE below becomes 1.
        val resolvedLineBreak = if (lineBreak == 0) LineBreak.DEFAULT else lineBreak
        val hyphens = paragraphStyle.hyphens
        val resolvedHyphens = if (Hyphens.isSame(hyphens, Int.MIN_VALUE)) 1 else hyphens
        val motion = paragraphStyle.motion ?: TextMotion.NONE
        val platformParagraphStyle = paragraphStyle.platformStyle
        // The line height style and both platform styles are copied unchanged.
        val lineHeightStyle = paragraphStyle.lineHeightStyle
        val paramT = ParagraphStyle(alignment, resolvedDirection, resolvedLineHeight, indent, platformParagraphStyle, lineHeightStyle, resolvedLineBreak, resolvedHyphens, motion)
        return TextColorStyle(spanstyle, paramT, textStyle.platformStyle)
    }
}
