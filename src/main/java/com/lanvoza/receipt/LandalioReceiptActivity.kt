package com.lanvoza.receipt

import android.graphics.Color
import android.os.Bundle
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest
import androidx.activity.compose.setContent
import app.receipt.ActivityComponentBase
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

/**
 * Hosts the Compose rent screen.
 */
class LandalioReceiptActivity : ActivityComponentBase(0) {
    companion object {
        const val CODE = 0
    }

    /**
     * Fixed at the RENT stage for this screen.
     */
    val stage: UploadTourRentPhotoRequest.STAGE = UploadTourRentPhotoRequest.STAGE.RENT

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is set before super.onCreate. The status bar is transparent and the
        // navigation bar is dark grey at alpha 128 of 255, about half opaque.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.argb(128, 27, 27, 27))
        )
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val info = intent.getParcelableExtra<CarReceiptInfo>("extra_car_receipt_info")
        setContent {
            CarReceiptSummary(info) { finish() }
        }
    }
}
