/*
 * Turns an error state into feedback on screen. Two specific error types set dialog flags to true.
 * Any other error either puts a localized message into localMessage or shows a toast. The caller
 * watches the three mutable states to decide what to show, and none of them is reset here.
 */
package app.promotion

import android.content.Context
import androidx.compose.runtime.MutableState
import app.di.ErrorUiState
import app.support2.UiUtils

class ShowPromoErrorAction(
    private val context: Context,
    private val showOutOfBusiness: MutableState<Boolean>,
    private val showVersionNotSupported: MutableState<Boolean>,
    private val localMessage: MutableState<String>,
) {
    suspend operator fun invoke(errorState: ErrorUiState) {
        val error = errorState.error
        // A null error has a null type, so it reaches the else branch.
        when (error?.type) {
            "PROMOTION_RIDEPLAN_OUT_OF_BUSINESS_HOUR" ->
                showOutOfBusiness.value = true

            "VERSION_NOT_SUPPORT_FEATURE" ->
                showVersionNotSupported.value = true

            else ->
                if (error != null && error.shouldUseLocalResourceString()) {
                    localMessage.value =
                        context.getString(error.getStringResource())
                } else {
                    UiUtils.showToast(context, errorState.errorMessage)
                }
        }
    }
}
