/*
 * Snapshot of the phone verification screen whose fields are all vals, so the coroutines replace
 * it through copy.
 */
package app.auth.phone

import com.lanvoza.model.domain.Error

data class UiState(@JvmField val isLoading: Boolean, @JvmField val maskedPhone: String?, @JvmField val hasSupportCode: Boolean, @JvmField val isPhoneVerifySuccess: Boolean, @JvmField val showInfoDialog: Unit?, @JvmField val error: Error?)
