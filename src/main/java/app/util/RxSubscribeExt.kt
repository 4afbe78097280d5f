package app.util

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/** Receiver form of [subscribeBySingle]: subscribes [onNext] and [onError] to this stream. */
fun <T : Any> Observable<T>.subscribeBySingle(
    onError: (Throwable) -> Any?,
    onNext: (T) -> Any?,
): Disposable = subscribeBySingle(this, onError, onNext)
