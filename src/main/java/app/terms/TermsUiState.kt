/*
 * The terms screen state, replaced as a whole through copy by each task; isLoggedOut stays null
 * until LogoutTask sets it.
 */
package app.terms

import com.lanvoza.model.domain.TermsAndConditions

data class TermsUiState(
    val isLoading: Boolean,
    val termsAndConditions: TermsAndConditions?,
    val isAgreedToTerms: Boolean,
    val isLoggedOut: Boolean?
)
