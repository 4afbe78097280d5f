package l9

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Makes the mutable state flow a view model keeps its UI state in; the view model hands out only
 * a read-only fr.StateHolder over it.
 */
object MutableStateFactory {
    @JvmStatic
    fun <T> create(initialValue: T): MutableStateFlow<T> = MutableStateFlow(initialValue)
}
