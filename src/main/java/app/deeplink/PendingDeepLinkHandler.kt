package app.deeplink

import android.net.Uri
import app.core.DeepLinkHandler
import app.di.HostContract
import com.lanvoza.utils.DeepLinkHelper.DeepLink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Launches the deep link that was held back while the welcome promotion showed: the deferred
 * AppsFlyer deep link kept by [deepLinkHandler]. It is launched once, then dropped.
 */
class PendingDeepLinkHandler(private val deepLinkHandler: DeepLinkHandler) {

    suspend fun launchPendingDeepLink(view: HostContract?) {
        val pending = deepLinkHandler.deepLink ?: return
        deepLinkHandler.deepLink = null
        val uri = pending.deepLinkValue?.let { Uri.parse(it) } ?: return
        val host = uri.host ?: return
        // A query name without a value maps to "", as for the other deep links.
        val parameters = uri.queryParameterNames.associateWith { uri.getQueryParameter(it) ?: "" }
        val link = DeepLink(host, uri.pathSegments, parameters, uri)
        withContext(Dispatchers.Main) { view?.launchDeepLink(link) }
    }
}
