package app.model.wrapper

import com.lanvoza.authentication.AuthenticationActivity
import com.lanvoza.authentication.splash.SplashScreenFragment
import com.lanvoza.camera.registration.IdentityCameraIdCardFrontFragment
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.model.domain.AppConfig
import com.lanvoza.model.domain.Transaction
import com.lanvoza.model.payment.PaymentOperator.TransactionOrder
import com.lanvoza.payment.paymentoption.PaymentOptionActivity
import com.lanvoza.point.PointDetailActivity
import com.lanvoza.registration.registrationinfo.ProfileFormFragment
import com.lanvoza.webview.mkt.MktWebViewActivity
import app.point.history.PointHistoryFragment
import app.core.LocationMode
import app.core.LocationProvider as LocationProviderType
import app.logging.Logger3 as AppLog
import app.data.Dispatcher
import kotlin.system.exitProcess

/**
 * One class serves many callbacks. kind picks the branch in methods that switch on it, and target
 * holds that branch's object. A method reached with a target of another type fails with
 * ClassCastException.
 */
class TaggedDispatcher {
    // Selects which of the bundled behaviours this instance performs.
    val kind: Int
    var target: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    fun onBottomReached() {
        val activity = target as MktWebViewActivity
        activity.viewModel.trackScroll(ScrollEdge.BOTTOM, activity.pageName)
    }

    fun onExitConfirmed() {
        (target as SplashScreenFragment).requireActivity().finishAffinity()
        // exitProcess ends the process, so no code placed after this line ever runs.
        exitProcess(0)
    }

    fun onTransactionResult(transaction: Transaction?, order: TransactionOrder?) {}

    fun onPositiveClick() {
        when (kind) {
            9 -> {
                val fragment = target as IdentityCameraIdCardFrontFragment
                fragment.cameraViewModel.discardCapture(fragment.capturedUri)
                fragment.requireBinding().previewImage.visibility = 8
                fragment.requireBinding().previewImage.setImageURI(null)
                val behavior = fragment.bottomSheetBehavior
                behavior?.m(5)
            }

            11 -> {
                val activity = target as PaymentOptionActivity
                activity.setResult(-1)
                activity.finish()
            }

            14 -> {
                val activity = (target as PointHistoryFragment).activity
                (activity as PointDetailActivity).viewModel.refresh()
            }

            else -> {
                val dialog = target as ContentDialogFragment
                dialog.p(false, false)
            }
        }
    }

    fun onProceed() {
        when (kind) {
            22 -> {
                val activity = target as MainActivity
                val helper = activity.locationHelper()
                AppLog.instance.debug("AvailableProvider, LocationMode = " + helper.locationMode())
                val provider = helper.bestProvider()
                // Updates are requested only when location mode is not OFF and the best provider
                // is not PASSIVE. Otherwise the activity is told location is unavailable.
                if (helper.locationMode() != LocationMode.OFF && provider != LocationProviderType.PASSIVE) {
                    helper.requestUpdates(provider, activity)
                } else {
                    activity.onLocationUnavailable()
                }
            }

            else -> {
                val fragment = target as ProfileFormFragment
                val tracker = fragment.userEventTracker
                Dispatcher.logEventDefault(tracker.tracker, "personal_information_skip", null, 6)
                // Skipping is only forwarded when the host is an AuthenticationActivity. The
                // analytics event is logged either way.
                val authActivity = fragment.requireActivity() as? AuthenticationActivity
                if (authActivity != null) {
                    AuthenticationActivity.skipProfile(authActivity)
                }
            }
        }
    }

    fun onNegativeClick() {}

    fun onAppConfigLoaded(config: AppConfig) {
        (target as SplashScreenFragment).splashViewModel().applyConfig(config)
    }
}
