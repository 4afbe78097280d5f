package com.lanvoza.landalio.car.calvaria

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.lanvoza.model.entity.requestbody.UploadTourRentPhotoRequest
import app.receipt.ActivityComponentBase

class CalvaRiaActivity : ActivityComponentBase(1) {
    private val photoSection: PhotoSection by lazy {
        // Each extra must be a string array with at least two elements; a missing extra or a
        // shorter array throws on first access.
        val arr = intent.getStringArrayExtra(PhotoSection.KEY)!!
        PhotoSection(arr[0], arr[1])
    }
    private val signatureSection: SignatureSection by lazy {
        val arr = intent.getStringArrayExtra(SignatureSection.KEY)!!
        SignatureSection(arr[0], arr[1])
    }
    private val damageSection: DamageSection by lazy {
        val arr = intent.getStringArrayExtra(DamageSection.KEY)!!
        DamageSection(arr[0], arr[1])
    }

    /**
     * Fixed to the rent stage; ReturnInspectionActivity uses the return stage with the same layout
     * otherwise.
     */
    private val stage = UploadTourRentPhotoRequest.STAGE.RENT

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is set before super.onCreate so the bar styles apply from the first frame.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.argb(128, 27, 27, 27))
        )
        super.onCreate(savedInstanceState)

        setContent {
            // The lazy sections read the intent here, the first time the composition runs.
            CalvaRiaScreen(
                photoSection = photoSection,
                signatureSection = signatureSection,
                stage = stage
            )
        }
    }
}
