package app.util

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanvoza.R

/** Cards the payment screens draw from compiled (Java) composable lambdas. */
object ActionSheets {

    /**
     * The help card of an unpaid order: the amount owed and a pay button that runs [onPay]. Drawn
     * in [composer] (the caller's composition) with the caller's change flags.
     */
    @JvmStatic
    fun showHelpCard(unpaidAmount: Int, changed: Int, composer: Composer, modifier: Modifier?, onPay: () -> Unit) {
        val card: @Composable () -> Unit = { HelpCard(unpaidAmount, modifier ?: Modifier, onPay) }
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        (card as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    private fun HelpCard(unpaidAmount: Int, modifier: Modifier, onPay: () -> Unit) {
        Card(modifier = modifier.padding(16.dp)) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(stringResource(R.string.unpaid_order_card_message, unpaidAmount))
                Button(onClick = onPay) {
                    Text(stringResource(R.string.unpaid_order_card_pay))
                }
            }
        }
    }
}
