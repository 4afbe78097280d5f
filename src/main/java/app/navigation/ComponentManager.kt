package app.navigation

import android.os.Bundle
import com.lanvoza.utils.DeepLinkHelper.DeepLink

/**
 * A tab host that can be handed a deep link: the navigator passes the link (and its extra
 * arguments) on when the tab that answers to it is opened again.
 */
interface ComponentManager : NavigationHost {
    fun handleDeepLink(link: DeepLink, args: Bundle?)
}
