package common

import flow.FlowHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The state selectors of the registration screens (a map step; [kind] picks the field):
 * 14 the registration completion's (status, vehicles) pair, 15 the documents screen's loading flag,
 * 16/17 the first-payment step's loading flag and setup result.
 */
class MappedFlow(private val source: Flow<*>, @JvmField val kind: Int) : FlowHolder<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { state ->
            when (kind) {
                // (status code, allowed vehicles) once the registration status is loaded.
                14 -> (state as app.registration2.UiState).let { s ->
                    if (s.userStatus != null && s.allowedVehicles != null) collector.emit(Pair(s.userStatus, s.allowedVehicles))
                }
                15 -> collector.emit((state as documents.UiState).isLoading)
                // The first-payment step: 16 its loading flag, 17 whether the payment setup succeeded.
                16 -> collector.emit((state as app.payment.setup.UiState).isLoading)
                17 -> collector.emit((state as app.payment.setup.UiState).isUpdatePaymentsSuccess)
                else -> throw IllegalArgumentException("MappedFlow kind $kind")
            }
        }
    }
}
