package app.pelvevo

import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import app.theme.AppTheme
import com.lanvoza.landalio.car.returninspection.ReturnInspectionActivity
import com.lanvoza.model.domain.PelveVoPageInfo
import contracts.PaymentResultContract
import screen.ClickHandler

/**
 * The content of the car's key panel ([SharedPanelView]): the key page ([PelveVoContent]) in the
 * app theme ([index] 0 leaves the theme out), as the first commit's CarKeyPageContent and
 * PanelContentLambda draw it. The page's info goes to the panel's shared presenter; its return
 * button opens the return inspection of the rent (the first commit's SwitchLambda.openReturnInspection).
 */
@Composable
fun SharedPanelContent(panelView: SharedPanelView, context: Context, index: Int) {
    if (index != 0) {
        AppTheme.Theme(false) { SharedPanelContent(panelView, context, 0) }
        return
    }
    val presenter = panelView.panelSharedPresenter
    // The car returned (the first commit's ActionDispatcher kind 19): the map takes the panel down.
    val launcher = rememberLauncherForActivityResult(PaymentResultContract(7)) {
        if (it.resultCode == android.app.Activity.RESULT_OK) androidx.fragment.app.FragmentManager.findFragment<app.map.MapFragment>(panelView).hideRentStarted()
    }
    val handler = remember(presenter) {
        object : ClickHandler {
            override fun onPelveVoPageInfoChanged(pageInfo: PelveVoPageInfo?) {
                presenter.firstBuffer.trySend(pageInfo)
            }
        }
    }
    // The page's polling runs in its view model's scope, which outlives the panel: it ends with the content.
    val viewModel: PelveVoViewModel = hiltViewModel()
    DisposableEffect(viewModel) { onDispose { viewModel.pollingJob?.cancel(null) } }
    PelveVoContent(viewModel = viewModel, handler = handler, hasVehicleImage = panelView.expendScreen, onHelp = { info ->
        launcher.launch(
            Intent(context, ReturnInspectionActivity::class.java)
                .putExtra("arg_rent_id", info.rentId)
                .putExtra("arg_vehicle_id", info.vehicle.scooter.id)
                .putExtra("arg_reservation_id", info.reservation.id)
        )
    })
}
