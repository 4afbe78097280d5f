/*
 * Suspends for 5000 ms plus te.d_2.b.h(), then asks the given SDK manager, if any, to fetch user
 * details.
 */
package app.analytics3

import app.lifecycle.Logger2.logger
import com.minevel.aiqua.sdk.SilentPushEventJobService
import kotlinx.coroutines.delay

internal suspend fun delayedFetch(service: SilentPushEventJobService, sdkManager: SdkManager?, local: Boolean, force: Boolean) {
    val delay = 5000L + te.d_2.b.h()
    logger.debug("Delay fetching for ${delay}ms")
    delay(delay)
    sdkManager?.fetchUserDetails(local, force, null)
}
