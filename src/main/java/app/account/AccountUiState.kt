package app.account

import com.lanvoza.model.domain.UserProfile

/**
 * isDeleteAccountApplied stays null until a delete attempt finishes; DeleteAccountAction then sets
 * it to false on failure or true on success.
 */
data class AccountUiState(
        val isRouteSettingChecked: Boolean,
        val isScooterSearchSettingChecked: Boolean,
        val enableRoute: Boolean,
        val userProfile: UserProfile?,
        val isLoggedOut: Boolean,
        val isLoading: Boolean,
        val isDeleteAccountApplied: Boolean?
) {

    override fun toString(): String =
            "UiState(isRouteSettingChecked=" + isRouteSettingChecked +
                    ", isScooterSearchSettingChecked=" + isScooterSearchSettingChecked +
                    ", enableRoute=" + enableRoute +
                    ", userProfile=" + userProfile +
                    ", isLoggedOut=" + isLoggedOut +
                    ", isLoading=" + isLoading +
                    ", isDeleteAccountApplied=" + isDeleteAccountApplied + ")"
}
