package app.dialog3

/**
 * A view shown in a ViewSlot that holds on to listeners or presenters; ViewSlotManager calls
 * release() when it takes the view out of its container.
 */
interface ComponentHolder {
    fun release()
}
