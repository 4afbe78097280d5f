package app.ui.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.Fragment
import app.faq.WebViewLauncher
import com.lanvoza.R

/**
 * A tappable link inside a text (e.g. the "terms" words of a payment notice): a tap hands the
 * link's [type] to [onLinkClick]; the link is drawn underlined in the text's link colour.
 */
class LinkClickableSpan(
    val type: LinkType,
    private val onLinkClick: (LinkType) -> Unit,
) : ClickableSpan() {

    enum class LinkType { Terms }

    override fun onClick(widget: View) {
        onLinkClick(type)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
    }

    companion object {
        /** Opens the terms and conditions page (the page the terms screen loads) in the in-app web view. */
        @JvmStatic
        fun getTermLinkClickListener(fragment: Fragment): (LinkType) -> Unit = { type ->
            if (type == LinkType.Terms && fragment.isAdded) {
                WebViewLauncher.openWebView(
                    fragment.requireActivity(), fragment.getString(R.string.terms_title),
                    fragment.getString(R.string.terms_url),
                )
            }
        }
    }
}
