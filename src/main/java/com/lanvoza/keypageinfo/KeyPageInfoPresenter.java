/*
 * Drives the key page info view from connectivity and the API. On resume it builds one RxJava
 * chain: connectivity values become key page info requests, and results are routed to the view. On
 * pause or destroy that chain is disposed. The constructor registers the presenter as a lifecycle
 * observer, so the view's lifecycle events drive the start and stop calls. The single subscription
 * lives in infoDisposable, which startKeyPageInfo, stopKeyPageInfo and the onNext handler can all
 * dispose. Each result is a Triple whose first flag chooses between showing the info and routing
 * the ApiError to a view method.
 */
package com.lanvoza.keypageinfo;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.akaita.java.rxjava2debug.RxJava2Debug;
import com.lanvoza.R;
import com.lanvoza.model.ApiManager;
import com.lanvoza.model.domain.ApiError;
import com.lanvoza.model.domain.KeyPageInfo;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.e.e.b.g;
import io.reactivex.e.e.b.l;
import io.reactivex.e.e.b.m;
import io.reactivex.e.e.e.d;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.FuseToFlowable;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;
import io.reactivex.internal.subscribers.LambdaSubscriber;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.t;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

import kotlin.Triple;

public class KeyPageInfoPresenter
        implements LifecycleObserver
{
    /**
     * Set to null in detachView after the chain is disposed, so the presenter keeps no view
     * reference past ON_DESTROY.
     */
    private KeyPageInfoView view;
    private ApiManager repository;
    /**
     * Holds the LambdaSubscriber of the current chain. It is replaced on each startKeyPageInfo and
     * disposed on pause, on destroy, or when the no-rented-scooter error arrives.
     */
    private Disposable infoDisposable;

    public KeyPageInfoPresenter(ApiManager repository, KeyPageInfoView view)
    {
        this.view = view;
        this.repository = repository;

        // After this registration, ON_RESUME calls startKeyPageInfo, while ON_PAUSE and ON_DESTROY
        // stop it, without the view calling them directly.
        this.view.getLifecycleOwner().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void detachView()
    {
        // Disposes the chain before dropping the view reference.
        stopKeyPageInfo();
        view = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void startKeyPageInfo()
    {
        // Disposing any earlier chain first keeps at most one subscription alive, so repeated
        // ON_RESUME events do not stack requests.
        if (infoDisposable != null && !infoDisposable.isDisposed())
        {
            infoDisposable.dispose();
        }

        // ReactiveNetwork connectivity source; its items are cast to Boolean further down.
        t connectivity = com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork.a().b(Schedulers.b());
        // Both handlers below wait 30 seconds before resubscribing
        Function repeatHandler = new Function()
        {
            final long timeout = 30;

            @Override
            public final Object apply(Object obj)
            {
                Flowable notifications = (Flowable) obj;
                long delay = timeout;
                TimeUnit unit = TimeUnit.SECONDS;
                Scheduler scheduler = Schedulers.a();
                ObjectHelper.requireNonNull(unit, "unit is null");
                ObjectHelper.requireNonNull(scheduler, "scheduler is null");
                // Math.max keeps the 30-second delay as is and would clamp a negative timeout to
                // 0. The unit and scheduler null checks match what RxJava's public delay operator
                // checks before building a FlowableDelay.
                return RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.flowable.FlowableDelay(notifications, Math.max(0L, delay), unit, scheduler));
            }
        };
        // A source that implements FuseToFlowable supplies its own Flowable; any other source is
        // wrapped, so the rest of the chain works on a Flowable.
        Flowable connectivityFlowable = connectivity instanceof FuseToFlowable
                ? ((FuseToFlowable) connectivity).fuseToFlowable()
                : RxJavaPlugins.onAssembly(new d(connectivity));
        ObjectHelper.requireNonNull(repeatHandler, "handler is null");
        Flowable infoFlowable = RxJavaPlugins.onAssembly(new l(connectivityFlowable, repeatHandler)).a(new Function()
        {
            @Override
            public final Object apply(Object hasInternet)
            {
                // Each true connectivity value issues a fresh getKeyPageInfo request; a false
                // value yields Flowable.b() instead of a request.
                if ((Boolean) hasInternet)
                {
                    return repository.getKeyPageInfo().toFlowable(BackpressureStrategy.d);
                }
                else
                {
                    return Flowable.b();
                }
            }
        });
        Scheduler mainThread = AndroidSchedulers.mainThread();
        int bufferSize = Flowable.bufferSize();
        ObjectHelper.requireNonNull(mainThread, "scheduler is null");
        // verifyPositive throws for a zero or negative buffer size, so a bad value fails while the
        // chain is being assembled.
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        Flowable observedFlowable = RxJavaPlugins.onAssembly(new g(infoFlowable, mainThread, bufferSize));
        Function retryHandler = new Function()
        {
            final long timeout = 30;

            @Override
            public final Object apply(Object errors)
            {
                // For each error notification, the handler returns a Flowable.a(30, SECONDS)
                // source in its place.
                return ((Flowable) errors).a(new Function()
                {
                    @Override
                    public final Object apply(Object obj)
                    {
                        return Flowable.a(timeout, TimeUnit.SECONDS);
                    }
                });
            }
        };
        ObjectHelper.requireNonNull(retryHandler, "handler is null");
        Flowable retryingFlowable = RxJavaPlugins.onAssembly(new m(observedFlowable, retryHandler));
        Consumer onNext = new Consumer()
        {
            @Override
            public final void accept(Object obj)
            {
                // first is the success flag: true means second holds the KeyPageInfo, false means
                // third holds the ApiError.
                Triple<Boolean, KeyPageInfo, ApiError> pair = (Triple<Boolean, KeyPageInfo, ApiError>) obj;
                if (pair.getFirst())
                {
                    view.showKeyPageInfo(pair.getSecond());
                }
                else
                {
                    ApiError error = pair.getThird();
                    // Errors already flagged as handled are dropped here without any view call.
                    if (!error.isHandled())
                    {
                        if (error.getType().equals("No scooter rented."))
                        {
                            view.showNoRentedScooter();
                            // Disposing from inside onNext stops this subscription, so no further
                            // key page info arrives until the next startKeyPageInfo.
                            infoDisposable.dispose();
                        }
                        else if (error.hasMessageRes())
                        {
                            view.showErrorMessage(error.getMessageRes());
                        }
                        else
                        {
                            view.showError(error.getType());
                        }
                    }
                }
            }
        };
        Consumer onError = new Consumer()
        {
            @Override
            public final void accept(Object throwable)
            {
                Throwable error = RxJava2Debug.getEnhancedStackTrace((Throwable) throwable);
                getClass().getSimpleName();
                Log.getStackTraceString(error);
                // The original throwable, not the enhanced copy, is type-checked: timeouts get the
                // connection message, and every other error gets the generic server one.
                if (throwable instanceof SocketTimeoutException)
                {
                    view.showErrorMessage(R.string.error_connection_fail);
                }
                else
                {
                    view.showErrorMessage(R.string.error_server_generic_error);
                }
            }
        };
        Action onComplete = Functions.EMPTY_ACTION;
        // RequestMax requests an unbounded number of items on subscribe, so the subscriber never
        // throttles upstream.
        FlowableInternalHelper.RequestMax onSubscribe = FlowableInternalHelper.RequestMax.INSTANCE;
        ObjectHelper.requireNonNull(onNext, "onNext is null");
        ObjectHelper.requireNonNull(onError, "onError is null");
        ObjectHelper.requireNonNull(onComplete, "onComplete is null");
        ObjectHelper.requireNonNull(onSubscribe, "onSubscribe is null");
        // Builds the same subscriber that a four-argument subscribe call would create; it also
        // serves as the Disposable stored next.
        LambdaSubscriber subscriber = new LambdaSubscriber<>(onNext, onError, onComplete, onSubscribe);
        retryingFlowable.subscribe(subscriber);
        infoDisposable = subscriber;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void stopKeyPageInfo()
    {
        // Stops the chain without rebuilding it; the next ON_RESUME creates a new one.
        if (infoDisposable != null && !infoDisposable.isDisposed()) infoDisposable.dispose();
    }
}
