/*
 * Hosts the Compose ride-plan screen and turns its callbacks into an activity result. The input is
 * parsed from the launching intent through RidePlansContract.Input. A purchase or a coupon choice
 * sets RESULT_OK with a single extra, then finishes. Navigating up finishes without setting a
 * result, so the caller gets the default RESULT_CANCELED.
 */
package com.lanvoza.rideplan

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import app.receipt.ActivityComponentBase
import com.lanvoza.components.CouponItemUiModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.parcelize.Parcelize

@AndroidEntryPoint
class RidePlansPaymentActivity : ActivityComponentBase(4) {

    /**
     * Lazy so the intent is parsed on first use, once the activity has its intent.
     */
    private val input by lazy { RidePlansContract.Input.fromIntent(intent) }

    /**
     * The coupon may be null.
     */
    @Parcelize
    data class SelectCouponResult(
        val coupon: CouponItemUiModel?,
    ) : Parcelable

    /**
     * The system bar styles are set before the content is set, so the Compose tree is laid out
     * edge to edge from its first frame.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Transparent status bar, and a dark navigation bar at alpha 128 of 255 (about half
        // opaque).
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.argb(128, 27, 27, 27)),
        )
        super.onCreate(savedInstanceState)
        setContent {
            // Reading input here triggers the lazy parse. onPurchased copies only title, freeKm
            // and useEndAt into a TimePlanPurchaseResult under PURCHASE_RESULT. onCouponSelected
            // puts the value it receives under SELECTED_COUPON. Each of the three callbacks ends
            // the activity.
            RidePlansContent(
                input = input,
                modifier = Modifier.fillMaxSize(),
                onNavigateUpClicked = {
                    finish()
                },
                onPurchased = {
                    setResult(
                        RESULT_OK, Intent()
                            .putExtra(
                                RidePlansContract.Output.PURCHASE_RESULT,
                                TimePlanPurchaseResult(
                                    title = it.title,
                                    freeKm = it.freeKm,
                                    useEndAt = it.useEndAt,
                                )
                            )
                    )
                    finish()
                },
                onCouponSelected = {
                    setResult(
                        RESULT_OK, Intent()
                            .putExtra(
                                RidePlansContract.Output.SELECTED_COUPON,
                                it,
                            )
                    )
                    finish()
                },
            )
        }
    }
}
