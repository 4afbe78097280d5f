package navigation

import app.deeplink.ActivityHost
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.utils.DeepLinkHelper.DeepLink

/**
 * Opens [deepLink] on the main screen (the tab or screen it names); any other host ignores it.
 */
fun ActivityHost.openDeepLink(deepLink: DeepLink) {
    (this as? MainActivity)?.launchDeepLink(deepLink, null)
}
