package app.util

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/**
 * subscribeBy for the receipt screens: subscribes [onNext] (each item) and [onError] (a
 * Function1 taking the Throwable) to an rx source (Observable, Single, Maybe or Completable);
 * [defaults] is the release's default-argument mask (2: no completion callback) and is not read.
 */
object RxSubscriptions {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun subscribe(source: Any, onError: Any?, onNext: Any?, defaults: Int): Disposable {
        val error = Consumer<Throwable> { t -> (onError as? Function1<Throwable, Any?>)?.invoke(t) }
        val next = Consumer<Any> { v -> (onNext as? Function1<Any?, Any?>)?.invoke(v) }
        return when (source) {
            is Observable<*> -> (source as Observable<Any>).subscribe(next, error)
            is Single<*> -> (source as Single<Any>).subscribe(next, error)
            is Maybe<*> -> (source as Maybe<Any>).subscribe(next, error)
            is Completable -> source.subscribe(Action { (onNext as? Function1<Any?, Any?>)?.invoke(Unit) }, error)
            else -> throw IllegalArgumentException("RxSubscriptions: not an rx source: $source")
        }
    }
}
