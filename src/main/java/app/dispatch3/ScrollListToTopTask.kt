package app.dispatch3

import app.dialog2.WalletOrdersFragment

/**
 * Scrolls the wallet order list back to its first row; posted to the list after new orders were loaded
 * (the wallet-orders branch of the merged TaskRunnable).
 */
class ScrollListToTopTask(private val fragment: WalletOrdersFragment) : Runnable {
    override fun run() {
        fragment.listView.smoothScrollToPosition(0)
    }
}
