/*
 * Wraps optional invitation info as screen state, with a short toString label.
 */
package app.compose.screens

import com.lanvoza.model.domain.InvitationInfo

data class InvitationUiState(val invitationInfo: InvitationInfo?) {
    override fun toString(): String = "UiState(invitationInfo=$invitationInfo)"
}
