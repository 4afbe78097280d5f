/*
 * Base for presenters that hold a view of type V, RxJava subscriptions and a main-thread coroutine
 * scope, all torn down together when the observed lifecycle reaches ON_DESTROY. attachView must
 * run before addSubscription, because it sets the view, replaces the subscription container and
 * registers the presenter as an observer. Until a container exists, addSubscription disposes
 * whatever it receives.
 */
package com.lanvoza

import androidx.annotation.NonNull
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

/**
 * V 為 view 繼承之interface的類別
 */
abstract class BasePresenter<V : Any> : DefaultLifecycleObserver {

    var view: V? = null
    // 由RxJava產生的subscription管理器
    var subscriptions: CompositeDisposable? = null

    val job = Job()

    val context: CoroutineContext
    val scope: CoroutineScope

    init {
        // Logs exceptions not caught inside coroutines started on scope, tagged with the concrete
        // subclass name.
        val handler = CoroutineExceptionHandler { _, exception -> Timber.e(exception, "uncaught in %s", javaClass.simpleName) }
        context = (Dispatchers.Main + job).plus(handler)
        scope = CoroutineScope(context)
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Number of subscriptions still held, 0 once disposed.
        val subs = subscriptions
        // count is null when attachView was never called.
        val count: Int? = subs?.size()
        Timber.d("dispose subscriptions's counts = %d", count)
        subscriptions?.dispose()
        // Once the job is cancelled, scope stays unusable: coroutines launched on it afterwards
        // are cancelled at once, even if the presenter is attached again.
        job.cancel(null)
        view = null
    }

    fun addSubscription(disposable: Disposable) {
        if (subscriptions == null) {
            Timber.w("Hey! Your subscriptions == null, please attachView first !")
            disposable.dispose()
            return
        }
        subscriptions!!.add(disposable)
    }

    fun attachView(@NonNull view: V, @NonNull lifecycle: Lifecycle) {
        this.view = view
        // Disposing the old container first keeps subscriptions from an earlier attach from
        // outliving a re-attach.
        subscriptions?.dispose()
        subscriptions = CompositeDisposable()
        lifecycle.addObserver(this)
    }
}
