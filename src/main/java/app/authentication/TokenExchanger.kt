/*
 * Exchanges the access token with the server. On success it saves the new access and refresh
 * tokens to preferences, the session and the shared token state. It then runs the pending terms
 * submission and the map layer load at the same time and waits for both. The exchange result is
 * returned either way.
 */
package app.authentication

import com.lanvoza.model.domain.ExchangeAccessTokenResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class TokenExchanger(private val deps: ComponentContainer) {
    suspend operator fun invoke(scope: CoroutineScope): Result<Any?> {
        val result = deps.remoteRepository.exchangeAccessToken()
        if (result.isSuccess) {
            val tokenResult = result.getOrThrow().data as ExchangeAccessTokenResult

            // Access Token
            val token = tokenResult.accessToken
            // A null token is saved as an empty string, while the session and token state receive
            // the null unchanged.
            deps.preferenceStore.preferences.edit().putString("token", token ?: "").apply()

            // Refresh Token
            val refreshToken = tokenResult.refreshToken
            deps.preferenceStore.preferences.edit().putString("refresh-token-key", refreshToken ?: "").apply()

            // 移除 sentry token
            deps.preferenceStore.preferences.edit().remove("sentry-token").apply()

            deps.session.bindAccessToken(token)

            // 更新使用者狀態變數
            deps.tokenState.apply {
                accessToken = token
                this.refreshToken = refreshToken
            }

            // Both jobs start before either one is waited on, so they run concurrently in the
            // given scope.
            val termsJob = scope.async {
                PendingTermsSubmitter(deps).invoke()
            }
            val signalJob = scope.async {
                SignalWaiter(deps).invoke()
            }
            termsJob.join()
            signalJob.await()
        }

        // The result (errors already mapped by the repository) is returned whether or not the
        // exchange succeeded.
        return result
    }
}
