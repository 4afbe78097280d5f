package app.userprofile

import com.lanvoza.model.domain.UserProfile
import com.lanvoza.model.domain.UserStatusUpdate

/**
 * Profile form screen state; userStatusUpdate is set only after a successful submit.
 */
data class UiState(
    val isLoading: Boolean,
    val userProfile: UserProfile?,
    val userStatusUpdate: UserStatusUpdate?,
    /** The profile form's picked birthday (yyyy-MM-dd) and chosen gender label (ProfileFormFragment). */
    val birthday: String? = null,
    val gender: String? = null,
)
