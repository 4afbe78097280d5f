/*
 * Immutable snapshot of the account settings state, which the account actions replace through a
 * MutableStateFlow. Changes go through Kotlin's generated copy or, from Java, the masked static
 * copy, which always leaves the first three flags untouched.
 */
package app.account

import com.lanvoza.model.domain.UserProfile

data class AccountUiState(
        val isRouteSettingChecked: Boolean,
        val isScooterSearchSettingChecked: Boolean,
        val enableRoute: Boolean,
        val userProfile: UserProfile?,
        val isLoggedOut: Boolean,
        val isLoading: Boolean,
        val isDeleteAccountApplied: Boolean?
) {

    /**
     * Hand-written so the output starts with the label UiState rather than the class name, and
     * lists the fields in constructor order.
     */
    override fun toString(): String =
            "UiState(isRouteSettingChecked=" + isRouteSettingChecked +
                    ", isScooterSearchSettingChecked=" + isScooterSearchSettingChecked +
                    ", enableRoute=" + enableRoute +
                    ", userProfile=" + userProfile +
                    ", isLoggedOut=" + isLoggedOut +
                    ", isLoading=" + isLoading +
                    ", isDeleteAccountApplied=" + isDeleteAccountApplied + ")"

    /**
     * Example: mask 24 sets bits 8 and 16, so profile and logged-out stay as in state while
     * loading and delete-applied take the passed arguments; mask 0 takes all four arguments.
     */
    companion object {
        /**
         * The collectors' copy (Java): sets the profile, logged-out, loading and delete-applied
         * fields whose bit (3 to 6, in constructor order) is clear in [mask]; set bits keep the
         * current value.
         */
        @JvmStatic
        fun copy(state: AccountUiState, userProfile: UserProfile?, isLoggedOut: Boolean, isLoading: Boolean,
                 isDeleteAccountApplied: Boolean?, mask: Int): AccountUiState = state.copy(
            userProfile = if (mask and 8 != 0) state.userProfile else userProfile,
            isLoggedOut = if (mask and 16 != 0) state.isLoggedOut else isLoggedOut,
            isLoading = if (mask and 32 != 0) state.isLoading else isLoading,
            isDeleteAccountApplied = if (mask and 64 != 0) state.isDeleteAccountApplied else isDeleteAccountApplied,
        )
    }
}
