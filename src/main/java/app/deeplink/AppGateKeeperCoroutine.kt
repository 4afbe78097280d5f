/*
 * Waits half a second, then reuses or adds a headless StartupFragment tagged "AppGateKeeper" and
 * suspends until its events give a result. An EmptyPopupState sends the intent to the presenter's
 * OneLink handling and falls back to plain intent handling. Any other result goes to the activity
 * as a StartupEvent. Every bottom-bar item is enabled afterwards.
 */
package app.deeplink

import android.content.Intent
import app.popup.EmptyPopupState
import app.popup.StartupFragment
import com.lanvoza.maincontainer.MainActivity
import kotlinx.coroutines.delay

class AppGateKeeperCoroutine(
    private val activity: MainActivity,
    private val intent: Intent
) {
    suspend fun run() {
        delay(500)

        val fragmentManager = activity.supportFragmentManager
        var startupFragment = fragmentManager.findFragmentByTag("AppGateKeeper") as? StartupFragment

        if (startupFragment == null) {
            startupFragment = StartupFragment()
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state.
            fragmentManager.beginTransaction().add(startupFragment, "AppGateKeeper").commitAllowingStateLoss()
        }

        val result = startupFragment.events.awaitResult()
        if (result is EmptyPopupState) {
            if (!activity.presenter.handleOneLink(intent, false)) {
                activity.presenter.handleIntent(intent)
            }
        } else {
            activity.handleResult(intent, result as app.popup.StartupEvent)
        }

        // Re-enable bottom navigation items
        activity.viewModel.badgeObserver?.navigationView?.let { navView ->
            for (index in 0 until navView.menu.size()) {
                navView.menu.getItem(index).isEnabled = true
            }
        }
    }
}
