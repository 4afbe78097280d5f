package app.rx.operators

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Function

/** rxjava3's map operator under the app's name: emits [mapper] of each item of [source]. */
open class MappedObservable(
    private val source: ObservableSource<*>,
    private val mapper: Function<Any, Any>,
    @JvmField val kind: Int,
) : Observable<Any>() {
    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: Observer<in Any>) {
        Observable.wrap(source as ObservableSource<Any>).map(mapper).subscribe(observer)
    }
}
