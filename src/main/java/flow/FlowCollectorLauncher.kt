package flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

/** A flow step of the screens; kind 0 drops null values (only set messages/events go on). */
class FlowCollectorLauncher(private val source: Flow<*>, @JvmField val kind: Int) : FlowHolder<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        when (kind) {
            0 -> source.filterNotNull().collect(collector)
            else -> throw IllegalArgumentException("FlowCollectorLauncher kind $kind")
        }
    }
}
