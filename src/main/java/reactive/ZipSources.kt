package reactive

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function4

/** How zipped sources are combined; only the default (pairwise, in order) exists. */
enum class ZipCombiner { DEFAULT }

/** Zip of the four reward page sources (RewardMainFragment imports it as RxObservable). */
object ZipSources {
    /** Zips four sources item by item with [combiner]. */
    @JvmStatic
    fun <A : Any, B : Any, C : Any, D : Any, R : Any> zipSources(
        mode: ZipCombiner,
        combiner: Function4<A, B, C, D, R>,
        a: Observable<A>,
        b: Observable<B>,
        c: Observable<C>,
        d: Observable<D>,
    ): Observable<R> = Observable.zip(a, b, c, d, combiner)
}
