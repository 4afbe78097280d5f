/*
 * Renders the header of an invitation screen as a centered column of three texts: a bold title, a
 * subtitle and a line that shows the current invitation count against the limit. The caller's
 * padding is applied first, then fixed 24dp side and 16dp top insets are added inside it, and the
 * texts sit 16dp apart.
 */
package app.compose.screens

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.lanvoza.R
import app.theme.ColorPalette

@Composable
fun InvitationHeaderContent(
    paddingValues: PaddingValues,
    invitationCount: Int,
    invitationLimit: Int,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues)
            .padding(start = 24.dp, end = 24.dp, top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.invitation_title),
            color = ColorPalette.neutralDark,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )

        // The subtitle and count lines set no color, weight or alignment, so they use the
        // surrounding text style defaults.
        Text(
            text = stringResource(R.string.invitation_subtitle),
            fontSize = 16.sp,
        )

        Text(
            text = stringResource(R.string.invitation_count, invitationCount, invitationLimit),
            fontSize = 16.sp,
        )
    }
}
