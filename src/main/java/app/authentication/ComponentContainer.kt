package app.authentication

import app.analytics.events.AnalyticsEventLogger
import app.core.MapLayerLoader
import app.core.PreferenceStore
import app.core.SessionManager2
import app.core.TokenState
import app.data.continuations.UserRemoteRepository
import kotlinx.coroutines.coroutineScope

/**
 * What the sign-in screens need once a code was accepted: the sentry token is exchanged for the
 * user's access and refresh tokens (TokenExchanger), pending terms are agreed and the map layers
 * are loaded again for the signed-in user.
 */
class ComponentContainer(
    @JvmField val remoteRepository: UserRemoteRepository,
    @JvmField val session: SessionManager2,
    @JvmField val preferenceStore: PreferenceStore,
    @JvmField val tokenState: TokenState,
    @JvmField val mapLayerLoader: MapLayerLoader,
    @JvmField val analytics: AnalyticsEventLogger,
) {
    /** After a verified SMS, e-mail or support code: signs the user in. */
    suspend fun afterVerify(): Result<Any?> = coroutineScope { TokenExchanger(this@ComponentContainer).invoke(this) }

    /** The same exchange, for the e-mail step of a device change. */
    suspend fun refreshSession(): Result<Any?> = afterVerify()
}
