/*
 * Startup outcome reporting a service outage, carrying the outage URL.
 */
package app.popup

data class ServiceIsOutage(
    val outageUrl: String
) : StartupEvent()
