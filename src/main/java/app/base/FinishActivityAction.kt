package app.base

import android.app.Activity

/**
 * Close action of a Compose screen hosted by an activity: finishes the activity.
 * (Branch 21/26 of the merged DispatchLambda, used by the RFID binding and redeem-promotion screens.)
 */
class FinishActivityAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
