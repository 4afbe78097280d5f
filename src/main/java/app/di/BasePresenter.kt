/*
 * Serves as the base for presenters that observe a host's lifecycle: attachView stores the view,
 * starts a fresh set of Rx subscriptions and registers for lifecycle callbacks, and onDestroy
 * releases all three. Coroutines launched from scope run on the main dispatcher under a supervisor
 * job, so one failing child does not cancel the others.
 */
package app.di

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.coroutines.PresenterExceptionHandler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

abstract class BasePresenter : DefaultLifecycleObserver {
    @JvmField var view: HostContract? = null

    private var subscriptions: CompositeDisposable? = null

    /**
     * Cancelled in onDestroy and never recreated, so scope cannot run new coroutines after that
     * point.
     */
    private val job: CompletableJob = SupervisorJob()

    private val coroutineContext: CoroutineContext = job
        .plus(Dispatchers.Main)
        .plus(PresenterExceptionHandler(this))

    val scope: CoroutineScope = CoroutineScope(coroutineContext)

    fun attachView(view: HostContract, lifecycle: Lifecycle) {
        this.view = view
        // A repeated attach disposes the subscriptions from the earlier attach before replacing
        // them.
        this.subscriptions?.dispose()
        this.subscriptions = CompositeDisposable()
        lifecycle.addObserver(this)
    }

    fun addSubscription(subscription: Disposable) {
        val subscription2 = subscriptions
        // Before attachView, the subscription is disposed at once instead of being kept.
        if (subscription2 == null) {
            Timber.w("Hey! Your subscriptions == null, please attachView first !")
            subscription.dispose()
            return
        } else {
            subscription2.add(subscription)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Timber.i(
            "dispose subscriptions's counts = %d",
            subscriptions?.size()
        )
        // The composite is kept after disposal, so any subscription added later is disposed
        // immediately.
        this.subscriptions?.dispose()
        this.job.cancel()
        this.view = null
    }

    override fun onPause(owner: LifecycleOwner) {
        /* nothing */
    }

    override fun onStop(owner: LifecycleOwner) {
        /* nothing */
    }
}
