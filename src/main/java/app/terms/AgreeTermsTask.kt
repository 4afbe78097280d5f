/*
 * Records the user's agreement to a terms id and reflects it in the shared UI state. For a
 * logged-out user, the id is only saved under a preference key and the state is marked as agreed
 * at once. A logged-in user's agreement goes through the session repository, with isLoading raised
 * during the call. Every state change uses a loop of reading the value, copying it and calling
 * compareAndSet, so concurrent changes to other fields are not overwritten.
 */
package app.terms

class AgreeTermsTask(val viewModel: TermsViewModel,  val termsId: String) {

    suspend operator fun invoke() {
        val sharedPreferences = viewModel.loginSession
        if (!sharedPreferences.isLoggedIn) {
            val editor = viewModel.preferenceStore.preferences.edit()
            editor.putString("pending-agreed-terms-id", termsId)
            // apply() writes the preference in the background without blocking this coroutine.
            editor.apply()
            while (true) {
                val value = viewModel.uiState.value
                // compareAndSet fails if another writer changed the state between the read and the
                // set; the loop then retries with a fresh value.
                if (viewModel.uiState.compareAndSet(
                        value,
                        value.copy(
                            isLoading = false,
                            isAgreedToTerms = true
                        )
                    )!!
                ) {
                    return
                }
            }
        } else {
            // isAgreedToTerms is cleared before the request, so a previous true does not linger
            // while the call is in flight.
            while (true) {
                val value = viewModel.uiState.value
                if (viewModel.uiState.compareAndSet(
                        value,
                        value.copy(isLoading = true, isAgreedToTerms = false)
                    )!!
                ) {
                    break
                }
            }
            // A failed Result leaves isAgreedToTerms false from the step above.
            val result = viewModel.sessionRepository.agreeTerms(termsId)
            val e = result.exceptionOrNull()

            if (e == null) {
                while (true) {
                    val value = viewModel.uiState.value
                    if (viewModel.uiState.compareAndSet(
                            value,
                            value.copy(isLoading = false, isAgreedToTerms = true)
                        )!!
                    ) {
                        return
                    }
                }
            } else {
                while (true) {
                    val value = viewModel.uiState.value
                    if (viewModel.uiState.compareAndSet(value, value.copy(isLoading = false))!!) {
                        break
                    }
                }
                // The error is reported only after loading has been cleared.
                viewModel.reportError(e)
                return
            }
        }
    }
}
