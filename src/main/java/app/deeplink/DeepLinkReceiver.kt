package app.deeplink

import android.os.Bundle
import app.navigation.ComponentManager
import com.lanvoza.utils.DeepLinkHelper.DeepLink

/**
 * A tab fragment that takes the deep link it was opened for: the navigator's [handleDeepLink]
 * hands the link (and its extra arguments) to [onDeepLinkReceived].
 */
interface DeepLinkReceiver : ComponentManager {
    fun onDeepLinkReceived(link: DeepLink, bundle: Bundle?)

    override fun handleDeepLink(link: DeepLink, args: Bundle?) = onDeepLinkReceived(link, args)
}
