package actions

import kotlinx.coroutines.flow.Flow

/**
 * A flow and what handles its values: a plain (value) -> Unit function or a suspending one.
 * [mask] is the unused default-argument mask of the call site.
 */
class ActionFlow<T>(val flow: Flow<T>, val collector: Any, val mask: Int)
