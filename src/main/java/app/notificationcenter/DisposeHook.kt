package app.notificationcenter

import io.reactivex.rxjava3.functions.Action

/** Hides the notification center's loading dialog when a request of [presenter] is disposed. */
class DisposeHook(private val presenter: NotificationCenterPresenter, private val kind: Int) : Action {
    override fun run() {
        (presenter.view as NotificationCenterFragment?)?.showLoading(false)
    }
}
