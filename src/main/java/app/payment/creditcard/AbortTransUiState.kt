/*
 * UI state marking when the transaction abort call has finished.
 */
package app.payment.creditcard

data class AbortTransUiState(
    val abortTransCompleted: Unit?
) {
    override fun toString(): String = "UiState(abortTransCompleted=$abortTransCompleted)"
}
