package app.identity.review

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.lanvoza.account.review.DocumentsReviewFragment
import com.lanvoza.model.domain.UserRejectReason
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The review screen's result from the identity camera ("which" = selfie, license or id_card):
 * drops the reject reasons of the photographed document, and once none remain (or none were
 * loaded) resubmits the documents. Other values change nothing.
 */
class CameraResultHandler(private val fragment: DocumentsReviewFragment) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        val type = when (bundle.getString("which")) {
            "selfie" -> UserRejectReason.RejectType.SELFIE
            "license" -> UserRejectReason.RejectType.LICENSE
            "id_card" -> UserRejectReason.RejectType.ROC_ID
            else -> return
        }
        val viewModel = fragment.viewModel
        @Suppress("UNCHECKED_CAST")
        val state = viewModel.stateFlow as MutableStateFlow<UiState>
        val remaining = state.value.rejectReasons?.filterNot { it.rejectType == type }
        state.update { it.copy(rejectReasons = remaining) }
        if (remaining.isNullOrEmpty()) {
            viewModel.viewModelScope.launch { resubmit(viewModel, state) }
        }
    }

    /** Resubmits the documents for review; success sets the review result, a failure is reported. */
    private suspend fun resubmit(viewModel: DocumentsReviewViewModel, state: MutableStateFlow<UiState>) {
        state.update { it.copy(isLoading = true) }
        val result = viewModel.repository.resendOtpEmail()
        state.update { it.copy(isLoading = false, reviewResult = if (result.isSuccess) true else it.reviewResult) }
        result.exceptionOrNull()?.let { viewModel.reportError(it) }
    }
}
