package app.identity.review

import com.lanvoza.model.domain.UserRejectReason

/**
 * State of the documents review screen: the loading flag, the user's reject reasons once loaded,
 * and the review result (null until there is one).
 */
data class UiState(
    @JvmField val isLoading: Boolean,
    @JvmField val rejectReasons: List<UserRejectReason>?,
    @JvmField val reviewResult: Boolean?,
) {
    companion object {
        /** Copy with the loading flag and list; bit 2 of [mask] keeps the current list. */
        @JvmStatic
        fun copyWith(state: UiState, isLoading: Boolean, rejectReasons: List<*>?, mask: Int): UiState {
            @Suppress("UNCHECKED_CAST")
            val reasons = if (mask and 2 != 0) state.rejectReasons else rejectReasons as List<UserRejectReason>?
            return state.copy(isLoading = isLoading, rejectReasons = reasons)
        }
    }
}
