package com.lanvoza.receipt

import android.content.Intent
import android.net.Uri
import app.payment.creditcard.ThreeDomainSecureWebviewFragment
import com.lanvoza.registercreditcard.RegisterCreditCardActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding
import app.analytics.events.AnalyticsEventLogger
import app.core.RentManager
import app.history.ComponentActivityBase
import app.receipt.ReceiptInfoClickListener
import app.receipt.ReceiptPresenter
import app.receipt.RentReceiptView
import app.util.DensityUtils
import com.google.android.material.button.MaterialButton
import com.lanvoza.R
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.mission.CompletedQuestsActivity
import com.lanvoza.model.domain.CompletedQuest
import app.analytics.AnalyticsBundles
import app.analytics.events.InteractionType
import app.analytics.events.MinevelEventTracker
import app.analytics.events.TrackingEvent
import app.data.Dispatcher
import com.lanvoza.model.domain.Rent
import com.lanvoza.model.domain.RentDetail
import java.time.Instant

/**
 * The ride summary shown after a scooter is returned: the fare and ride figures of the finished
 * rent, the cards the presenter adds (payment card, lucky-draw prizes, mission rewards), opening
 * the trunk, the return photo and "done". Started with the ReceiptInfo under "key-receipt-info"
 * and "KEY_RECEIPT_SHOW_TRUNK_HINT"; ActivityComponentBase kind 2 injects the fields below
 * (ActivityInjector case 16); the ReceiptPresenter (activity graph id 6) does the work.
 */
class ReceiptInfoActivity : ComponentActivityBase<ReceiptInfoActivity.ReceiptInfoBinding>(2), RentReceiptView {

    /** The views the presenter reaches (layout activity_receipt_info). */
    class ReceiptInfoBinding(private val rootView: View) : ViewBinding {
        val rentDateText: TextView = rootView.requireViewById(R.id.receipt_rent_date)
        val totalAmountText: TextView = rootView.requireViewById(R.id.receipt_total_amount)
        val rideFiguresText: TextView = rootView.requireViewById(R.id.receipt_ride_figures)
        val cardsContainer: LinearLayout = rootView.requireViewById(R.id.receipt_cards_container)
        val returnPhotoButton: MaterialButton = rootView.requireViewById(R.id.receipt_return_photo_button)
        val openTrunkButton: MaterialButton = rootView.requireViewById(R.id.receipt_open_trunk_button)
        val doneButton: MaterialButton = rootView.requireViewById(R.id.receipt_done_button)
        val reportButton: MaterialButton = rootView.requireViewById(R.id.receipt_report_button)

        override fun getRoot(): View = rootView

        companion object {
            fun inflate(inflater: LayoutInflater): ReceiptInfoBinding =
                ReceiptInfoBinding(inflater.inflate(R.layout.activity_receipt_info, null, false))
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
        const val KEY_RECEIPT_INFO = "key-receipt-info"
        const val KEY_SHOW_TRUNK_HINT = "KEY_RECEIPT_SHOW_TRUNK_HINT"
    }

    @JvmField var networkChain: AnalyticsEventLogger? = null
    @JvmField var rentManager: RentManager? = null
    lateinit var presenter: ReceiptPresenter

    lateinit var binding: ReceiptInfoBinding

    /** Prize cards added for the rent's lucky draws; removed again when a reload has none. */
    val prizeCards = ArrayList<View>()

    /** When the trips of the last "return trips" answer came back (asks again within 10 s). */
    var lastTripsReturnedAt: Instant? = null

    private var missionCard: TextView? = null

    override fun createBinding(): ReceiptInfoBinding = ReceiptInfoBinding.inflate(layoutInflater).also { binding = it }

    @Suppress("DEPRECATION")
    override fun setupView(binding: ReceiptInfoBinding, savedInstanceState: Bundle?) {
        val info = intent.getParcelableExtra<ReceiptInfo>(KEY_RECEIPT_INFO)
        if (info == null) {
            finish()
            return
        }
        binding.openTrunkButton.isVisible = false
        binding.returnPhotoButton.isVisible = false
        binding.doneButton.setOnClickListener { openMapPage() }
        binding.reportButton.setOnClickListener(ReceiptInfoClickListener(this, 1))
        presenter.receipt = info
        presenter.showTrunkConfirm = intent.getBooleanExtra(KEY_SHOW_TRUNK_HINT, false)
        presenter.attachView(this, lifecycle)
        // Opening the trunk is offered only within its grace period after the return.
        lifecycleScope.launch {
            presenter.loadingState.collect { binding.openTrunkButton.isEnabled = it.openTrunkButtonEnabled }
        }
        presenter.renderReceipt(info)
    }

