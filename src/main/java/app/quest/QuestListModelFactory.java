/*
 * Presenter for the reward tab that holds a repository, a Gson instance, an image loader and an
 * analytics logger. It exposes the logger for click tracking, builds reward repositories over the
 * data source's api, and lets callers register subscriptions. getPointProduct requests one
 * product's detail, switches the results to the Android main thread, and routes success and error
 * to RewardMainCallback instances 0 and 1.
 */
package app.quest;

import com.lanvoza.model.ImageLoaderImpl;

import app.analytics.events.AnalyticsEventLogger;
import app.core.ScooterRepository;
import app.di.BasePresenter;
import com.google.gson.Gson;
/**
 * Presenter for the reward tab.
 */
public final class QuestListModelFactory extends BasePresenter {
    public final ScooterRepository dataSource;
    public final Gson sessionProvider;
    public final ImageLoaderImpl imageLoader;
    public final AnalyticsEventLogger tracker;

    public QuestListModelFactory(ScooterRepository dataSource, Gson sessionProvider, ImageLoaderImpl imageLoader, AnalyticsEventLogger tracker) {
        this.dataSource = dataSource;
        this.sessionProvider = sessionProvider;
        this.imageLoader = imageLoader;
        this.tracker = tracker;
    }

    // Names the reward page and its callbacks use.
    public final repositories.RewardRepositoryImpl getRewardRepository() {
        // Creates a new repository on every call, each wrapping the same dataSource.api.
        return new repositories.RewardRepositoryImpl(dataSource.api);
    }

    public final AnalyticsEventLogger getAnalyticsLogger() {
        return tracker;
    }

    public final void addDisposable(io.reactivex.rxjava3.disposables.Disposable disposable) {
        // Lets outside callers add a disposable to the presenter's own subscriptions through the
        // inherited addSubscription.
        addSubscription(disposable);
    }

    /** Loads one point product; the result opens its detail screen (RewardMainCallback 0/1). */
    public final void getPointProduct(String pointProductId) {
        // observeOn moves the callbacks onto the main thread, so RewardMainCallback can work with
        // the UI; 2 is passed through unchanged to subscribeByObservable.
        addSubscription(app.util.RxSubscribeAliasesKt.subscribeByObservable(
                dataSource.api.getPointProductDetail(pointProductId)
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()),
                new RewardMainCallback(this, 0),
                new RewardMainCallback(this, 1),
                2));
    }
}
