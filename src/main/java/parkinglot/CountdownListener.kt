package parkinglot

/**
 * Taps on the compact countdown card (CollapsedCountdownTimerLayout): the close button pauses the
 * countdown, the light button flashes the scooter's lights.
 */
interface CountdownListener {
    fun onPause()

    fun onFlashSuccess()
}
