/*
 * Polls a key page result on a timer and hands each mapped result to KeyPageResultHandler. Errors
 * go to an ObserverAdapter. startPolling owns the single timer subscription and restarts it from
 * scratch on every call.
 */
package com.lanvoza.mainpage.rentourcar

import adapters.ObserverAdapter
import com.lanvoza.BasePresenter
import disposables.Disposable
import disposal.DisposalHelper
import keypage.KeyPageResultHandler
import keypage.KeyPageView
import lambdas.SelectorFunction
import operators.IntervalObservable
import com.lanvoza.model.ApiManager as PaymentRepository
import repository.RentourRepository
import rx.RideRepository
import selectors.Selectors
import timing.Schedulers
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.math.max

class LandalioCarKeyPagePresenter(
    private val interactor: PaymentRepository,
    private val repository: RentourRepository
) : BasePresenter<KeyPageView>() {

    /**
     * Holds the running poll subscription, or null when none has been started. It is swapped out
     * on each startPolling call.
     */
    var timerSubscription: Disposable? = null

    /**
     * Disposing any earlier subscription first keeps one timer running when this is called
     * repeatedly.
     */
    fun startPolling() {
        val subscription = timerSubscription
        if (subscription != null) {
            DisposalHelper.dispose(subscription)
        }
        timerSubscription = null

        // Polls right away and then every five minutes.
        val unit = TimeUnit.MINUTES
        val scheduler = Schedulers.timerScheduler
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        // max clamps delay and period to at least zero: max(0, 0) gives an initial delay of 0 and
        // max(0, 5) a period of 5 minutes.
        timerSubscription = RideRepository.subscribeObservable(
            IntervalObservable(max(0L, 0L), max(0L, 5L), unit, scheduler)
                .transform(SelectorFunction(this, 1))
                .transform(Selectors.pollResultMapper),
            onError = ObserverAdapter(this, 18),
            onNext = KeyPageResultHandler(this)
        )
    }
}
