package factories

import flow.FlowHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The state selectors of the account screens (a map step; [kind] picks what goes on):
 * 18/19/20 the documents review loading flag, reject reasons and review result,
 * 21/22 the account settings state itself (its switch and restart collectors read several fields),
 * 23 whether the account deletion was applied, 24 the edit-address loading flag, 25 whether the
 * address was saved, 26 the account settings loading flag.
 */
class StateSelectorFlow(private val source: Flow<*>, @JvmField val kind: Int) : FlowHolder<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { state ->
            // The restart collector (22) acts on every value it gets: only a signed-out state goes on.
            if (kind == 22 && !(state as app.account.AccountUiState).isLoggedOut) return@collect
            collector.emit(
                when (kind) {
                    18 -> (state as app.identity.review.UiState).isLoading
                    19 -> (state as app.identity.review.UiState).rejectReasons
                    20 -> (state as app.identity.review.UiState).reviewResult
                    21, 22 -> state as app.account.AccountUiState
                    23 -> (state as app.account.AccountUiState).isDeleteAccountApplied
                    24 -> (state as account.ui.UiState).isLoading
                    25 -> (state as account.ui.UiState).isAddressUpdated
                    26 -> (state as app.account.AccountUiState).isLoading
                    else -> throw IllegalArgumentException("StateSelectorFlow kind $kind")
                }
            )
        }
    }
}
