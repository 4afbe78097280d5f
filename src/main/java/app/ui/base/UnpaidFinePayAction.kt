package app.ui.base

import app.dialog3.CacheEventSource
import app.util.BundleFactory

/**
 * Confirm action of the unpaid-fine dialog on the account page: opens the payment tab, where unpaid
 * orders are listed and paid. Nothing happens when the page has no DeepLinkFragment host.
 */
class UnpaidFinePayAction(private val fragment: HomeFragment) : CacheEventSource {
    override fun run() {
        fragment.getParentHost()?.let { host ->
            val navigator = host.getController()
            navigator.navigateTo(navigator.paymentTab, true, true, navigator.container, BundleFactory.create())
        }
    }
}
