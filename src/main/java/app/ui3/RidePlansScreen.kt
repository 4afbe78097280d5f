package app.ui3

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import app.core2.TimePlanComponents
import app.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Loads the purchasable plans and the rider's eligibility (PurchaseStateUpdateJob) into [RidePlansViewModel.stateFlow]. */
object RidePlansLoading {
    @JvmStatic
    fun launch(vm: RidePlansViewModel) {
        vm.viewModelScope.launch { PurchaseStateUpdateJob(vm).run(this) }
    }
}

/** The time plan tab: the ride-plans screen in the app theme (what RidePlanScreenContent draws). */
@Composable
fun RidePlansScreen(viewModel: RidePlansViewModel) {
    AppTheme.Theme(false) { TimePlanComponents.TimePlanScreen(viewModel) }
}

/**
 * The screen's start (RentalPlansLoader): loads the plans, logs the page view, and shows every
 * error of the view model as a toast while the screen is shown.
 */
@Suppress("UNCHECKED_CAST")
suspend fun RidePlansViewModel.loadPlans(context: Context) {
    coroutineScope { (RentalPlansLoader(this@loadPlans, context, null) as suspend (CoroutineScope) -> Any?)(this) }
}

/** A scroll of the plan list started or stopped (RentalPlansScrollHint): the end reached is logged. */
@Suppress("UNCHECKED_CAST")
suspend fun RidePlansViewModel.onScrollChanged(listState: LazyListState) {
    coroutineScope { (RentalPlansScrollHint(listState, this@onScrollChanged, stateFlow, null) as suspend (CoroutineScope) -> Any?)(this) }
}
