package app.auth.phone

import com.lanvoza.model.domain.Error

/**
 * showInfoDialog is a one-shot signal: Unit asks for the info dialog, and null means none is
 * pending.
 */
data class UiState(val isLoading: Boolean, val maskedPhone: String?, val hasSupportCode: Boolean, val isPhoneVerifySuccess: Boolean, val showInfoDialog: Unit?, val error: Error?)
