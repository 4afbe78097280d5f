package app.point.detail

import app.analytics.events.AnalyticsEventLogger
import app.combine.CombineFunction
import app.core.RemoteRentRepository
import app.core.ScooterRepository
import app.di.BasePresenter
import app.home2.HomeFragment
import io.reactivex.rxjava3.core.Observable
import app.scheduler.SchedulerHolder
import app.ui.components.PointCategoriesHandler
import app.util.subscribeBy

class PointPresenter(
    val repository: ScooterRepository,
    val tracker: AnalyticsEventLogger,
) : BasePresenter() {
    /**
     * Fetches the profile, then loads point products together with their categories.
     * @param productKey product key handed to the result handler, or null
     */
    fun loadPointProducts(productKey: String?) {
        // The profile fetch runs separately from the product load. Both subscriptions are
        // registered with the presenter.
        addSubscription(subscribeBy(repository.fetchProfile(),
            PresenterCallback(this, 1), PresenterCallback(this, 2)))
        val fragment = view as PointListFragment?
        if (fragment != null) {
            val parentFragment = fragment.parentFragment
            val home: HomeFragment? = if (parentFragment is HomeFragment) parentFragment else null
            // Nothing happens here when no view is attached or its parent is not a HomeFragment.
            home?.setMainChromeVisible(true, null)
        }
        val products = (repository as RemoteRentRepository).api.getPointProducts(
            true,
            false,
            null,
            0,
            1,
        ).subscribeOn(SchedulerHolder.scheduler())
        val categories = repository.api.getPointProductCategories()
            .subscribeOn(SchedulerHolder.scheduler())
        // zip emits only once both products and categories have arrived. The key productKey is passed to
        // the result handler.
        addSubscription(subscribeBy(Observable.zip(products, categories, CombineFunction).observeOn(SchedulerHolder.mainThread())
            .map(PointCatalogMapper(this, 15)),
            PresenterCallback(this, 0),
            PointCategoriesHandler(this, productKey)))
    }
}
