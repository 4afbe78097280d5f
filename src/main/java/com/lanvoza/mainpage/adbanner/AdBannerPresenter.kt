/*
 * Shows ad banner news and logs banner clicks. bindView attaches the view, then subscribes it to
 * the view model's news stream; disposeOnFinish ties that subscription to the presenter's
 * lifetime. If the news subject holds nothing yet, it also starts a one-shot fetch of app-config
 * news and parks its disposable on the view model. That fetch maps the response, applies a
 * selector and collects the items into a list. The view model then receives the list through a
 * repository callback. trackBannerClick builds its own analytics bundle and does not depend on
 * bindView.
 */
package com.lanvoza.mainpage.adbanner

import adapters.ObserverAdapter
import analytics.AnalyticsAction
import analytics.AnalyticsContext
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.t_2
import banner.AdBannerView
import bundles.AnalyticsBundles
import checks.Preconditions
import com.lanvoza.BasePresenter
import com.lanvoza.model.domain.News
import disposal.DisposalHelper
import lambdas.SelectorFunction
import operators.FunctionObservable
import operators.ListCollector
import predicates.Predicates
import repository.AdBannerViewModel
import repository.ApiRepositoryImpl
import repository.RepositoryCallback
import rx.RideRepository
import schedulers.SchedulerSource
import selectors.Selectors

class AdBannerPresenter(
    private val viewModel: AdBannerViewModel,
    private val analytics: AnalyticsContext
) : BasePresenter<AdBannerView>() {

    /**
     * The view must be attached before the stream subscription so the adapter has a view to
     * deliver to. Calling this again adds a second stream subscription, but it only restarts the
     * fetch while the news is still empty.
     */
    fun bindView(view: AdBannerView, lifecycleOwner: t_2) {
        attachView(view, lifecycleOwner)

        disposeOnFinish(
            RideRepository.subscribeObservable(
                viewModel.newsStream,
                onError = Predicates.newsStreamErrorHandler,
                onNext = ObserverAdapter(this, 17)
            )
        )

        // Fetches the news only while nothing has been loaded yet.
        val collection = viewModel.newsSubject.currentValue() as Collection<*>?
        if (collection == null || collection.isEmpty()) {
            // A fetch still running from an earlier bind is cancelled first, so the view model
            // keeps one live fetch disposable and an older result cannot arrive later.
            viewModel.fetchDisposable?.takeUnless { it.isDisposed }?.let { DisposalHelper.dispose(it) }
            val news = (viewModel.apiRepository as ApiRepositoryImpl).api.getAppConfigNews()
                .onScheduler(SchedulerSource.scheduler())
                .transform(Selectors.appConfigNewsMapper)
            val selectedNews = FunctionObservable(news, SelectorFunction(viewModel, 0), 0)
            // Checks that the capacity hint of 16 given to ListCollector on the next call is
            // positive before the collector is built.
            Preconditions.verifyPositive(16, "capacityHint")
            viewModel.fetchDisposable = RideRepository.subscribeSingle(
                ListCollector(selectedNews, 16),
                Predicates.newsFetchErrorHandler,
                RepositoryCallback(viewModel, 0)
            )
        }
    }

    /**
     * Each click sends one "find_wemo" event. The base bundle is extended with the web view
     * display description, the display action, the caller's type and the news title.
     */
    fun trackBannerClick(type: String, news: News) {
        val bundle = AnalyticsBundles.baseBundle(analytics, "view", "banner")
        bundle.putString("description", AnalyticsEvent.BANNER_WEB_VIEW_DISPLAY.description)
        bundle.putString("action", AnalyticsAction.DISPLAY.rawValue)
        bundle.putString("type", type)
        bundle.putString("content", news.title)
        AnalyticsLogger.logEvent(analytics.tracker, "find_wemo", bundle)
    }
}
