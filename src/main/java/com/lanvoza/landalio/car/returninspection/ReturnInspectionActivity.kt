package com.lanvoza.landalio.car.returninspection

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest
import app.receipt.ActivityComponentBase
import android.content.Intent
import androidx.activity.viewModels
import app.photo.InspectionPhotoViewModel
import com.lanvoza.landalio.car.InspectionPhotoScreen
import com.lanvoza.landalio.car.registerInspectionCamera
import com.lanvoza.receipt.CarReceiptInfo
import com.lanvoza.receipt.LandalioReceiptActivity

class ReturnInspectionActivity : ActivityComponentBase(2) {
    /**
     * The launcher's extras (arg_rent_id, arg_vehicle_id and, for a return, arg_reservation_id) plus
     * arg_stage, added in onCreate, are the view model's saved-state arguments.
     */
    private val viewModel: InspectionPhotoViewModel by viewModels()

    /** Takes a picture for a take: stored in the cache, added to its take and uploaded at once. */
    private val takePhoto = registerInspectionCamera({ stage }, { viewModel })

    /**
     * Fixed to the return stage; CalvaRiaActivity uses the rent stage.
     */
    private val stage = UploadTourRentPhotoRequest.STAGE.RETURN

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is set before super.onCreate so the bar styles apply from the first frame.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.argb(128, 27, 27, 27))
        )
        intent.putExtra("arg_stage", stage)
        super.onCreate(savedInstanceState)

        setContent {
            InspectionPhotoScreen(
                viewModel = viewModel,
                stage = stage,
                onTakePhoto = takePhoto,
                onClose = { finish() },
                onReturned = {
                    // The receipt of the returned reservation follows the inspection.
                    intent.getStringExtra("arg_reservation_id")?.let { reservationId ->
                        startActivity(Intent(this, LandalioReceiptActivity::class.java)
                            .putExtra("extra_car_receipt_info", CarReceiptInfo(reservationId, null, null, null)))
                    }
                    setResult(RESULT_OK)
                    finish()
                },
            )
        }
    }
}
