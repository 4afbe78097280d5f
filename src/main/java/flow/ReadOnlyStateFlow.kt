package flow

import kotlinx.coroutines.flow.StateFlow

/** A read-only view of a state flow (the view models expose their MutableStateFlow through it). */
@OptIn(kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi::class)
class ReadOnlyStateFlow<T>(private val source: StateFlow<T>) : StateFlow<T> by source, FlowHolder<T>
