package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A cold or hot kotlinx Flow under the name the screens and view models hold flows by (the
 * release's lowered flow classes implement it).
 */
interface FlowHolder<T> : Flow<T>

/** Wraps any Flow as a FlowHolder. */
internal class FlowHolderOf<T>(private val source: Flow<T>) : FlowHolder<T> {
    override suspend fun collect(collector: FlowCollector<T>) = source.collect(collector)
}
