/*
 * Presenter behind the notification center container screen, which reaches its view only by
 * casting it to NotificationCenterContainerFragment, so any other view implementation fails with a
 * ClassCastException. It stops the shared polling scheduler when the lifecycle ends. It keeps the
 * system-notification controls of the open settings dialog in step with the platform permission
 * and opens the system settings screen. It also fetches a single information post through the API
 * service of the repository implementation, sending loading, error and result callbacks back to
 * the view.
 */
package com.lanvoza.notificationcenter

import analytics.EventTracker
import android.view.View
import androidx.lifecycle.LifecycleOwner
import ao.p0_2
import com.lanvoza.BasePresenter
import core.Navigator
import core.NotificationPermissionHelper
import com.lanvoza.model.ApiManager as PaymentRepository
import com.lanvoza.model.ApiManagerImpl as PaymentRepositoryImpl
import core.PollingScheduler
import core.UserPreferences
import io.reactivex.rxjava3.kotlin.SubscribersKt
import io.reactivex.rxjava3.subjects.BehaviorSubject
import notification.InformationPostListener
import notification.NotificationCenterContainerFragment
import notification.NotificationCenterContainerView
import java.util.LinkedList

class NotificationCenterContainerPresenter(
    val informationApi: PaymentRepository,
    val systemSettings: NotificationPermissionHelper,
    val router: Navigator,
    val preferences: UserPreferences,
    val scheduler: PollingScheduler,
    val logger: EventTracker
) : BasePresenter<NotificationCenterContainerView>() {

    var notificationItems: List<Any>? = null

    val buffer = LinkedList<Any>()

    val subscriptions2 = BehaviorSubject.A(p0_2.a)

    override fun onDestroy(owner: LifecycleOwner) {
        // The pending runnable is removed from the scheduler's handler before stop, so it cannot
        // fire after the presenter is gone; a null token removes every posting of that runnable.
        if (scheduler.isRunning) {
            scheduler.handler.removeCallbacks(scheduler.runnable, null)
            scheduler.stop()
        }
        super.onDestroy(owner)
    }

    fun updateSystemNotificationUi() {
        val containerView = view ?: return
        val enabled = systemSettings.areNotificationsEnabled()
        // Only refresh the settings dialog while it is on screen
        val dialog = (containerView as NotificationCenterContainerFragment).notificationSettingsDialog
            ?.takeIf { it.isShowing } ?: return
        // Enabled hides the system row and sends every adapter item the enable payload, e.g. 4
        // items gives positions 0 to 3. Disabled shows the row with its switch unchecked and sends
        // the disable payload, so rows can rebind partially instead of fully.
        if (enabled) {
            dialog.systemNotificationLayout.visibility = View.GONE
            dialog.systemNotificationSwitch.visibility = View.GONE
            val adapter = dialog.switchAdapter
            adapter.notifyItemRangeChanged(0, adapter.items.size, "PAYLOAD_ENABLE_SWITCH")
        } else {
            dialog.systemNotificationLayout.visibility = View.VISIBLE
            dialog.systemNotificationSwitch.visibility = View.VISIBLE
            dialog.systemNotificationSwitch.isChecked = false
            val adapter = dialog.switchAdapter
            adapter.notifyItemRangeChanged(0, adapter.items.size, "PAYLOAD_DISABLE_SWITCH")
        }
    }

    fun openSystemSettings() {
        val intent = systemSettings.createSettingsIntent()
        // With no attached view the intent is built but never started; requireActivity throws if
        // the fragment has lost its activity.
        view?.let {
            (it as NotificationCenterContainerFragment).requireActivity().startActivity(intent)
        }
    }

    fun loadInformationPost(postId: String, listener: InformationPostListener) {
        // The request is registered through addDisposable; the first lambda forwards the error to
        // showError and the second hands the post and the caller's listener to
        // showInformationPost.
        addDisposable(
            SubscribersKt.A0(
                (informationApi as PaymentRepositoryImpl).apiService.getInformationPost(postId)
                    .m(io.reactivex.android.schedulers.AndroidSchedulers.a())
                    .h { view?.showLoading() }
                    .e { view?.hideLoading() },
                { view?.showError(it) },
                { view?.showInformationPost(it, listener) },
                2
            )
        )
    }

}
