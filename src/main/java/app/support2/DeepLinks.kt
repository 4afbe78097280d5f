/*
 * Decides whether an Intent carries a deep link and turns its data URI into a DeepLink of host,
 * path segments, query map and the URI. It also picks a target from that DeepLink's redirection,
 * or else from a deepLink extra.
 */
package app.support2

import android.content.Intent
import com.lanvoza.utils.DeepLinkHelper.DeepLink
import java.util.regex.Pattern

object DeepLinks {

    fun isDeepLink(intent: Intent?): Boolean {
        if (intent == null) return false
        // Any VIEW action counts, whatever its URI.
        if (Intent.ACTION_VIEW.equals(intent.action)) return true
        val uri = intent.data
        if (uri?.scheme != null && uri.scheme == "lanvoza") return true
        if (uri?.host == "lanvoza.onelink.me") return true
        intent.extras ?: return false
        // Extras count only when a non-null deepLink value is present.
        if (intent.extras?.keySet()?.size ?: 0 > 0 &&
            intent.extras?.get("deepLink") != null
        ) return true
        return false
    }

    fun parseDeepLink(intent: Intent?): DeepLink? {
        if (!isDeepLink(intent)) return null
        // A deep link found only through extras has no data URI, so it parses to null.
        val uri = intent?.data ?: return null
        val host = uri.host ?: return null
        return DeepLink(host,
            uri.pathSegments,
            mutableMapOf<String, String>().apply {
                for (key in uri.queryParameterNames) {
                    // A key with no value maps to an empty string; for repeated keys
                    // getQueryParameter gives the first value.
                    this[key] = uri.getQueryParameter(key) ?: ""
                }
            },
            uri)
    }

    fun getDeepLinkTarget(intent: Intent?): String? {
        return parseDeepLink(intent)?.redirection
            ?: if (isDeepLink(intent)) {
                // Fallback when the DeepLink's redirection is null or there is no DeepLink: the
                // text after the last "://" in the deepLink extra, or the whole string when it has
                // none.
                intent?.extras?.getString("deepLink")?.let { link ->
                    Pattern.compile("://").split(link)
                        .toList()
                        .run { if (isNotEmpty()) get(size - 1) else null }
                }
            } else null
    }
}
