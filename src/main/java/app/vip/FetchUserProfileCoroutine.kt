/*
 * Awaits the first user profile value and discards it; a failure is only logged and uiState is
 * left untouched.
 */
package app.vip

import app.data.AwaitableSource
import app.logging.Logger
import app.util.awaitFirst

internal suspend fun VipViewModel.fetchUserProfileCoroutine() {
    runCatching {
        AwaitableSource(userRepository.getUserProfile(), 0).awaitFirst()
    }.onFailure { Logger.e(it) }
}
