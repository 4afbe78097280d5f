package app.core;

import app.coroutine.CoroutineLauncher;
import app.coroutine.DispatcherHolder;
import app.coroutine.LaunchedJob;
import app.coroutine.MainDispatcher;
import app.coroutine.RootJob;
import app.coroutine.internal.BoundScope;
import app.coroutine.internal.MainDispatcherHolder;
import app.coroutine.scheduling.BackgroundDispatcher;
import app.input.TaggedHolder;
import app.paging.DispatchHolder;
import app.payment.transaction.ObservableFilter;
import app.payment.transaction.RxObservable;
import app.payment.transaction.SourceOperator;
import app.rx.RxSource;
import app.rx.disposal.Disposals;
import app.rx.internal.RxFunctions;
import app.rx.schedulers.IoScheduler;
import app.rx.subjects.ValueSubject;
import app.rx.subscription.Subscription;
import app.scheduler.SchedulerHolder;
import app.storage.StorageLimits;
import app.core.ApiClient;
import app.tracking.PassRepository;
import app.util.RxSubscribeKt;

import com.lanvoza.model.domain.AppConfig;

import j$.util.Optional;

import kotlin.coroutines.CoroutineContext;

/**
 * Runs the update and announcement checks. Each check keeps at most one live subscription, and the
 * old one is disposed before a new one starts.
 */
public final class AppUpdateManager {
    public UpdateView callback;
    public Subscription checkUpdateDisposable;
    public final ScooterRepository host;
    public final CoroutineContext coroutineContext;
    public final PassRepository configRepository;
    public Subscription announcementDisposable;
    public LaunchedJob configJob;
    public final TaggedHolder preferences;
    public final BoundScope scope;
    public final ApiClient apiClient;
    /**
     * Starts with a null value, so getCachedAppConfig returns null until UpdateCheckHandler
     * publishes a config.
     */
    public final ValueSubject configSubject = new ValueSubject(null);

    public AppUpdateManager(ScooterRepository host, ApiClient configClient, PassRepository configRepository, TaggedHolder preferencesRepository) {
        this.host = host;
        this.apiClient = configClient;
        this.configRepository = configRepository;
        this.preferences = preferencesRepository;
        new ObservableFilter(this.configSubject, ResponseMapper.isOptionalPresent, 2).map(ResponseMapper.appConfigMapper);
        RootJob dispatcher = CoroutineLauncher.newRootJob();
        BackgroundDispatcher holderDispatcher = DispatcherHolder.DEFAULT;
        MainDispatcher scopeDispatcher = MainDispatcherHolder.dispatcher;
        // Coroutines launched in scope run on the main dispatcher under one root job.
        this.coroutineContext = kotlin.coroutines.g_2.c(dispatcher, scopeDispatcher);
        this.scope = CoroutineLauncher.createScope(this.coroutineContext);
    }

    public final void checkUpdate(UpdateView callback) {
        // A disposed subscription is skipped. A live one is cancelled so that an earlier check
        // does not deliver results after a new one starts.
        Subscription it = this.announcementDisposable;
        if (it != null) {
            if (it.isDisposed()) {
                it = null;
            }
            if (it != null) {
                Disposals.dispose(it);
            }
        }
        RemoteRentRepository maintenanceRepo = (RemoteRentRepository) this.host;
        RemoteConfigSubscriber subscriber = new RemoteConfigSubscriber(maintenanceRepo, 3);
        ObservableFilter rxObservableM = new RxObservable(subscriber, 0).subscribeOn(IoScheduler.INSTANCE);
        StorageLimits storageLimits = new StorageLimits(3);
        // The config and announcement streams are zipped, so the handler runs only once both have
        // emitted. A failed announcement response throws in CHECK_STATE and goes to the error
        // handler instead.
        this.announcementDisposable = RxSubscribeKt.subscribeBy(RxSource.zip(new SourceOperator(rxObservableM, storageLimits, 3).observeOn(SchedulerHolder.getScheduler()).map(new DispatchHolder(this, 12)),
                maintenanceRepo.api.getAppConfigEntryAnnouncement().observeOn(SchedulerHolder.getScheduler()).doOnResult(ResultChecker.CHECK_STATE, RxFunctions.NO_OP).map(ResponseMapper.popupNewsMapper), new ResponseMapper(16)),
                new ErrorLoggingHandler(callback, 1), new UpdateCheckHandler(this, callback, 1), 2);
    }

    public final AppConfig getCachedAppConfig() {
        // Null when nothing has been published yet, and also when an empty Optional was published.
        Optional it = (Optional) this.configSubject.getValue();
        if (it != null) {
            return (AppConfig) it.orElse(null);
        }
        return null;
    }

    public final void loadSuggestedUpdate(UpdateView callback) {
        // Stored before the check starts. checkUpdate does not store its callback.
        this.callback = callback;
        Subscription it = this.checkUpdateDisposable;
        if (it != null) {
            if (it.isDisposed()) {
                it = null;
            }
            if (it != null) {
                Disposals.dispose(it);
            }
        }
        RemoteRentRepository maintenanceRepo = (RemoteRentRepository) this.host;
        RemoteConfigSubscriber subscriber = new RemoteConfigSubscriber(maintenanceRepo, 2);
        ObservableFilter rxObservableM = new RxObservable(subscriber, 0).subscribeOn(IoScheduler.INSTANCE);
        StorageLimits storageLimits = new StorageLimits(3);
        // UpdateCheckHandler mode 0 receives the config, and errors go to ErrorLoggingHandler mode
        // 0.
        this.checkUpdateDisposable = RxSubscribeKt.subscribeBy(new SourceOperator(rxObservableM, storageLimits, 3).observeOn(SchedulerHolder.getScheduler()), new ErrorLoggingHandler(callback, 0), new UpdateCheckHandler(this, callback, 0), 2);
    }
}
