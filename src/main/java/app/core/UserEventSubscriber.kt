/*
 * Implements a composable-shaped function that takes a balloon window and emits nothing, skipping
 * its group when the composer allows.
 */
package app.core

import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import com.google.android.gms.maps.model.LatLng
import com.lanvoza.model.domain.UserStatus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.di.BaseActivity
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.dialog3.CacheEventSource
import com.lanvoza.R

/** Handles EventBus events for the attached activity while it is active. */
class UserEventSubscriber {
    /**
     * While null, both handlers do nothing.
     */
    var activity: BaseActivity<*>? = null
    /**
     * Events that arrive while this is false are dropped, not queued.
     */
    var isActive = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTokenRefreshFailed(tokenRefreshFailedEvent: TokenRefreshFailedEvent) {
        if (isActive) {
            val baseActivity: BaseActivity<*>? = activity
            if (baseActivity != null) {
                baseActivity.tokenExpired = true
                val sessionState = baseActivity.statusDialog
                // A new dialog is built only if none is stored or the stored one is not showing,
                // so repeated failure events do not stack dialogs.
                if (sessionState == null || !sessionState.isDialogShowing()) {
                    val statusDialog: StatusDialog = StatusDialog(baseActivity, StatusType.FAIL)
                    val str: String = baseActivity.getString(R.string.session_expired_message)
                    // Outside taps do not cancel the dialog, and no negative button is shown.
                    statusDialog.cancelableOutside = false
                    statusDialog.showNegativeButton = false
                    statusDialog.setMessage(str, false)
                    statusDialog.positiveButtonRes = R.string.payment_button_ok
                    statusDialog.confirmAction = CacheEventSource {
                        statusDialog.dismissDialog()
                        baseActivity.finish()
                    }
                    statusDialog.show()
                    // Stored so that the check above sees this dialog on the next failure event.
                    baseActivity.statusDialog = statusDialog
                }
            }
        }
    }

    /**
     * Priority -1 lets subscribers with a higher priority for the same event receive it first.
     */
    @Subscribe(priority = -1, threadMode = ThreadMode.MAIN)
    fun onUserLocationChanged(userLocationChangeEvent: LocationLatLngPair) {
        if (isActive) {
            val baseActivity: BaseActivity<*>? = activity
            if (baseActivity != null) {
                val location: Location = userLocationChangeEvent.location
                val userStatus: UserStatus? = baseActivity.sessionManager?.userStatus
                if (userStatus != null) {
                    val str: String =
                            when (userStatus.userStatus) {
                                0 -> "disable"
                                1 -> "active"
                                2 -> "pending"
                                3 -> "profile_incomplete"
                                4 -> "reject"
                                5 -> "unconfirmed"
                                6 -> "unpassed"
                                7 -> "updated"
                                9 -> "foreigner_profile_incomplete"
                                else -> ""
                            }
                    // Without an analytics logger, the handler returns and nothing is logged.
                    val userEventTracker = baseActivity.analyticsEventLogger ?: return
                    val launchIdHolder = userEventTracker.userSession
                    // Reports the location only once per app launch.
                    if (!TextUtils.equals(launchIdHolder.preferences.getUserLaunchId(), launchIdHolder.appsFlyerId)) {
                        val bundle: Bundle = userEventTracker.createBaseBundle()
                        val latLng: LatLng = userLocationChangeEvent.latLng
                        bundle.putString("user_location_lat", latLng.latitude.toString())
                        bundle.putString("user_location_lng", latLng.longitude.toString())
                        bundle.putString("account_status", str)
                        // Copying the current launch id makes the comparison above equal, so later
                        // location events in this launch skip logging.
                        launchIdHolder.appsFlyerId = launchIdHolder.preferences.getUserLaunchId()
                        userEventTracker.logEvent("all_gen_launch_id", bundle)
                    }
                }
            }
        }
    }
}
