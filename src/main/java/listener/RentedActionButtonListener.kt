package listener

/** Receives the clicks of RentedActionButtonLayout's action buttons during a rental. */
interface RentedActionButtonListener {
    fun onParkingEvent()
    fun onContinueEvent()
    fun onStartScooterEvent()
    fun onOpenTrunkEvent()
    fun onReturnScooterEvent()
}
