package extensions

import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asFlow

/** Rx to coroutines flow conversion under the name the screens call it by. */
object FlowConversions {
    @JvmStatic
    fun <T : Any> asFlow(source: Observable<T>): Flow<T> = source.asFlow()
}
