package bridge.action

import android.content.Context

/**
 * Base of the card payment SDK wrappers (LinePayManager; CardRepository has the same two fields):
 * the application context ([pendingData]) and the app's preference store ([owner]).
 * [initialize] sets the SDK up with the last saved return link.
 */
abstract class BridgeHandlerBase(context: Context, @JvmField val owner: Any?) {
    @JvmField
    val pendingData: Any? = context

    abstract fun initialize()
}
