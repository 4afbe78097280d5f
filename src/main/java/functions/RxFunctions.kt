/*
 * Shared no-op Rx callbacks: EMPTY and EMPTY_ACTION are one Action instance, and EMPTY_CONSUMER
 * ignores whatever it receives.
 */
package functions

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/** Do-nothing Rx callbacks. */
object RxFunctions {
    @JvmField
    val EMPTY: Action = Action { }

    @JvmField
    val EMPTY_ACTION: Action = EMPTY

    @JvmField
    val EMPTY_CONSUMER: Consumer<Any> = Consumer { }
}
