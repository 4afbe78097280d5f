package listeners

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import app.core.SessionManager2
import app.di.BaseActivity
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Injects the fields every screen's base needs (event logger, session manager) once the activity
 * has a context, from its activity component. [kind] is the screen.
 */
class ContextListener(private val activity: BaseActivity<*>, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        val component = (activity as GeneratedComponentManager<*>).generatedComponent() as app.di.ActivityComponent
        val appComponent = component.appComponent
        activity.analyticsEventLogger = appComponent.createNetworkChain()
        activity.sessionManager = appComponent.bookingRepo.get() as SessionManager2
        // The invoice screen (kind 7) also gets the scooter repository and the JSON parser.
        if (activity is com.lanvoza.ui.activities.InvoiceActivity) {
            activity.apiHolder = appComponent.scooterRepositoryProvider.get() as app.core.ScooterRepository
            activity.errorParser = appComponent.errorMessageMapperProvider.get() as com.google.gson.Gson
        }
        // The user-category screen (kind 8) gets its presenter.
        if (activity is com.lanvoza.usercategoryinfo.UserCategoryInfoActivity) {
            activity.presenter = plans.UserCategoryPresenter(appComponent.scooterRepositoryProvider.get() as app.core.ScooterRepository,
                appComponent.errorMessageMapperProvider.get() as com.google.gson.Gson, activity.sessionManager!!, activity.analyticsEventLogger!!)
        }
    }
}
