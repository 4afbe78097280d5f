package com.lanvoza

import androidx.annotation.NonNull
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.t_2

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import mvp.BaseView
import mvp.PresenterExceptionHandler

import p9.c0_2

import qm.a_2
import qm.b_2

import zr.c_2

/**
 * V 為 view 繼承之interface的類別
 */
abstract class BasePresenter<V : BaseView> : DefaultLifecycleObserver {

    var view: V? = null
    // 由RxJava產生的subscription管理器
    var subscriptions: a_2? = null

    val job = Job()

    val context: CoroutineContext
    val scope: CoroutineScope

    init {
        val handler = PresenterExceptionHandler(this)
        // Uncaught coroutine failures in scope go to the handler. Sharing job lets onDestroy
        // cancel them all.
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
        // This is null when attachView never created a container. The flag is checked again under
        // the lock, because it may change before the lock is taken.
        val count: Int? = if (subs != null) {
            if (!subs.b) {
                synchronized(subs) {
                    if (!subs.b) (subs.a?.b ?: 0) else 0
                }
            } else {
                0
            }
        } else {
            null
        }
        c_2.a.f("dispose subscriptions's counts = %d", count)
        subscriptions?.dispose()
        job.cancel(null)
        // Cleared so that later callbacks cannot reach a destroyed view.
        view = null
    }

    fun addSubscription(disposable: b_2) {
        // Before attachView there is no container, so the disposable is disposed at once rather
        // than left untracked.
        if (subscriptions == null) {
            c_2.a.c("Hey! Your subscriptions == null, please attachView first !")
            disposable.dispose()
            return
        }
        c0_2.w0(subscriptions!!, disposable)
    }

    fun attachView(@NonNull view: V, @NonNull lifecycle: t_2) {
        this.view = view
        // A repeated attach disposes the previous container, so its subscriptions stop before
        // fresh ones are added.
        subscriptions?.dispose()
        subscriptions = a_2()
        lifecycle.a(this)
    }
}
