package app.session

import flow.FlowHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * The flow steps the screens and view models build (the app branches of the release's merged
 * flow class): kind 6 runs [argument] (a suspend block taking each value) for every value of
 * [flow] and passes the value on (onEach); the array constructor combines the latest values of
 * its flows through [argument] (a suspend block taking one value per flow; kind 7).
 */
class RegistrationStepFlow(
    @JvmField val flow: Any?,
    @JvmField val argument: Any?,
    @JvmField val kind: Int,
) : FlowHolder<Any?> {

    constructor(flows: Array<out Flow<*>>, transform: Any) : this(flows, transform, 7)

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            6 -> {
                val action = argument as suspend (Any?) -> Any?
                (flow as Flow<Any?>).collect { value ->
                    action(value)
                    collector.emit(value)
                }
            }
            7 -> {
                val flows = (flow as Array<out Flow<Any?>>).toList()
                combine(flows) { values ->
                    when (values.size) {
                        2 -> (argument as suspend (Any?, Any?) -> Any?)(values[0], values[1])
                        3 -> (argument as suspend (Any?, Any?, Any?) -> Any?)(values[0], values[1], values[2])
                        else -> (argument as suspend (Array<Any?>) -> Any?)(values)
                    }
                }.collect(collector)
            }
            else -> throw IllegalArgumentException("RegistrationStepFlow kind $kind")
        }
    }
}
