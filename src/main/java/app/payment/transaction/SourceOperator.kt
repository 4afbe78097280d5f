package app.payment.transaction

import app.rx.operators.MappedObservable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/** rxjava3's map operator under the name AppUpdateManager builds it by (= MappedObservable). */
class SourceOperator(source: ObservableSource<*>, mapper: Function<Any, Any>, kind: Int) :
    MappedObservable(source, mapper, kind)
