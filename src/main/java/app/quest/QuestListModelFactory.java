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

    /**
     * All four dependencies are set only here; tracker is the logger QuestClickListener reads for
     * its analytics events.
     */
    public QuestListModelFactory(ScooterRepository dataSource, Gson sessionProvider, ImageLoaderImpl imageLoader, AnalyticsEventLogger tracker) {
        this.dataSource = dataSource;
        this.sessionProvider = sessionProvider;
        this.imageLoader = imageLoader;
        this.tracker = tracker;
    }
}
