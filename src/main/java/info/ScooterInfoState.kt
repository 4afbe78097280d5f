package info

/**
 * State of the scooter info panel: isChecked is the flag that both the insurance-plus switch and
 * the drunk-driving checkbox write.
 */
data class ScooterInfoState(val isChecked: Boolean)
