package listeners

import android.content.Intent
import android.view.View
import com.lanvoza.R
import com.lanvoza.model.domain.ShareLink
import com.lanvoza.webview.mkt.MktWebViewActivity

/**
 * Share icon of an information post ([kind] 1: MktWebViewActivity): logs the share and opens the
 * share sheet with the link's text and url.
 */
class ShareClickListener(private val kind: Int, private val activity: MktWebViewActivity, private val link: ShareLink) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.networkChain?.logShareContent(link)
        val text = listOfNotNull(link.getContent(), link.getUrl()).joinToString(" ")
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.text_share_your_activity)))
    }
}
