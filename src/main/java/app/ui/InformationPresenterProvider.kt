package app.ui

import app.core.ScooterRepository
import app.di.AppComponent2
import com.lanvoza.model.domain.InformationPostCategory

/**
 * Builds the notification list's presenter on first use (branch 3 of the merged DispatchLambda):
 * the fragment's category plus the repository, image loader and notification helper of the
 * injected component.
 */
class InformationPresenterProvider(private val fragment: NotificationListFragment) : () -> InformationPostListPresenter {
    override fun invoke(): InformationPostListPresenter {
        val appComponent = fragment.presenter!!.component.appComponent
        return InformationPostListPresenter(
            fragment.notificationCategory as InformationPostCategory,
            appComponent.scooterRepositoryProvider.get() as ScooterRepository,
            AppComponent2.createImageLoader(appComponent),
            appComponent.featureFlags()
        )
    }
}
