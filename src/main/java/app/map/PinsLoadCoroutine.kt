/*
 * Requests pins through the presenter's dispatcher, rethrowing any failure, and sends the list
 * into the producer channel.
 */
package app.map

import kotlinx.coroutines.channels.ProducerScope

private suspend fun ProducerScope<List<CarPin>>.loadPins(presenter: ReturnPresenter) {
    val list = presenter.dispatcher.requestPins().getOrThrow()
    send(list)
}
