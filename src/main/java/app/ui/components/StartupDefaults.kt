package app.ui.components

import app.support2.ThrottleGate
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/** A fresh CompositeDisposable on first use (the startup page's subscriptions; branch 1 of the merged DefaultsFactory). */
class DisposablesFactory : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable = CompositeDisposable()
}

/** A 10-second throttle gate (the main tab navigator's; branch 3 of the merged DefaultsFactory). */
class ThrottleGateFactory : () -> ThrottleGate {
    override fun invoke(): ThrottleGate = ThrottleGate(TimeUnit.SECONDS.toMillis(10L).toInt())
}
