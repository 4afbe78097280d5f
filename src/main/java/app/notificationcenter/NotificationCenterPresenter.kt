package app.notificationcenter

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.analytics.events.AnalyticsEventLogger
import app.callbacks4.NotificationPostResult
import app.core.BadgeStateHolder
import app.core.NotificationHelper
import app.core.PreferenceStore
import app.core.RemoteRentRepository
import app.core.ScooterRepository
import app.di.BasePresenter
import app.rx.subjects.ValueSubject
import app.scheduler.SchedulerHolder
import app.timing.Debouncer
import app.util.subscribeBy
import java.util.LinkedList

class NotificationCenterPresenter(
    val repository: ScooterRepository,
    val systemSettings: NotificationHelper,
    val payCallbackHandler: PreferenceStore,
    val badgeManager: BadgeStateHolder,
    val debouncer: Debouncer,
    val tracker: AnalyticsEventLogger
) : BasePresenter() {

    override fun onDestroy(owner: LifecycleOwner) {
        if (debouncer.isRunning) {
            debouncer.handler.removeCallbacks(debouncer.runnable, null)
            debouncer.reset()
        }
        super.onDestroy(owner)
    }

    var categories: List<*>? = null

    val pendingPosts = LinkedList<PostState>()

    /** The loaded categories as the post-response callback reads them. */
    val cachedCategories: List<com.lanvoza.model.domain.InformationPostCategory>
        get() = categories?.filterIsInstance<com.lanvoza.model.domain.InformationPostCategory>() ?: emptyList()

    fun addDisposable(disposable: io.reactivex.rxjava3.disposables.Disposable) = addSubscription(disposable)

    val unreadCategories = ValueSubject.createDefault(emptySet<String>())

    // Names the page listener reads.
    val pendingReads: Debouncer
        get() = debouncer

    val userEventTracker: AnalyticsEventLogger
        get() = tracker

    val notificationChecker: NotificationCheck
        get() = NotificationCheck(systemSettings)

    val preferences: PreferenceStore
        get() = payCallbackHandler

    init {
        // Categories looked at for a while are reported read to the backend in one request.
        debouncer.onFlush = { keys ->
            val body = com.lanvoza.model.entity.requestbody.ReadInformationPost()
            body.setCategories(keys.toList())
            addDisposable(
                (repository as RemoteRentRepository).api.postUserReadInformationPosts(body)
                    .observeOn(SchedulerHolder.mainThread())
                    .subscribeBy(onError = { e -> logging.Logger.error(e, "postUserReadInformationPosts") })
            )
        }
    }

    /** The unread category keys as the screen subscribes to them. */
    val readCategories
        get() = unreadCategories

    fun updateSystemNotificationSwitch() {
        val view = view as BaseFragment? ?: return

        val systemEnabled = systemSettings.areNotificationsEnabled()

        view.systemNotificationDialog?.takeIf { it.isShowing }?.apply {
            if (systemEnabled) {
                systemNotificationLayout.visibility = View.GONE
                systemNotificationSwitch.visibility = View.GONE
                adapter.notifyItemRangeChanged(
                    0,
                    adapter.items.size,
                    "PAYLOAD_ENABLE_SWITCH"
                )
            } else {
                systemNotificationLayout.visibility = View.VISIBLE
                systemNotificationSwitch.visibility = View.VISIBLE
                systemNotificationSwitch.isChecked = false
                adapter.notifyItemRangeChanged(
                    0,
                    adapter.items.size,
                    "PAYLOAD_DISABLE_SWITCH"
                )
            }
        }
    }

    /** Loads the user's notification switches and shows them in the settings dialog (callbacks 7/8). */
    fun showNotificationSettingsDialog() {
        (repository as RemoteRentRepository).api.getUserNotificationSwitch()
            .observeOn(SchedulerHolder.mainThread())
            .doOnSubscribe(SubscribeHook(this, 2))
            .doOnDispose(DisposeHook(this, 2))
            .subscribeBy(
                onError = NotificationCenterCallbacks(this, 7),
                onNext = NotificationCenterCallbacks(this, 8)
            )
            .run { addDisposable(this) }
    }

    fun openSystemSettings() {
        val intent = systemSettings.notificationSettingsIntent

        val view = view as BaseFragment? ?: return

        view.requireActivity().startActivity(intent)
    }

    fun loadInformationPost(postId: String, postState: PostState) {
        val single = (repository as RemoteRentRepository).api.getInformationPost(postId)
            .observeOn(SchedulerHolder.mainThread())

        single
            .doOnSubscribe(SubscribeHook(this, 0))
            .doOnDispose(DisposeHook(this, 0))
            .subscribeBy(
                onError = NotificationCenterCallbacks(this, 3),
                onNext = NotificationPostResult(this, postState)
            )
            .run {
                addDisposable(this)
            }
    }
}

/** Whether the app may post notifications, as the page listener asks it. */
class NotificationCheck(private val helper: NotificationHelper) {
    fun isEnabled(): Boolean = helper.areNotificationsEnabled()
}
