/*
 * Startup outcome for a failure, holding a string resource id and optional message text.
 */
package app.popup

data class Failed(
    val messageResId: Int,
    val message: String? = null
) : StartupEvent()
