/*
 * Gives PDF work a coroutine scope on the main thread backed by one Job; once registered as a
 * lifecycle observer, ON_DESTROY cancels that Job and every coroutine launched from it.
 */
package com.elmemex.elmemex_pdfviewer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class PdfScope : CoroutineScope, LifecycleObserver {
    val job = Job()
    override val coroutineContext: CoroutineContext
        get() {
            return job + Dispatchers.Main
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destory(){
        coroutineContext[Job]?.cancel()
    }

}
