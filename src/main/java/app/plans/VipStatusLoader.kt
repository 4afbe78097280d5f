/*
 * Suspends until the VIP status stream emits and returns only that first value; an empty stream
 * fails.
 */
package app.plans

import kotlinx.coroutines.rx3.await

class VipStatusLoader(
    private val viewModel: WemoPassPanelViewModel
) {
    suspend fun load() =
        viewModel.vipRepository.userStatusStream
            .firstOrError()
            .await()

    suspend operator fun invoke() = load()
}
