package com.lanvoza.historydetail

import ai.DateFormatter
import android.util.TypedValue
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import bg.Preferences
import com.lanvoza.R
import com.lanvoza.model.domain.RentHistory
import com.lanvoza.model.domain.SpecialPlanHistory
import com.lanvoza.model.entity.History
import com.lanvoza.model.entity.History.HistoryType
import hh.PresenterAction
import ji.PaymentRepository
import ji.PaymentRepositoryImpl
import ji.ResponseMapper
import `j$`.time.format.DateTimeFormatter
import java.util.Locale
import pm.addItem
import pm.addRedLabel
import sh.HistoryDetailCallback
import sh.HistoryDetailState
import sh.HistoryDetailView

class HistoryDetailPresenter(
    private val historyRepository: PaymentRepository,
    private val resources: Preferences,
    history: History
) :
    DefaultLifecycleObserver {

    var view: HistoryDetailView? = null
    private var historyDisposable: xm.f_2? = null

    private var historyState = HistoryDetailState(history)

    override fun a(owner: LifecycleOwner) {
    }

    override fun b(owner: LifecycleOwner) {
    }

    fun loadHistory() {
        historyDisposable?.takeUnless { it.isDisposed }?.let { tm.a_2.dispose(it) }

        val history = historyState.history
        val userHistory = (historyRepository as PaymentRepositoryImpl).apiService
            .getUserHistory(history.getId(), history.getType())

        historyDisposable = k9.k_2.A0(
            bn.z_2(userHistory, ResponseMapper(3, 1), 5)
                .m(om.b_2.a())
                .h(PresenterAction(this, 1)),
            HistoryDetailCallback(this, 0),
            HistoryDetailCallback(this, 1),
            2
        )
    }

    fun bindHistory(state: HistoryDetailState) {
        (view as HistoryDetailsActivity?)?.run {
            val history = state.history
            if (history is RentHistory && !history.isPaid()) {
                paidButton.visibility = View.VISIBLE
                paidButton.setOnClickListener(this)
            }
            dateTitleTextView.text = when (history.lookUpType()) {
                HistoryType.RENT       -> {
                    DateFormatter.formatToLocaleCommonString((history as RentHistory).getPricingBeginUTCAt())
                }
                HistoryType.PURCHASE_PLAN,
                HistoryType.SPECIAL_PLAN -> {
                    (history as SpecialPlanHistory).getActiveAt()
                        ?.let { activeAt -> DateFormatter.formatToLocaleCommonString(activeAt) } ?: ""
                }
                else -> ""
            }

            totalPriceTextView.text = state.getFormatPrice(applicationContext)
            totalPriceReceiptTextView.text = state.getFormatPrice(applicationContext)
            secondTitleTextView.text = if (history.lookUpType() == HistoryType.RENT) {

                when (history.lookUpType()) {
                    HistoryType.RENT -> {
                        val rentHistory = history as RentHistory
                        "${rentHistory.getPricingBeginUTCAt()
                            .format(
                                DateTimeFormatter.ofPattern(
                                    "HH:mm:ss",
                                    Locale.getDefault()
                                )
                            )} - ${rentHistory.getReturnAt()
                            .format(
                                DateTimeFormatter.ofPattern(
                                    "HH:mm:ss",
                                    Locale.getDefault()
                                )
                            )}"
                    }
                    else -> ""
                }
            } else {
                if (history.lookUpType() == HistoryType.RENT) "" else (history as SpecialPlanHistory).getName() ?: ""
            }
        }

        val history = state.history
        when (history) {
            is RentHistory -> {
                (view as HistoryDetailsActivity?)?.run {
                    tagsLayout.removeAllViews()
                    history.getTagTypes()
                        .map { tag -> getString(RentHistory.getTagText(tag)) }
                        .forEach { text ->
                            tagsLayout.addItem(text)
                        }

                    if (history.isRedLabel()) {
                        tagsLayout.addRedLabel()
                    }
                }
                (view as HistoryDetailsActivity?)?.run {
                    firstInfoBlock.visibility = View.VISIBLE
                    centerInfoTitleTextView.text = getString(R.string.receipt_title_rental_duration)
                    lastInfoTitleTextView.text = getString(R.string.history_details_distance)

                    val scooterId = history.getScooterId()
                    scooterIdTextView.text =
                        if (scooterId.isNullOrEmpty()) {
                            "---"
                        } else {
                            scooterId
                        }

                    val totalRideMinutesText = getString(
                        R.string.history_duration_unit,
                        history.getTotalRideMinutes()
                            .toString()
                    )
                    centerInfoDescriptionTextView.text = totalRideMinutesText
                    val rideDistanceText = getString(
                        R.string.history_distance_unit_placeholder,
                        history.getRideDistanceString()
                    )
                    lastInfoDescriptionTextView.text = rideDistanceText
                }
            }
            is SpecialPlanHistory -> {
                (view as HistoryDetailsActivity?)?.run {
                    firstInfoBlock.visibility = View.GONE
                }
                (view as HistoryDetailsActivity?)?.run {
                    centerInfoTitleTextView.text = getString(R.string.history_page_start_time)
                    lastInfoTitleTextView.text = getString(R.string.history_page_expire_time)
                    centerInfoDescriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    centerInfoDescriptionTextView.text =
                        if (history.lookUpType() == HistoryType.RENT) {
                            ""
                        } else {
                            history.getActiveAt()?.let { activeAt -> DateFormatter.formatDateTime(activeAt) } ?: ""
                        }
                    lastInfoDescriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    lastInfoDescriptionTextView.text =
                        if (history.lookUpType() == HistoryType.RENT) {
                            ""
                        } else {
                            history.getInactiveAt()?.let { inactiveAt -> DateFormatter.formatDateTime(inactiveAt) } ?: ""
                        }

                    val description = state.getPromotionDescription()
                    if (description.isNotEmpty()) {
                        run {
                            promotionDescriptionTextView.visibility = View.VISIBLE
                            promotionDescriptionTextView.text = description
                        }
                    } else {
                        promotionDescriptionTextView.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun f(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        historyDisposable?.takeUnless { it.isDisposed }?.let { tm.a_2.dispose(it) }
        view = null
    }

    override fun onStart(owner: LifecycleOwner) {
    }
}
