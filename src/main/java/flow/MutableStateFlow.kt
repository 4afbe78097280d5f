package flow

/** kotlinx's MutableStateFlow that is also a FlowHolder (what StateFlowFactory.create returns). */
@OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)
interface MutableStateFlow<T> : kotlinx.coroutines.flow.MutableStateFlow<T>, FlowHolder<T>

@OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)
internal class MutableStateFlowOf<T>(initial: T) :
    MutableStateFlow<T>,
    kotlinx.coroutines.flow.MutableStateFlow<T> by kotlinx.coroutines.flow.MutableStateFlow(initial)
