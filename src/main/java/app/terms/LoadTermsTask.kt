/*
 * Loads the terms from the terms repository into uiState, with isLoading raised around the fetch.
 * On success it stores the fetched terms and clears loading. On failure it keeps any earlier
 * terms, clears loading and passes the exception to reportError.
 */
package app.terms

class LoadTermsTask(val viewModel: TermsViewModel) {

    suspend operator fun invoke() {
        while (true) {
            val value = viewModel.uiState.value
            // The fetch starts only once the loading flag has been set; a failed compareAndSet
            // rereads and retries before fetching, so the repository is called once per
            // invocation.
            if (viewModel.uiState.compareAndSet(value, value.copy(isLoading = true))!!) {

                val result = viewModel.termsRepository.fetchTerms()
                val e = result.exceptionOrNull()
                if (e == null) {
                    // Stored as-is; termsAndConditions is nullable, so no check is made here.
                    val conditions = result.getOrNull()
                    while (true) {
                        val value = viewModel.uiState.value
                        if (viewModel.uiState.compareAndSet(
                                value,
                                value.copy(
                                    isLoading = false,
                                    termsAndConditions = conditions
                                )
                            )!!
                        ) {
                            return
                        }
                    }
                } else {

                    while (true) {
                        val value2 = viewModel.uiState.value
                        if (viewModel.uiState.compareAndSet(
                                value2,
                                value2.copy(isLoading = false)
                            )!!
                        ) {
                            // The error is reported only after the loading flag has been cleared.
                            viewModel.reportError(e)
                            return
                        }

                    }
                }
            }
        }
    }
}
