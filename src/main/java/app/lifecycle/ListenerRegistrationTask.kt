package app.lifecycle

/**
 * Adds ([kind] 0) or removes (any other kind) [listener] on the tracker's listeners.
 */
class ListenerRegistrationTask(
    @JvmField val owner: ActivityTracker,
    @JvmField val listener: ActivityListener,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                if (this.owner.listeners.contains(this.listener)) {
                    this.listener.toString()
                }
                // The add runs even when the listener is already present, so it may be registered
                // twice.
                this.owner.listeners.add(this.listener)
            }

            else -> {
                this.owner.listeners.remove(this.listener)
            }
        }
    }
}
