/*
 * Immutable screen state for email verification; showInfoDialog holds only null or Unit.
 */
package app.login.state

import kotlin.Unit

data class UiState(
    @JvmField val isLoading: Boolean,
    @JvmField val maskedEmail: String?,
    @JvmField val hasSupportCode: Boolean,
    @JvmField val isEmailVerifySuccess: Boolean,
    @JvmField val showInfoDialog: Unit?)
