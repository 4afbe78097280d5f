package app.util

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/*
 * The subscribe helpers under the names the screens call them. All of them subscribe the given
 * callbacks with subscribeBy; an omitted error callback ignores the error.
 */

fun <T : Any> Observable<T>.subscribeWithCallback(
    onError: (Throwable) -> Unit = {},
    onNext: (T) -> Unit = {},
): Disposable = subscribeBy(onError = onError, onNext = onNext)

fun <T : Any> Single<T>.subscribeWithCallback(
    onError: (Throwable) -> Unit = {},
    onNext: (T) -> Unit = {},
): Disposable = subscribeBy(onError, onNext)

fun <T : Any> Observable<T>.subscribeByObservable(
    onError: (Throwable) -> Unit = {},
    onNext: (T) -> Unit = {},
): Disposable = subscribeBy(onError = onError, onNext = onNext)

fun <T : Any> Single<T>.subscribeByObservable(
    onError: (Throwable) -> Unit = {},
    onNext: (T) -> Unit = {},
): Disposable = subscribeBy(onError, onNext)

fun <T : Any> Observable<T>.subscribeByAction(
    onError: (Throwable) -> Unit = {},
    onNext: (T) -> Unit = {},
): Disposable = subscribeBy(onError = onError, onNext = onNext)

fun <T : Any> Single<T>.subscribeByAction(
    onError: (Throwable) -> Unit = {},
    onNext: (T) -> Unit = {},
): Disposable = subscribeBy(onError, onNext)

/** Call form with the source first; [mask] is the unused default-argument mask of the call site. */
fun <T : Any> subscribeByObservable(
    source: Observable<T>,
    onError: (Throwable) -> Unit,
    onNext: (T) -> Unit,
    mask: Int,
): Disposable = source.subscribeBy(onError = onError, onNext = onNext)

fun <T : Any> subscribeByObservable(
    source: Single<T>,
    onError: (Throwable) -> Unit,
    onNext: (T) -> Unit,
    mask: Int,
): Disposable = source.subscribeBy(onError, onNext)

/** Subscribes [onNext] and [onError] to a stream of unknown item type. */
@Suppress("UNCHECKED_CAST")
fun subscribeBy(source: Observable<*>, onError: (Throwable) -> Unit, onNext: (Any?) -> Unit): Disposable =
    (source as Observable<Any>).subscribe({ onNext(it) }, { onError(it) })