    /** The fare and ride figures of the finished rent. */
    fun showRentDetail(rentDetail: RentDetail, rent: Rent) {
        binding.rentDateText.text = rentDetail.rentDateInfo
        binding.totalAmountText.text = getString(R.string.receipt_total, DensityUtils.formatPrice(rentDetail.totalAmount))
        binding.rideFiguresText.text = getString(
            R.string.receipt_ride_figures, rentDetail.totalRideMinutes,
            DensityUtils.formatNumber(maxOf(rentDetail.rideDistance, 0.0)), rent.rentId,
        )
        binding.openTrunkButton.isVisible = rentDetail.vehicleModel?.openTrunkAfterReturn == true
    }

    fun showLoading(@StringRes messageRes: Int) {
        showDialogMessage(getString(messageRes))
    }

    fun hideLoading() {
        dismissDialog()
    }

    fun showToast(@StringRes messageRes: Int) {
        Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).show()
    }

    /** Back to the map (the main screen), closing the summary. */
    fun openMapPage() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    /** The return photo button runs [action] (the presenter's onReturnPhoto). */
    fun setReturnPhotoAction(action: () -> Unit) {
        binding.returnPhotoButton.isVisible = true
        binding.returnPhotoButton.setOnClickListener { action() }
    }

    /**
     * Asks for the return photo of [rent]: the camera screen of the return flow takes it; while it
     * is [required] the summary cannot be closed before it is taken.
     */
    fun showReturnPhoto(rent: Rent, required: Boolean) {
        binding.doneButton.isEnabled = !required
        val camera = Intent().setClassName(this, "com.lanvoza.camera.ReturnScooterCameraActivity")
            .putExtra("key-rent", rent)
            .putExtra("key-return-photo-required", required)
        if (camera.resolveActivity(packageManager) != null) {
            startActivity(camera)
        } else {
            showToast(R.string.receipt_camera_unavailable)
            binding.doneButton.isEnabled = true
        }
    }

    /**
     * The mission card: the missions this ride advanced ([pendingMissionRidePrize]), or none.
     * [showAnimation] fades the card in.
     */
    fun showPrizeCard(pendingMissionRidePrize: List<Any?>?, showAnimation: Boolean) {
        val card = missionCard ?: TextView(this).also {
            it.setPadding(32, 24, 32, 24)
            it.setBackgroundResource(R.drawable.receipt_card)
            binding.cardsContainer.addView(it)
            missionCard = it
        }
        val count = pendingMissionRidePrize?.size ?: 0
        card.text = if (count > 0) {
            resources.getQuantityString(R.plurals.receipt_missions, count, count)
        } else {
            getString(R.string.receipt_no_missions)
        }
        val quests = pendingMissionRidePrize.orEmpty().filterIsInstance<CompletedQuest>()
        card.setOnClickListener(if (quests.isEmpty()) null else View.OnClickListener { openCompletedQuests(ArrayList(quests)) })
        if (showAnimation) {
            card.alpha = 0f
            card.animate().alpha(1f).setDuration(300L).start()
        }
    }

    /** The quests this ride completed (the mission card was tapped). */
    fun openCompletedQuests(completedQuests: ArrayList<CompletedQuest>) {
        val intent = Intent(this, CompletedQuestsActivity::class.java)
        // The quests travel under "KEY_COMPLETED_QUEST", the key the opened screen reads.
        startActivity(intent.putParcelableArrayListExtra("KEY_COMPLETED_QUEST", completedQuests))
        val analytics = presenter.analytics
        val bundle = AnalyticsBundles.createEventBundle(analytics, "view", "ride_summary")
        bundle.putString("description", TrackingEvent.RIDE_SUMMARY_MISSION_CLICK.description)
        AnalyticsBundles.putEvent(InteractionType.CLICK, bundle, "action", TrackingEvent.RIDE_SUMMARY_MISSION_CLICK, "object")
        Dispatcher.logEventDefault(analytics.tracker, "find_wemo", bundle, 4)
        MinevelEventTracker.trackWithoutRent(analytics.minevelTracker, "RB_click_mission", null, 6)
    }

    /** The card's 3-D Secure page of an unpaid order. */
    fun showThreeDsPage(url: String, orderId: String?) {
        ThreeDomainSecureWebviewFragment.newInstance(url, orderId)
            .show(supportFragmentManager, ThreeDomainSecureWebviewFragment::class.java.simpleName)
    }

    /** An outside payment page (LINE Pay, Plus Pay); it returns to the app by deep link. */
    fun openPaymentPage(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Registering a credit card (offered when the wallet could not pay the ride). */
    fun openAddCard() {
        startActivity(Intent(this, RegisterCreditCardActivity::class.java))
    }

    /** The rebate vouchers tab of the main screen (a lucky-draw voucher was tapped). */
    fun openRebateVouchers() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("lanvoza://RebateVoucher")).setPackage(packageName))
    }
}
