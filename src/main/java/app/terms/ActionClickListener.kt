/*
 * A single click listener serving many screens: kind selects the branch, and target is cast to the
 * type that branch expects. Depending on the branch, it closes or dismisses a screen or dialog,
 * sends a back press, opens this app's system settings page, switches to the purchase tab, starts
 * a driver-licence validation request, or forwards the click to a transaction handler. Any kind
 * outside 0 to 13 is treated as a notification settings dialog. A target whose type does not match
 * its kind throws ClassCastException at click time.
 */
package app.terms

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.lanvoza.account.driverlicense.DriverLicenseVerificationActivity
import com.lanvoza.authentication.quicklogin.SubmitQuickLoginCodeFragment
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.termconditions.TermsAndConditionsFragment
import com.lanvoza.ticket.TicketContainerActivity
import com.lanvoza.usercategoryinfo.UserCategoryInfoActivity
import app.cache.CacheHolder
import app.core.BaseFragment
import app.core.RemoteRentRepository
import app.dialog3.ImagePreviewFragment
import app.dialog3.ParkingLotAbnormalDialog
import app.dialog3.ParkingLotDetailDialog
import app.dialog3.ScooterDetailDialog
import app.payment.transaction.TransactionHandler
import app.quest.MissionActionFunction
import app.map2.CaseFunction
import app.util.RxSubscribeKt
import app.scheduler.SchedulerHolder
import app.notificationcenter.NotificationSettingsDialog
import app.ui.base.LandingFragment
import zendesk.classic.messaging.MessagingActivity

class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val source = target
        when (kind) {
            0 -> {
                (source as TermsAndConditionsFragment).onActionClicked()
            }

            1 -> {
                (source as TicketContainerActivity).finish()
            }

            2 -> {
                // Open this app's system settings page
                val context = source as MessagingActivity
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // A "package" URI carrying this app's package name makes the settings intent open
                // this app's details page.
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            }

            // This goes through the activity's back dispatcher, so enabled callbacks such as
            // HomeFragment's run before default back handling.
            3 -> {
                (source as BaseFragment).requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            4 -> {
                val activity = (source as LandingFragment).activity
                (activity as MainActivity).openPurchaseTab(false, false)
            }

            5 -> {
                val activity = source as UserCategoryInfoActivity
                activity.onVerificationDismissed()
                activity.verificationLayout.visibility = 8
            }

            6 -> {
                // The validation request is observed on the shared scheduler, and its subscription
                // is handed to the presenter to hold.
                val presenter = (source as DriverLicenseVerificationActivity).presenter
                presenter.addSubscription(
                    RxSubscribeKt.subscribeSafely(
                        (presenter.client as RemoteRentRepository)
                            .api
                            .postUserDriverValidation()
                            .observeOn(SchedulerHolder.getScheduler()),
                        CaseFunction(1),
                        MissionActionFunction(presenter, 13),
                        2
                    )
                )
            }

            7 -> {
                val handler = source as TransactionHandler
                // Clicks arriving after the handler is disposed are dropped.
                if (!handler.isDisposed) {
                    handler.emit(v)
                }
            }

            8 -> {
                val previewActivity = (source as ImagePreviewFragment).previewActivity
                // If there is no preview activity, the click does nothing.
                previewActivity?.finish()
            }

            9 -> {
                (source as ParkingLotAbnormalDialog).dismiss()
            }

            10 -> {
                (source as ParkingLotDetailDialog).dismiss()
            }

            11 -> {
                (source as ScooterDetailDialog).dismiss()
            }

            12 -> {
                // A null dialog is skipped.
                val dialog = (source as CacheHolder).dialog as AlertDialog?
                dialog?.dismiss()
            }

            13 -> {
                (source as SubmitQuickLoginCodeFragment).findNavController()
                    .n()
            }

            else -> {
                (source as NotificationSettingsDialog)
                    .dismiss()
            }
        }
    }
}
