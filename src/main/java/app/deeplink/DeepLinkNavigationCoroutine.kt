/*
 * After a short delay, finds the first navigator tab whose tags contain the link's redirection,
 * opens it and checks its bottom-bar item. A link that no tab names changes nothing.
 */
package app.deeplink

import android.os.Bundle
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.utils.DeepLinkHelper
import kotlinx.coroutines.delay

class DeepLinkNavigationCoroutine(
    private val activity: MainActivity,
    private val deepLink: DeepLinkHelper.DeepLink,
    private val bundle: Bundle?
) {
    suspend fun run() {
        delay(100)

        val navigator = activity.viewModel
        val tab = navigator.tabs.firstOrNull { deepLink.redirection in it.tags }

        if (tab != null) {
            // A tab serving several link names, or a link with parameters, goes through
            // openTabWithLink so the link itself reaches the tab. Otherwise the tab is just shown.
            if (tab.tags.size > 1 || deepLink.parameters.isNotEmpty()) {
                navigator.openTabWithLink(tab, deepLink, false, false, bundle, null)
            } else {
                navigator.showTab(tab, false, false, bundle = bundle)
            }
            navigator.badgeObserver?.syncSelectedItem(tab)
        }
    }
}
