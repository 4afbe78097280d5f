/*
 * Startup outcome for a partly working service, carrying the user's app service record.
 */
package app.popup

import com.lanvoza.model.domain.UserAppService

data class ServiceIsPartialWorking(
    val userAppService: UserAppService
) : StartupEvent()
