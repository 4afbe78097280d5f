/*
 * Hosts the car receipt flow in Compose with a two-route navigation graph. The start route shows
 * the receipt fragment, fed the CarReceiptInfo from the launching intent. The other route is a
 * pick-up screen keyed by a reservation id. Redeeming on the pick-up screen launches
 * CalvaRiaActivity with the rent and vehicle ids.
 */
package com.lanvoza.receipt

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.compose.AndroidFragment
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.home.NavigateCallback
import app.home.WebNavigationLambda
import app.landalio.redeem.RedeemContent
import app.receipt.LandalioReceiptFragment
import app.theme.AppTheme
import com.lanvoza.landalio.car.calvaria.CalvaRiaActivity
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest
import androidx.activity.compose.setContent
import app.receipt.ActivityComponentBase
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

class LandalioReceiptActivity : ActivityComponentBase(0) {
    companion object {
        const val CODE = 0
    }

    val stage: UploadTourRentPhotoRequest.STAGE = UploadTourRentPhotoRequest.STAGE.RENT

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is set up before super.onCreate. Both bars use the dark style: the status
        // bar is fully transparent and the navigation bar is a dark grey at alpha 128 of 255,
        // about half opacity.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.argb(128, 27, 27, 27))
        )
        super.onCreate(savedInstanceState)
        setContent {
            // Stands for the first commit's RentScreenContent (R8-merged, left out): its NavHost
            // (ReceiptNavigationLambda) with the receipt fragment (ReceiptContentLambda kind 1) and
            // the pick-up (its other kind), whose car rent goes on to the pick-up inspection.
            val navController = rememberNavController()
            // The receipt route opens first. The pick-up route needs a reservation_id path
            // segment, declared as a string, e.g. pick_up_vehicle/R1.
            NavHost(navController, startDestination = "landalio_receipt") {
                composable("landalio_receipt") {
                    // The extra is required: launching without a CarReceiptInfo under
                    // extra_car_receipt_info throws as soon as the first route composes.
                    @Suppress("DEPRECATION")
                    val info = intent.getParcelableExtra<CarReceiptInfo>("extra_car_receipt_info")
                        ?: throw IllegalStateException("Extra extra_car_receipt_info required")
                    // The same info is passed to the fragment under arg_car_receipt_info. Each
                    // fragment update is handed, with the nav controller, to WebNavigationLambda.
                    AndroidFragment<LandalioReceiptFragment>(
                        Modifier.fillMaxSize(),
                        arguments = bundleOf("arg_car_receipt_info" to info),
                        onUpdate = { WebNavigationLambda(navController, 1).invoke(it) },
                    )
                }
                composable("pick_up_vehicle/{reservation_id}", listOf(navArgument("reservation_id") { type = NavType.StringType })) {
                    AppTheme {
                        // Redeem first starts CalvaRiaActivity with both ids, then runs its
                        // NavigateCallback. Back runs a NavigateCallback with a different code,
                        // and finish closes the whole activity.
                        RedeemContent(
                            onBack = { NavigateCallback(navController, 4).invoke() },
                            onRedeem = { rentId, vehicleId ->
                                startActivity(
                                    Intent(this@LandalioReceiptActivity, CalvaRiaActivity::class.java)
                                        .putExtra("arg_rent_id", rentId)
                                        .putExtra("arg_vehicle_id", vehicleId)
                                )
                                NavigateCallback(navController, 5).invoke()
                            },
                            onFinish = { finish() },
                        )
                    }
                }
            }
        }
    }
}
