package app.receipt

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

/** The car receipt's analytics: each tracked event goes to Firebase Analytics under its name. */
class Tracker(private val context: Context) {
    fun track(event: LandalioCancelTrackedEvent) {
        FirebaseAnalytics.getInstance(context).logEvent(event.name, bundleOf())
    }
}

/** A car reservation cancelled from its receipt. */
class LandalioCancelTrackedEvent {
    val name = "car_booking_cancel_order_click"
}
