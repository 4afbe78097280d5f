package text

import android.text.Html
import android.text.Spanned

/** Post texts from the backend are HTML: rendered into styled text for a TextView. */
object TextFormatter {
    @JvmStatic
    fun format(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)
}
