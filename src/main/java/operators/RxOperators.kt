package operators

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/*
 * Stream operators in the call form the screens use ([mask] is the unused default-argument mask
 * of the call site).
 */

/** [source], or the value [fallback] makes from its error. */
fun <T : Any> SingleOperator(source: Observable<T>, fallback: Function<Throwable, T>, mask: Int): Observable<T> =
    source.onErrorReturn(fallback)

/** [source] running [onSubscribe] when subscribed and [onDispose] when disposed. */
fun <T : Any> SingleCallbackOperator(
    source: Observable<T>,
    onSubscribe: Consumer<in Disposable>,
    onDispose: Action,
    mask: Int,
): Observable<T> = source.doOnLifecycle(onSubscribe, onDispose)

/** [source] running [onFinally] once it ends, fails or is disposed. */
fun <T : Any> SingleActionOperator(source: Observable<T>, onFinally: Action, mask: Int): Observable<T> =
    source.doFinally(onFinally)
