package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lanvoza.R
import com.lanvoza.model.domain.News
import com.lanvoza.model.domain.PaymentOrder
import com.lanvoza.model.domain.Ticket
import com.lanvoza.receipt.CarReceiptInfo

/**
 * The home (feed) tab's page, drawn by RouteComposable kind 0: a greeting, shortcuts to finding a
 * vehicle by category, plans, passes, TPASS and the help center, the unpaid tickets, then the active news and the
 * stories from [HomeViewModel]. Tapping a news or story item opens its page in the in-app web route.
 */
object ScooterScreens {

    @JvmStatic
    @Composable
    fun HomeContent(
        viewModel: HomeViewModel?,
        onOpenWeb: (String) -> Unit,
        onHelpCenter: () -> Unit,
        onFillProfile: (Boolean) -> Unit,
        onResubmit: (Boolean) -> Unit,
        onTicket: (Ticket) -> Unit,
        onReceipt: (CarReceiptInfo) -> Unit,
        onFindVehicle: (String) -> Unit,
        onTimePlans: () -> Unit,
        onPurchase: () -> Unit,
        onTpass: () -> Unit,
        onDeepLink: (String) -> Unit,
    ) {
        // Without a given view model the screen takes the host fragment's (Hilt's factory).
        val model = viewModel ?: androidx.hilt.navigation.compose.hiltViewModel<HomeViewModel>()
        val state by model.uiStateFlow.collectAsState()
        // Loads profile, status, unpaid orders, news and stories once when the page first shows.
        LaunchedEffect(model) { model.refresh(false) }

        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            val name = state.userProfile?.firstName
            Text(
                text = if (name.isNullOrBlank()) stringResource(R.string.home_greeting_guest)
                else stringResource(R.string.home_greeting, name),
                style = MaterialTheme.typography.headlineSmall,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = { onFindVehicle("scooter") }) { Text(stringResource(R.string.home_find_scooter)) }
                TextButton(onClick = { onFindVehicle("car") }) { Text(stringResource(R.string.home_find_car)) }
                TextButton(onClick = { onFindVehicle("ebike") }) { Text(stringResource(R.string.home_find_bike)) }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = onTimePlans) { Text(stringResource(R.string.home_time_plans)) }
                TextButton(onClick = onPurchase) { Text(stringResource(R.string.home_buy_pass)) }
                TextButton(onClick = onTpass) { Text(stringResource(R.string.home_tpass)) }
                TextButton(onClick = onHelpCenter) { Text(stringResource(R.string.home_help_center)) }
            }
            // Unpaid tickets: a tap opens the ticket's post in the information centre.
            state.unpaidOrders.orEmpty().filterIsInstance<PaymentOrder>().mapNotNull { it.ticket }.forEach { ticket ->
                Text(
                    text = stringResource(R.string.home_unpaid_ticket, ticket.ticketNo.orEmpty()),
                    modifier = Modifier.fillMaxWidth().clickable { onTicket(ticket) }.padding(vertical = 4.dp),
                )
            }
            NewsSection(stringResource(R.string.home_news), state.sessionNews, onOpenWeb)
            NewsSection(stringResource(R.string.home_blogs), state.sessionBlogs, onOpenWeb)
        }
    }

    /** One titled list: loading text, a failure line, or the items (title; tap opens the web page). */
    @Composable
    private fun NewsSection(title: String, session: SessionUiState, onOpenWeb: (String) -> Unit) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = title, style = MaterialTheme.typography.titleMedium)
            val items = (session.content as? List<*>)?.filterIsInstance<News>()
            when {
                session.isLoading && items == null -> Text(stringResource(R.string.home_loading))
                session.error != null && items == null -> Text(stringResource(R.string.home_load_failed))
                items.isNullOrEmpty() -> Text(stringResource(R.string.home_nothing_yet))
                else -> items.forEach { news ->
                    Text(
                        text = news.title,
                        modifier = Modifier.fillMaxWidth().clickable { onOpenWeb(news.webUrl) }.padding(vertical = 4.dp),
                    )
                }
            }
        }
    }
}
