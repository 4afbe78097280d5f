/*
 * Runs the remote config and announcement checks behind the update flow and caches the last
 * config. loadSuggestedUpdate subscribes to the config stream and hands each config to
 * UpdateCheckHandler mode 0, which stores it in configSubject and may then call checkUpdate.
 * checkUpdate zips the config stream with the announcement response and hands the pair's result to
 * UpdateCheckHandler mode 1. Each entry point owns one Disposable and cancels its previous
 * subscription before starting a new one. The coroutine scope runs the announcement popup job on
 * the main dispatcher.
 */
package app.core;

import app.input.TaggedHolder;
import app.paging.DispatchHolder;
import app.payment.transaction.SourceOperator;
import app.rx.subjects.ValueSubject;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import app.scheduler.SchedulerHolder;
import app.storage.StorageLimits;
import app.core.ApiClient;
import app.tracking.PassRepository;
import app.util.RxSubscribeKt;

import com.lanvoza.model.domain.AppConfig;

import java.util.Optional;

import kotlin.coroutines.CoroutineContext;

public final class AppUpdateManager {
    public UpdateView callback;
    public Disposable checkUpdateDisposable;
    public final ScooterRepository host;
    public final CoroutineContext coroutineContext;
    public final PassRepository configRepository;
    public Disposable announcementDisposable;
    public Job configJob;
    public final TaggedHolder preferences;
    public final CoroutineScope scope;
    public final ApiClient apiClient;
    /**
     * Holds an Optional of the last config written by UpdateCheckHandler; it starts as null, which
     * getCachedAppConfig reports as no config.
     */
    public final ValueSubject configSubject = new ValueSubject(null);

    public AppUpdateManager(ScooterRepository host, ApiClient configClient, PassRepository configRepository, TaggedHolder preferencesRepository) {
        this.host = host;
        this.apiClient = configClient;
        this.configRepository = configRepository;
        this.preferences = preferencesRepository;
        // A parentless Job joined with the main dispatcher, so coroutines launched in scope run on
        // the main thread and all end if this Job is cancelled.
        this.coroutineContext = kotlinx.coroutines.JobKt.Job((Job) null).plus(kotlinx.coroutines.Dispatchers.getMain());
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(this.coroutineContext);
    }

    public final void checkUpdate(UpdateView callback) {
        // Disposes the prior announcement subscription only while it is still live, so repeated
        // calls never leave two zipped checks delivering to callbacks.
        Disposable it = this.announcementDisposable;
        if (it != null) {
            if (it.isDisposed()) {
                it = null;
            }
            if (it != null) {
                it.dispose();
            }
        }
        // Precondition: host must be a RemoteRentRepository at runtime, otherwise this cast throws
        // ClassCastException.
        RemoteRentRepository maintenanceRepo = (RemoteRentRepository) this.host;
        RemoteConfigSubscriber subscriber = new RemoteConfigSubscriber(maintenanceRepo, 3);
        Observable<Object> rxObservableM = Observable.create(subscriber).subscribeOn(Schedulers.io());
        StorageLimits storageLimits = new StorageLimits(3);
        // Zip emits only once both sides have emitted; a failed announcement response makes
        // CHECK_STATE throw, which ends the stream through ErrorLoggingHandler instead of
        // UpdateCheckHandler.
        this.announcementDisposable = RxSubscribeKt.subscribeBySingle(Observable.zip(new SourceOperator(rxObservableM, storageLimits, 3).observeOn(SchedulerHolder.getScheduler()).map(new DispatchHolder(this, 12)),
                maintenanceRepo.api.getAppConfigEntryAnnouncement().observeOn(SchedulerHolder.getScheduler()).doOnNext(ResultChecker.CHECK_STATE).map(ResponseMapper.popupNewsFromResponse), new ResponseMapper(16)),
                new ErrorLoggingHandler(callback, 1), new UpdateCheckHandler(this, callback, 1));
    }

    public final AppConfig getCachedAppConfig() {
        Optional it = (Optional) this.configSubject.getValue();
        if (it != null) {
            return (AppConfig) it.orElse(null);
        }
        return null;
    }

    public final void loadSuggestedUpdate(UpdateView callback) {
        // Only this entry point stores the callback field; checkUpdate passes its callback
        // straight to its handlers.
        this.callback = callback;
        Disposable it = this.checkUpdateDisposable;
        if (it != null) {
            if (it.isDisposed()) {
                it = null;
            }
            if (it != null) {
                it.dispose();
            }
        }
        RemoteRentRepository maintenanceRepo = (RemoteRentRepository) this.host;
        RemoteConfigSubscriber subscriber = new RemoteConfigSubscriber(maintenanceRepo, 2);
        Observable<Object> rxObservableM = Observable.create(subscriber).subscribeOn(Schedulers.io());
        StorageLimits storageLimits = new StorageLimits(3);
        this.checkUpdateDisposable = RxSubscribeKt.subscribeBySingle(new SourceOperator(rxObservableM, storageLimits, 3).observeOn(SchedulerHolder.getScheduler()), new ErrorLoggingHandler(callback, 0), new UpdateCheckHandler(this, callback, 0));
    }
}
