package app.support2

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Unit>.periodicEmit(intervalInMillis: Long) {
    // Emit an item as soon as collector starts collecting
    delay(0)
    emit(Unit)
    // Emit the item periodically.
    while (true) {
        delay(intervalInMillis)
        emit(Unit)
    }
}
