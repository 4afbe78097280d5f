/*
 * Invite-code screen state; toString labels it UiState, not InviteCodeUiState.
 */
package app.invite

data class InviteCodeUiState(
    val isLoading: Boolean,
    val submitInviteCodeSuccess: Unit?,
) {
    override fun toString() =
        "UiState(isLoading=$isLoading, submitInviteCodeSuccess=$submitInviteCodeSuccess)"
}
