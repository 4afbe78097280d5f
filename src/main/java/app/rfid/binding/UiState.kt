/*
 * Holds the binding outcome, which the polling loop sets to true or false, and the optional
 * countdown deadline.
 */
package app.rfid.binding

import java.time.Instant

data class UiState (
    val bindSuccess : Boolean?,
    val countDownEndTime : Instant?
)
