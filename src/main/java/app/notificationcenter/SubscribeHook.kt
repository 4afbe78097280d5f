package app.notificationcenter

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/** Shows the notification center's loading dialog when a request of [presenter] starts. */
class SubscribeHook(private val presenter: NotificationCenterPresenter, private val kind: Int) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        (presenter.view as NotificationCenterFragment?)?.showLoading(true)
    }
}
