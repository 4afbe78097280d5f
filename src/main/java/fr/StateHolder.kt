package fr

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Read-only view of a view model's mutable state: callers can read and collect the state but
 * cannot set it (the same as MutableStateFlow.asStateFlow()).
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class StateHolder<T>(private val source: MutableStateFlow<T>) : StateFlow<T> by source
