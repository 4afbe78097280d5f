/*
 * Runs as a suspend function over a coroutine scope. A Compose snapshot read built from the config
 * source becomes a flow, which is wrapped via StateFlowFactory around a RegistrationStepFlow. That
 * flow is collected by a FieldProjectingCollector feeding a SessionAction bound to the event
 * logger.
 */
package app.home

import androidx.compose.runtime.snapshotFlow
import app.analytics.events.EventLogger
import app.base.DispatchLambda
import app.base.FieldProjectingCollector
import app.cache.FlowHolder
import app.cache.StateFlowFactory
import app.config.ConfigSource
import app.session.RegistrationStepFlow
import app.session.SessionAction
import kotlinx.coroutines.CoroutineScope

class PlanLoadCoroutine(
    private val store: ConfigSource,
    private val source: EventLogger
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow re-runs its block whenever the snapshot state it read changes, and emits
        // only results that differ from the previous one.
        val data = snapshotFlow(DispatchLambda(store, 15))

        val flow: FlowHolder = StateFlowFactory.wrap(RegistrationStepFlow(data, store, 8))
        val action = SessionAction(source, 4)
        val collector = FieldProjectingCollector(action, 20)
        // invoke stays suspended here while collection runs, so cancelling the caller's scope
        // stops it.
        flow.collect(collector)
    }
}
