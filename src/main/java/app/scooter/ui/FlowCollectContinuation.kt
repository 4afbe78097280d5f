package app.scooter.ui

import app.home.DataBlockHolder
import app.payment.setup.FlowCollectorAdapter
import app.pelvevo.ItemTransformCollector

internal object FlowCollectContinuation {

    // Collects the flow built from the store and passes each value on with the items
    suspend fun collectItems(
        store: k0.d_2,
        onResult: (Any?) -> Unit,
        items: List<*>
    ) {
        // Suspends until flow.b finishes collecting.
        val flow = B0.d_2.X(DataBlockHolder(store, 2))
        // Each value is passed to onResult together with the same items list.
        val collector = ItemTransformCollector(onResult, items, 1)
        flow.b(FlowCollectorAdapter(collector, 17))
    }
}
