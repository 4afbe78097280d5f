package app.util

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

/** subscribeBySingle (RxSubscribeKt) under the holder name Kotlin callers qualify it with. */
object DisposableSubscriber {
    @JvmStatic
    fun <T : Any> subscribeBySingle(
        source: Observable<T>,
        onError: (Throwable) -> Any?,
        onNext: (T) -> Any?,
    ): Disposable = app.util.subscribeBySingle(source, onError, onNext)
}
