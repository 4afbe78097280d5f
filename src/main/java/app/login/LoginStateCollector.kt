/*
 * Adapts upstream flows for a downstream collector: emit casts each value to the state type tied
 * to caseIndex, then forwards one field, drops null fields, or passes Booleans only when true. The
 * caller must pair each caseIndex with a flow of the matching type, because a mismatched value
 * fails the cast with ClassCastException.
 */
package app.login

import kotlinx.coroutines.flow.FlowCollector
import app.datastore.N_2
import app.datastore.P_2
import app.datastore.X_2
import app.datastore.Y_2
import app.datastore.c_2

/**
 * Forwards one field of each incoming state to [collector]; [caseIndex] selects which state type
 * and field are read.
 */
class LoginStateCollector(
  private val collector: FlowCollector<Any?>,
  private val caseIndex: Int
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // Any index outside 0..13, including 14 and negative values, falls to the else branch and is
    // read as a quicklogin.VerifyUiState.
    when (caseIndex) {
      0 -> {
        val it = value as UiState
        // The nullable flag is emitted as is, so null reaches the collector, unlike the authFlow
        // case below, which skips null.
        collector.emit(it.isLoginForbidden)
      }
      1 -> {
        val it = value as UiState
        it.authFlow?.let {
          collector.emit(it)
        }
      }
      2 -> {
        // Comparing to true means neither null nor false emits anything.
        if ((value as Boolean?) == true) {
          collector.emit(value)
        }
      }
      3 -> {
        val it = value as ForeignerIdState
        collector.emit(it.isLoading)
      }
      4 -> {
        val it = value as ForeignerIdState
        collector.emit(it.isLoginForbidden)
      }
      5 -> {
        val it = value as ForeignerIdState
        it.authFlow?.let {
          collector.emit(it)
        }
      }
      6 -> {
        // Only true is forwarded; false emits nothing.
        if (value as Boolean) {
          collector.emit(value)
        }
      }
      7 -> {
        val it = value as app.login2.UiState
        collector.emit(it.isLoading)
      }
      8 -> {
        val it = value as app.login2.UiState
        it.isGuestLoginSuccess?.let {
          collector.emit(it)
        }
      }
      9 -> {
        val it = value as app.auth.phone.UiState
        collector.emit(it.isLoading)
      }
      10 -> {
        val it = value as app.auth.phone.UiState
        it.showInfoDialog?.let {
          collector.emit(it)
        }
      }
      // Unwraps a DataStore state into its stored value.
      11 -> when (val it = value as X_2) {
        is P_2 -> throw it.b
        is c_2 -> collector.emit(it.b)
        is N_2, is Y_2 -> throw IllegalStateException("""
          This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542
        """.trimIndent())
      }
      12 -> {
        if (value as Boolean) {
          collector.emit(value)
        }
      }
      13 -> {
        val it = value as quicklogin.VerifyUiState
        collector.emit(it.isLoading)
      }
      else -> {
        val it = value as quicklogin.VerifyUiState
        it.isVerifySuccess?.let {
          collector.emit(it)
        }
      }
    }
  }
}
