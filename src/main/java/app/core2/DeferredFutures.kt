/*
 * Adapts a coroutine Deferred into a Guava ListenableFuture by completing an androidx completer
 * from the deferred's completion handler.
 */
package app.core2

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Deferred<T>.asListenableFuture(): ListenableFuture<T> =
    CallbackToFutureAdapter.getFuture { completer ->
        // Completes the future once the deferred finishes
        invokeOnCompletion { cause ->
            if (cause == null) {
                // A null cause means normal completion, so getCompleted returns the value without
                // suspending or throwing.
                completer.set(getCompleted())
            } else {
                completer.setException(cause)
            }
        }
        "Deferred.asListenableFuture"
    }
