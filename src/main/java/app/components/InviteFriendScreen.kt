/*
 * Shows the user's invitation details, loading them once when no [initialInfo] is passed. Two
 * remembered states drive the page: info holds the invitation, and failed is set when the load
 * throws or returns no data. The body picks one of three states: the invitation with its share and
 * rules buttons, a failure text, or a loading text. Sharing builds a plain-text send intent behind
 * the system chooser; the rules button hands a route with both discount values to [onNavigate].
 */
package app.components

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.AppComponent2
import com.lanvoza.R
import com.lanvoza.WemoApplication
import com.lanvoza.model.domain.InvitationInfo

/**
 * The invite-friend page: the user's invitation code (loaded from GET /v24/users/me/invitation
 * unless [initialInfo] is given), how many friends it brought, a share button (the system share
 * sheet with the code) and the rules page ([onNavigate] with the invite_info route and both discount
 * values). The back button calls [onClose].
 */
@Composable
fun InviteFriendScreen(
    initialInfo: InvitationInfo?,
    onNavigate: (String, Any?) -> Unit,
    onClose: () -> Unit,
) {
    val context = LocalContext.current
    // remember keeps the loaded invitation across recompositions, so the request result survives
    // redraws.
    var info by remember { mutableStateOf(initialInfo) }
    var failed by remember { mutableStateOf(false) }
    // The Unit key runs this effect once per entry into composition, and only when no invitation
    // is held yet.
    LaunchedEffect(Unit) {
        if (info == null) {
            runCatching {
                val app = context.applicationContext as WemoApplication
                // runCatching turns any thrown error into failed = true; a successful call whose
                // data is null also sets failed.
                AppComponent2.userApi(app.appComponent).getInvitationInfo().data
            }.onSuccess { info = it; failed = it == null }
                .onFailure { failed = true }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        TextButton(onClick = onClose) { Text(stringResource(R.string.invite_back)) }
        Text(stringResource(R.string.invitation_title), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.invitation_subtitle))
        // Copied into a local val because a delegated state property cannot be smart-cast to
        // non-null.
        val current = info
        // The order matters: a held invitation wins over failed, and the loading text shows only
        // while neither is set.
        when {
            current != null -> {
                Text(current.invitationCode.orEmpty(), style = MaterialTheme.typography.displaySmall)
                Text(stringResource(R.string.invite_friends_joined, current.invitedFriends))
                // The share click returns early when there is no code, so no chooser opens.
                Button(
                    onClick = {
                        val code = current.invitationCode ?: return@Button
                        val subject = context.getString(R.string.invitation_share_subject)
                        val send = Intent(Intent.ACTION_SEND).apply {
                            putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invitation_share_content, code, subject))
                            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.invitation_email_subject))
                            type = "text/plain"
                        }
                        context.startActivity(Intent.createChooser(send, context.getString(R.string.invitation_share_title)))
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(stringResource(R.string.invitation_share_title)) }
                TextButton(onClick = {
                    onNavigate("invite_info?discountContent=${current.discountContent}&discountQuantity=${current.discountQuantity}", null)
                }) { Text(stringResource(R.string.invite_info)) }
            }
            // Reached only when no invitation is held.
            failed -> Text(stringResource(R.string.home_load_failed))
            else -> Text(stringResource(R.string.home_loading))
        }
    }
}
