package com.lanvoza.historydetail

import androidx.lifecycle.LifecycleOwner
import app.core.PreferenceStore as Preferences
import com.lanvoza.BasePresenter
import com.lanvoza.model.ImageLoaderImpl
import com.lanvoza.model.domain.RentDetail
import hh.PresenterAction
import hh.PresenterFunction
import com.lanvoza.model.ApiManager as PaymentRepository
import app.core.PreferenceStore as PreferenceManager
import ji.ConfigRepository
import `j$`.time.ZonedDateTime
import java.util.Timer
import li.AnalyticsContext
import sh.RentHistoryCallback
import sh.RentHistoryErrorHandler
import sh.RentHistoryMapper
import sh.RentHistoryView

class RentHistoryPresenter(
    private val historyRepository: PaymentRepository,
    private val resources: Preferences,
    private val trunkRepository: PreferenceManager,
    private val analyticsTracker: AnalyticsContext,
    private val imageLoader: ImageLoaderImpl,
    private val rideService: ConfigRepository
) : BasePresenter<RentHistoryView>() {

    lateinit var rentDetail: RentDetail

    private var isOpeningTrunk = false
    private val trunkTimer = Timer("openTrunkTimer", false)
    private val openTrunkTimeoutSeconds = 10 * 60

    override fun onDestroy(owner: LifecycleOwner) {
        trunkTimer.cancel()
        super.onDestroy(owner)
    }

    fun getRemainingTrunkSeconds(): Long {
        return (openTrunkTimeoutSeconds - ((ZonedDateTime.now().toEpochSecond()) - rentDetail.getReturnAt().toEpochSecond()))
    }

    fun openTrunk(scooterUid: String) {
        val request = historyRepository
            .requestOpenTrunk(scooterUid)
            .h(PresenterAction(this, 3))
            .e(PresenterFunction(this, 1))
            .g(RentHistoryErrorHandler.INSTANCE)
        addSubscription(
            io.reactivex.rxjava3.kotlin.SubscribersKt.A0(
                bn.z_2(request, RentHistoryMapper.INSTANCE, 1),
                RentHistoryCallback(this, 0),
                RentHistoryCallback(this, 1),
                2
            )
        )
    }
}
