package app.login.state

import kotlin.Unit

/**
 * A non-null showInfoDialog (Unit) means the info dialog should be shown.
 */
data class UiState(
    val isLoading: Boolean,
    val maskedEmail: String?,
    val hasSupportCode: Boolean,
    val isEmailVerifySuccess: Boolean,
    val showInfoDialog: Unit?)
