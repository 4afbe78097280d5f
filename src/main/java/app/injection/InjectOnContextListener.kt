package app.injection

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import app.core.DeepLinkHandler
import app.receipt.ActivityComponentBase
import com.lanvoza.authentication.AuthenticationActivity

/**
 * Injects an ActivityComponentBase screen once it has a context: the release's listener for kinds
 * 0 CustomerReportActivity, 1 RidePlansPaymentActivity, 12 AccountSettingsActivity and 13
 * AuthenticationActivity. Only the sign-in screen has a field to fill (its OneLink deep-link
 * handler); for the others the activity component is built and nothing else.
 */
class InjectOnContextListener(private val activity: ActivityComponentBase, private val kind: Int) :
    OnContextAvailableListener {

    override fun onContextAvailable(context: Context) {
        if (activity.injected) return
        activity.injected = true
        val component = activity.generatedComponent() as app.di.ActivityComponent
        if (activity is AuthenticationActivity) {
            activity.appsFlyerHelper = component.appComponent.passRepositoryProvider.get() as DeepLinkHandler
        }
    }
}
