package app.home

import app.deeplink.ActivityHost
import app.deeplink.MainTabNavigator
import com.lanvoza.maincontainer.MainActivity
import support.SupportTag

/**
 * A single no-argument action whose behaviour is picked by type. Values 0 to 2 are fixed cases,
 * and any other value opens the purchase tab.
 */
class MainActivityAction(
    private val type: Int,
    private val `$receiver`: HomeFragment,
) : () -> Unit {
    /** The (receiver, type) order the home route passes. */
    constructor(receiver: HomeFragment, type: Int) : this(type, receiver)

    override fun invoke(): Unit {
        when (type) {
            0 -> {
                // Does nothing when the host activity is not an ActivityHost. When it is one,
                // it must also be a MainActivity, or the cast below throws.
                val activitycast = `$receiver`.requireActivity() as? ActivityHost
                if (activitycast != null) {
                    val foo = activitycast as MainActivity
                    foo.openTpassWebsite()
                }
            }
            1 -> {
                // Unlike the other cases, this one needs no activity cast.
                val zendeskManager = `$receiver`.supportLauncher
                zendeskManager.showHelpCenter(SupportTag.SDK_HOME_PAGE)
            }
            2 -> {
                val activitycast = `$receiver`.requireActivity() as? ActivityHost
                if (activitycast != null) {
                    val foo = activitycast as MainActivity
                    MainTabNavigator.openTimePlanDetails(foo.viewModel)
                }
            }
            else -> {
                val activitycast = `$receiver`.requireActivity() as? ActivityHost
                if (activitycast != null) {
                    val foo = activitycast as MainActivity
                    foo.openPurchaseTab(
                        false,
                        false,
                    )
                }
            }
        }
    }
}
