/*
 * Opens the customer report screen for one ride. ReportHelper, shared through the companion
 * object, builds the launching intent with the rent id and vehicle model as extras. The activity's
 * onCreate only sets up edge-to-edge system bars before handing on to the base class.
 */
package com.lanvoza.report

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import by.kirich1409.viewbindingdelegate.viewBinding
import databinding.CustomerReportActivityBinding
import app.receipt.ActivityComponentBase
import app.history.ScooterKind
import app.util.BundleFactory

class CustomerReportActivity : ActivityComponentBase(3) {
    companion object {
        /** How the receipt and the ride detail open this screen for a ride. */
        @JvmField
        val reportHelper = ReportHelper()
    }

    /** The report intent of the left-out app/support/AppHelper: the ride and its vehicle model as extras. */
    class ReportHelper {
        /**
         * Both values are put in the bundle under "key-rent-id" and "key-vehicle-model-id" exactly
         * as given, with no null check; activity serves as the intent's context.
         */
        fun createReportIntent(activity: Activity?, rentId: String?, vehicleModel: ScooterKind?): Intent {
            val intent = Intent(activity, CustomerReportActivity::class.java)
            intent.putExtras(
                BundleFactory.create(
                    Pair("key-rent-id", rentId),
                    Pair("key-vehicle-model-id", vehicleModel)
                )
            )
            return intent
        }
    }

    private val binding: CustomerReportActivityBinding by viewBinding(CustomerReportActivityBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate: a transparent status bar and a dark navigation bar at
        // alpha 128 of 255.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.dark(Color.argb(128, 27, 27, 27))
        )
        super.onCreate(savedInstanceState)
    }
}
