package app.ui.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanvoza.R

/**
 * The invite-code banner of the account page (its ComposeView; shown while the user may still enter
 * an invitation code). A tap opens the invite-code entry (HomeItemClickAction's last branch).
 */
object InviteCodeBanner {
    @JvmStatic
    fun content(fragment: HomeFragment): @Composable () -> Unit = {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .clickable { HomeItemClickAction(fragment, 9).invoke() },
            tonalElevation = 2.dp,
        ) {
            Text(stringResource(R.string.invite_code_banner), modifier = Modifier.padding(16.dp))
        }
    }
}
