/*
 * Opens the RFID binding screen only when autoShowRfid is true (null counts as false) and page
 * info is present. In that case the scooter id is passed as "arg_vehicle_id", and the given
 * launcher starts BindingRfidActivity for its result.
 */
package app.pelvevo

import kotlinx.coroutines.flow.StateFlow
import androidx.activity.result.ActivityResultLauncher

import android.content.Context
import android.content.Intent

import com.lanvoza.model.domain.PelveVoPageInfo
import com.lanvoza.receipt.rfid.BindingRfidActivity

import app.util.BundleFactory

fun openRfidBinding(launcher: ActivityResultLauncher<Intent>, context: Context, stateHolder: StateFlow<PelveVoUiState>) {
    if (stateHolder.value.autoShowRfid == true && stateHolder.value.pelveVoPageInfo != null) {
        val pageInfo: PelveVoPageInfo = stateHolder.value.pelveVoPageInfo!!
        val id: String = pageInfo.vehicle.scooter.id
        val intent = Intent(context, BindingRfidActivity::class.java)
        intent.putExtras(BundleFactory.bundleOf(Pair("arg_vehicle_id", id)))
        launcher.launch(intent)
    }
}
