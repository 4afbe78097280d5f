package app.ui3

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.lanvoza.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Loads the purchasable hourly plans into [RidePlansViewModel.stateFlow]. */
object RidePlansLoading {
    @JvmStatic
    fun launch(vm: RidePlansViewModel) {
        vm.viewModelScope.launch {
            vm.stateFlow.update { it.copy(isLoading = true) }
            val plans = vm.userSession.fetchHourlyPlan()
                .onFailure { vm.reportError(it) }
                .getOrNull()
            // Restores the earlier choice by id; an id missing from the new list selects nothing.
            val selected = vm.selectedPlanId?.let { id -> plans?.firstOrNull { it.id == id } }
            vm.selectedPlanId = null
            vm.stateFlow.update {
                it.copy(isLoading = false, plans = plans ?: it.plans, selectedPlan = selected ?: it.selectedPlan)
            }
        }
    }
}

/**
 * The time plan tab: the title, then the purchasable hourly plans (name and price); tapping a
 * plan selects it. Plans load when the screen enters composition.
 */
@Composable
fun RidePlansScreen(viewModel: RidePlansViewModel) {
    val ui by viewModel.readOnlyState.collectAsState()
    LaunchedEffect(Unit) { viewModel.loadPlans() }
    Column(Modifier.fillMaxSize()) {
        Text(
            text = stringResource(R.string.ride_plan_top_bar_title),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
        val plans = ui.plans
        if (plans == null) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                if (ui.isLoading) CircularProgressIndicator()
            }
            return@Column
        }
        LazyColumn(Modifier.fillMaxSize()) {
            items(plans) { plan ->
                val selected = plan.id != null && plan.id == ui.selectedPlan?.id
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 6.dp)
                        .border(if (selected) 2.dp else 1.dp, if (selected) MaterialTheme.colorScheme.primary else Color.LightGray)
                        .clickable { viewModel.stateFlow.update { it.copy(selectedPlan = plan) } }
                        .padding(12.dp),
                ) {
                    Text(plan.title ?: plan.name ?: "", style = MaterialTheme.typography.titleSmall)
                    Text("$${plan.price}", style = MaterialTheme.typography.bodyMedium)
                    plan.note?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                }
            }
        }
    }
}
