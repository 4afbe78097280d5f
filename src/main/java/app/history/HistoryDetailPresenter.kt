/*
 * Fetches one history record from the remote API and writes its fields into a
 * HistoryDetailsActivity. The constructor wraps the given History in a HistoryItem. loadHistory
 * requests that record by its id and type, toggles the activity's loading state, and hands the
 * result or error to HistoryDetailCallback. bindHistory fills the title, prices, tags and info
 * rows, and it branches on whether the record is a rent or a special plan. Views change only while
 * activity is set, and onDestroy ends the request and clears activity.
 */
package app.history

import android.util.TypedValue
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.core.RemoteRentRepository
import app.core.ScooterRepository
import com.google.gson.Gson
import app.scheduler.SchedulerHolder
import app.util.ReservationScreens
import app.util.TagViewHelper
import app.util.subscribeBySingle
import com.lanvoza.R
import com.lanvoza.historydetail.HistoryDetailsActivity
import com.lanvoza.model.domain.RentHistory
import com.lanvoza.model.domain.SpecialPlanHistory
import com.lanvoza.model.entity.History
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import io.reactivex.rxjava3.disposables.Disposable

class HistoryDetailPresenter(
    val repository: ScooterRepository,
    val scheduler: Gson,
    history: History
) : DefaultLifecycleObserver {

    /**
     * Holds the running request. loadHistory disposes an earlier one before assigning a new one,
     * so at most one fetch from this presenter is live.
     */
    var disposable: Disposable? = null
    /**
     * Starts as the History given to the constructor; loadHistory takes the id and type from
     * whatever this holds at call time.
     */
    var historyItem: HistoryItem = HistoryItem(history)
    /**
     * Null until the caller assigns it. Every view update goes through activity?.let, so while it
     * is null the calls return without touching any view.
     */
    var activity: HistoryDetailsActivity? = null

    fun loadHistory() {
        // Ending a request that is still running means an older response cannot arrive after a
        // newer request was made.
        disposable?.let { if (!it.isDisposed) it.dispose() }

        val history = historyItem.history
        // repository must be a RemoteRentRepository; any other ScooterRepository fails this cast.
        // The response goes to HistoryDetailCallback, which reads its body or error body.
        disposable = (repository as RemoteRentRepository).api.getUserHistory(history.id, history.type)
            .observeOn(SchedulerHolder.getScheduler())
            .doOnSubscribe { activity?.showLoading() }
            .subscribeBySingle(
                { error -> activity?.hideLoading(); HistoryDetailCallback(0, this)(error) },
                { response ->
                    activity?.hideLoading()
                    // The callback replaces historyItem before binding, so later reads of it see
                    // the fetched data rather than the one passed to the constructor.
                    HistoryDetailCallback(1, this)(response)
                }
            )
    }

    /**
     * Binds the item passed in, not the historyItem field, so the caller decides which data is
     * shown.
     */
    fun bindHistory(historyItem: HistoryItem) {
        val history = historyItem.history

        activity?.let {
            // 初始化 title
            if (history is RentHistory && !history.isPaid) {
                // Only unpaid rent records switch the pay button on, and the activity itself
                // handles the click. Nothing here hides the button again.
                it.paidButton.visibility = View.VISIBLE
                it.paidButton.setOnClickListener(it)
            }

            // RENT uses the pricing start, and the two plan types use activeAt, which is blank
            // when null. Any other type gets an empty title. The casts rely on lookUpType matching
            // the runtime class; otherwise they throw.
            val titleStr = when (history.lookUpType()) {
                History.HistoryType.RENT -> {
                    val rentHistory = history as RentHistory
                    ReservationScreens.formatDate(rentHistory.pricingBeginUTCAt)
                }
                History.HistoryType.HOURLY_PLAN,
                History.HistoryType.MONTHLY_PLAN -> {
                    val specialHistory = history as SpecialPlanHistory
                    specialHistory.activeAt?.let { ReservationScreens.formatDate(it) } ?: ""
                }
                else -> {
                    ""
                }
            }
            it.dateTitleTextView.text = titleStr

            // Both price views get the same string from formatAmount.
            it.totalPriceTextView.text = historyItem.formatAmount(it.applicationContext)
            it.totalPriceReceiptTextView.text = historyItem.formatAmount(it.applicationContext)

            // Inside this branch the type is already RENT, so the inner when always takes its RENT
            // arm.
            if(history.lookUpType() == History.HistoryType.RENT) {
                val priceLabel = when (history.lookUpType()) {
                    History.HistoryType.RENT -> {
                        val rentHistory = history as RentHistory
                        // Start and end are shown as HH:mm:ss in the default locale, for example
                        // 09:05:00 - 09:32:10.
                        val startTime = rentHistory.pricingBeginUTCAt.format(DateTimeFormatter.ofPattern("HH:mm:ss", Locale.getDefault()))
                        val endTime = rentHistory.returnAt.format(DateTimeFormatter.ofPattern("HH:mm:ss", Locale.getDefault()))

                        startTime + " - " + endTime
                    }
                    else -> {
                        ""
                    }
                }

                it.secondTitleTextView.text = priceLabel
            }
            else {
                val priceLabel = when (history.lookUpType()) {
                    History.HistoryType.RENT -> {
                        ""
                    }
                    else -> {
                        // Every non-RENT type is cast to SpecialPlanHistory here, and a null name
                        // shows as an empty string.
                        val specialHistory = history as SpecialPlanHistory
                        specialHistory.name ?: ""
                    }
                }

                it.secondTitleTextView.text = priceLabel
            }
        }

        // These branches test the runtime class, while the code above tests lookUpType.
        if(history is RentHistory) {
            activity?.let {
                // 初始化 TagView
                val tagLayout = it.tagsLayout
                // Clearing first stops tags from an earlier bind from piling up when bindHistory
                // runs again.
                tagLayout.removeAllViews()
                // Each tag is turned into a string resource id by RentHistory.getTagText, then
                // resolved to text before it is added.
                for (tagType in history.tagTypes.map { tag -> it.getString(RentHistory.getTagText(tag)) }) {
                    TagViewHelper.addTag(tagLayout, tagType)
                }

                // The red label is added after all tags.
                if (history.isRedLabel) {
                    TagViewHelper.showRedLabel(tagLayout)
                }
            }

            activity?.let {
                // The special-plan branch hides this block, so on each bind its visibility follows
                // the kind of record.
                it.firstInfoBlock.visibility = View.VISIBLE
                it.centerInfoTitleTextView.text = it.getString(R.string.rent_record_vehicle_detail_header)
                it.lastInfoTitleTextView.text = it.getString(R.string.rent_record_vehicle_price)
                // A null or empty scooterId shows as three dashes.
                it.scooterIdTextView.text = if (history.scooterId.isNullOrEmpty()) {
                    "---"
                } else {
                    history.scooterId
                }
                // totalRideMinutes is passed as a string into the minutes format resource.
                it.centerInfoDescriptionTextView.text = it.getString(R.string.minutes, history.totalRideMinutes.toString())

                it.lastInfoDescriptionTextView.text = it.getString(R.string.distance_in_km, history.rideDistanceString)
            }
        }
        else if(history is SpecialPlanHistory) {
            activity?.let {
                it.firstInfoBlock.visibility = View.GONE
            }

            activity?.let {
                it.centerInfoTitleTextView.text = it.getString(R.string.promo_code)
                it.lastInfoTitleTextView.text = it.getString(R.string.plan_date)
                // Text size is set only in this branch; the rent branch leaves these views at
                // whatever size they already have.
                it.centerInfoDescriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                // When lookUpType reports RENT, the start is treated as absent and shows as an
                // empty string.
                val activeAt: ZonedDateTime? = if(history.lookUpType() == History.HistoryType.RENT) {
                    null
                } else {
                    history.activeAt
                }
                it.centerInfoDescriptionTextView.text = activeAt?.let { at -> ReservationScreens.formatDateTime(at) } ?: ""

                it.lastInfoDescriptionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                // Same rule for the end: a RENT type or a null inactiveAt gives an empty string.
                it.lastInfoDescriptionTextView.text = ((if(history.lookUpType() == History.HistoryType.RENT) {
                    null
                } else {
                    history.inactiveAt
                })?.let { at -> ReservationScreens.formatDateTime(at) } ?: "")

                val description = historyItem.promotionDescription()
                // An empty description hides its view, so a blank row is not shown.
                if (description.isNotEmpty()) {
                    it.promotionDescriptionTextView.visibility = View.VISIBLE
                    it.promotionDescriptionTextView.text = description
                } else it.promotionDescriptionTextView.visibility = View.GONE
            }
        }

    }

    /**
     * The request keeps running while the screen is paused or stopped; only onDestroy ends it.
     */
    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    /**
     * Disposing drops any pending result, and clearing activity makes later loading and binding
     * calls skip all view work.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        disposable?.let { if(!it.isDisposed) it.dispose() }
        activity = null
    }
}
