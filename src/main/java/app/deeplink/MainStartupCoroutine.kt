/*
 * On the first run of each local day, opens the home tab; on later runs, shows the find-wemo
 * screen. A null router view skips both.
 */
package app.deeplink

import com.lanvoza.maincontainer.MainActivity

class MainStartupCoroutine(private val owner: DeepLinkRouter) {
    suspend fun run() {
        if (BottomItemResetChecker(owner.userSession.application).resetIfDateChanged()) {
            (owner.view as MainActivity?)?.let {
                it.viewModel.openHome()
            }
        } else {
            (owner.view as MainActivity?)?.showFindWemo(null)
        }
    }
}
