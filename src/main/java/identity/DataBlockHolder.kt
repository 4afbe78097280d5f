package identity

import flow.FlowHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filter/map steps of the account screens' state flows ([kind] is the release's branch number):
 * 14 the documents review result once there is one, 15 the signed-in user's profile once loaded (account settings), 16 only a successful address
 * save (edit address).
 */
class DataBlockHolder(private val source: Flow<*>, @JvmField val kind: Int) : FlowHolder<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            when (kind) {
                14 -> if (value != null) collector.emit(value)
                15 -> (value as app.account.AccountUiState).userProfile?.let { collector.emit(it) }
                16 -> if (value == true) collector.emit(true)
                else -> throw IllegalArgumentException("DataBlockHolder kind $kind")
            }
        }
    }
}
