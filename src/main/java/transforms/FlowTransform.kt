package transforms

import flow.FlowHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A filter step of the screens' flows ([kind] is the release's branch number):
 * 11 = only `true` goes on (the first-payment step proceeds once the payment setup succeeded).
 */
class FlowTransform(private val source: Flow<*>, @JvmField val kind: Int) : FlowHolder<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            when (kind) {
                11 -> if (value == true) collector.emit(value)
                else -> throw IllegalArgumentException("FlowTransform kind $kind")
            }
        }
    }
}
