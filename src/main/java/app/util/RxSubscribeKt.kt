@file:JvmName("RxSubscribeKt")

package app.util

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions

// Default callbacks; identity with these tells "not given" apart from a caller's own lambda.
private val emptySuccess: (Any) -> Unit = {}
private val emptyError: (Throwable) -> Unit = {}
private val emptyComplete: () -> Unit = {}

/**
 * 扩展函数：将 lambda 转换为 RxJava Consumer；空回调映射为 RxJava 的空 Consumer。
 */
fun <T : Any> ((T) -> Unit).asOnSuccessConsumer(): Consumer<T> {
    // The identity check against the emptySuccess sentinel maps default callbacks to RxJava's
    // shared no-op consumer instead of wrapping a new lambda.
    return if (this === emptySuccess) {
        Functions.emptyConsumer()
    } else {
        Consumer(this)
    }
}

/**
 * 扩展函数：将 lambda 转换为 RxJava Consumer（错误）；空回调映射为 ON_ERROR_MISSING。
 */
fun ((Throwable) -> Unit).asOnErrorConsumer(): Consumer<Throwable> {
    // With the default handler, errors go to RxJava's missing-handler path and reach RxJavaPlugins
    // instead of being dropped silently.
    return if (this === emptyError) {
        Functions.ON_ERROR_MISSING
    } else {
        Consumer(this)
    }
}

/**
 * 订阅单个 Single（单数据响应的观测）。
 */
fun <T : Any> Single<T>.subscribeBy(
    onError: (Throwable) -> Unit,
    onSuccess: (T) -> Unit,
): Disposable {
    // Single takes no defaults here, so both callbacks must be passed.
    return subscribe(onSuccess.asOnSuccessConsumer(), onError.asOnErrorConsumer())
}

/**
 * 订阅 Observable（多数据响应的观测）。
 */
fun <T : Any> Observable<T>.subscribeBy(
    onError: (Throwable) -> Unit = emptyError,
    onComplete: () -> Unit = emptyComplete,
    onNext: (T) -> Unit = emptySuccess,
): Disposable {
    return subscribe(
        onNext.asOnSuccessConsumer(),
        onError.asOnErrorConsumer(),
        if (onComplete === emptyComplete) Functions.EMPTY_ACTION else Action(onComplete),
    )
}

/**
 * Subscribes [onNext] and [onError] to [source]; the results of the callbacks are ignored.
 */
fun <T : Any> subscribeBySingle(
    source: Observable<T>,
    onError: (Throwable) -> Any?,
    onNext: (T) -> Any?,
): Disposable = source.subscribe({ onNext(it) }, { onError(it) })
