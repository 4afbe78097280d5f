package flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn as kLaunchIn
import kotlinx.coroutines.flow.distinctUntilChanged as kDistinctUntilChanged

/** kotlinx.coroutines flow builders and terminal operators under the names the app calls them by. */
object StateFlowFactory {
    @JvmStatic
    fun <T> mutableStateFlow(value: T): MutableStateFlow<T> = MutableStateFlowOf(value)

    @JvmStatic
    fun <T> distinctUntilChanged(flow: Flow<T>): FlowHolder<T> = FlowHolderOf(flow.kDistinctUntilChanged())

    /** Collects [flow] in [scope] (launchIn). */
    @JvmStatic
    fun launchIn(flow: Flow<*>, scope: CoroutineScope): Job = flow.kLaunchIn(scope)
}

/** The same operators under the other name the screens use. */
object FlowOperators {
    @JvmStatic
    fun <T> distinctUntilChanged(flow: Flow<T>): FlowHolder<T> = StateFlowFactory.distinctUntilChanged(flow)

    @JvmStatic
    fun launchIn(flow: Flow<*>, scope: CoroutineScope): Job = StateFlowFactory.launchIn(flow, scope)
}
