/*
 * Sets the bind-success state to true for any error type except RFID_REPLY_NOT_FOUND, and also
 * when the error is null.
 */
package app.rfid.binding

import androidx.compose.runtime.MutableState
import app.di.ErrorUiState

fun ReplyNotFoundHandler(response: ErrorUiState, bindSuccessState: MutableState<Boolean?>) {
    if (response.error?.type != "RFID_REPLY_NOT_FOUND") {
        bindSuccessState.value = true
    }
}
