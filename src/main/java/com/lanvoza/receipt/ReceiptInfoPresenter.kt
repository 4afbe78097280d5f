/*
 * Drives the ride receipt screen: it reads the ReceiptState held in receipt and fills
 * ReceiptInfoActivity with ride details, a wallet notice, lucky-draw prizes and quest rewards, and
 * it opens trunk, parking-space and return-photo dialogs. Lifecycle callbacks gate the flow:
 * onStart runs loadReceipt unless a third-party payment is pending or already confirmed, onStop
 * cancels an unfinished prompt job and re-arms it, and onDestroy detaches the payment manager and
 * stops the timer. Results from repositories and payment clients come back through updateState
 * into the state subject. receipt must be assigned before onStart or any display method runs,
 * because each of them reads it.
 */
package com.lanvoza.receipt

import analytics.AnalyticsAction
import analytics.AnalyticsContext
import analytics.AnalyticsEvent
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanvoza.BasePresenter
import com.lanvoza.R
import com.lanvoza.model.domain.DiscountPrize
import com.lanvoza.model.domain.DiscountPrizeDetail
import com.lanvoza.model.domain.RebateVoucherPrize
import com.lanvoza.model.domain.Rent
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.domain.VehicleModel
import com.lanvoza.model.entity.LuckyDrawPrize
import com.lanvoza.model.entity.requestbody.ScooterControlAction
import datetime.formatDisplayDate
import dialog.ParkingSpaceDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.lanvoza.model.ApiManager as PaymentRepository
import prefs.Preferences
import receiptscreen.CountdownTask
import receiptscreen.ParkingSpaceListener
import receiptscreen.PaymentState
import receiptscreen.ReceiptState
import receiptscreen.ReceiptView
import repository.FeatureFlags
import app.core.PreferenceStore as PreferenceManager
import repository.RentRepository
import repository.RentRepositoryImpl
import repository.RewardRepository
import repository.RideRepository
import store.CouponRepository
import store.TermsRepository
import timing.Counter
import ui.PaymentManager
import util.DeepLinkSource
import util.throttledClicks
import widget.PrizeView
import widget.WalletNoticeView
import java.util.Locale
import java.util.Timer

/**
 * rentRepository must be a RentRepositoryImpl, because showRideSummary casts it to reach
 * apiService for quest rewards.
 */
class ReceiptInfoPresenter(
    private val rentRepository: RentRepository,
    private val termsRepository: TermsRepository,
    private val couponRepository: CouponRepository,
    private val preferences: Preferences,
    private val preferenceManager: PreferenceManager,
    private val paymentManager: PaymentManager,
    private val deepLinkSource: DeepLinkSource,
    private val featureFlags: FeatureFlags,
    private val paymentRepository: PaymentRepository,
    private val analyticsContext: AnalyticsContext,
    private val rideRepository: RideRepository,
    private val rewardRepository: RewardRepository
) : BasePresenter<ReceiptView>() {

    /**
     * Assigned by the owner before use. Every display method casts it to ReceiptInfo and throws
     * for any other ReceiptState, while isPaymentPending just returns false.
     */
    lateinit var receipt: ReceiptState
    /**
     * When true and the ride is not completed, showReceiptDetails shows the forgot-to-open-trunk
     * dialog instead of the parking lot dialog and does not arm the return-photo prompt.
     */
    var isInParkingLot = false
    /**
     * While true, the return-photo prompt is suppressed in both showReturnPhoto and loadReceipt.
     */
    var isSubmitting = false
    /**
     * Holds the coroutine launched by loadReceipt so that onStop can cancel it if it has not
     * finished.
     */
    var stateJob: Job? = null
    /**
     * Set when a deep-link payment confirmation succeeds; onStart then skips loadReceipt.
     */
    var isPaymentSuccess = false

    private val pendingPrizeViews: MutableList<PrizeView> = ArrayList()

    /**
     * Non-daemon timer that runs the countdown task. It is cancelled in onDestroy, and scheduling
     * on a cancelled Timer throws IllegalStateException.
     */
    private val timer = Timer("openTrunkTimer", false)

    /**
     * Taken from the vehicle model in showReceiptDetails, and true when no model is known.
     */
    var shouldOpenTrunk = true
    var isActive = true
    /**
     * Arms the return-photo prompt. loadReceipt consumes it, showReceiptDetails sets it only for
     * rides that are not completed and not in a parking lot, and onStop restores it when the
     * prompt job was cut short.
     */
    var isResumed = true
    /**
     * After showReceiptDetails this equals the ride not being completed; onTrunkOpened acts only
     * while it is true.
     */
    var isFirstLoad = true

    private val scooterPlatePhotoName = "scooter_plate_photo.jpg"

    private val listeners = ArrayList<(ReceiptState) -> Unit>()

    /**
     * Starts with loading shown, no dialog and no result, so value is never null and updateState
     * can read it with !!.
     */
    val state: BehaviorSubject<PaymentState> = BehaviorSubject.createDefault(PaymentState(true, false, null))

    // Only the arguments that are given replace the matching part of the current state.
    fun updateState(
        showLoading: Boolean? = null,
        showDialog: Boolean? = null,
        result: Pair<*, *>? = null
    ) {
        val state = state
        // Each given argument emits its own copy, so a call with two arguments produces two
        // emissions and subscribers also see the intermediate state.
        if (showLoading != null) {
            state.onNext(state.value!!.copy(showLoading = showLoading))
        }
        if (showDialog != null) {
            state.onNext(state.value!!.copy(showDialog = showDialog))
        }
        if (result != null) {
            state.onNext(state.value!!.copy(result = result))
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Clears both payment manager hooks and then cancels the countdown timer, which cannot be
        // scheduled again afterwards.
        paymentManager.listener = null
        paymentManager.callback = null
        timer.cancel()
        isActive = false
        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        // A pending third-party payment, or one already confirmed, skips the return-photo flow
        // here. Reading receipt throws if it was never assigned.
        if (!isPaymentPending() && !isPaymentSuccess) {
            loadReceipt()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        val job = stateJob
        // Only an unfinished job is cancelled; after a finished one isResumed stays false, so the
        // prompt does not repeat.
        if (job != null && !job.isCompleted) {
            // Run the prompt again on the next start.
            isResumed = true
            job.cancel()
        }
    }

    fun showReceiptDetails() {
        val view = view ?: return
        val info = receipt as ReceiptInfo
        val trunkNotOpened = isInParkingLot
        val vehicleModel: VehicleModel? = info.rentDetail.vehicleModel
        val isCompleted = info.isCompleted
        // Both flags follow from completion: a completed ride clears isFirstLoad and isResumed, so
        // no trunk callback or prompt follows.
        isFirstLoad = !isCompleted
        val scooter = info.scooter
        // Example: not completed, isInParkingLot false and the scooter not in a lot give isResumed
        // true; flipping any one of the three gives false.
        isResumed = !isCompleted && !trunkNotOpened && !scooter.isInParkingLot
        shouldOpenTrunk = vehicleModel?.openTrunkAfterReturn ?: true
        val rent = info.rent
        val activity = view as ReceiptInfoActivity
        // A completed ride removes the open-trunk listener, and the option callback below checks
        // completion again.
        if (isCompleted) {
            activity.setOnOpenTrunkListener(null)
        } else {
            activity.setOnOpenTrunkListener { onReturnPhotoRequested(rent) }
        }
        activity.showOpenTrunkOption(shouldOpenTrunk) { if (!isCompleted) onTrunkOpened(rent) }
        // The dialog buttons read the rent through currentRent when clicked, not the rent captured
        // above.
        if (trunkNotOpened && !isCompleted) {
            val onOpenTrunk = { onReturnPhotoRequested(currentRent()) }
            val onSkip = { onTrunkOpened(currentRent()) }
            val dialog = MaterialAlertDialogBuilder(activity).create()
            val root = LayoutInflater.from(activity)
                .inflate(R.layout.components_dialog_forgot_open_trunk, null, false)
            // missingId tracks which button is looked up next, so the exception names the first
            // one absent from the inflated layout.
            var missingId = R.id.button_cancel
            val cancelButton = ViewBindings.findChildViewById<MaterialButton>(root, R.id.button_cancel)
            if (cancelButton != null) {
                missingId = R.id.button_open_trunk
                val openTrunkButton = ViewBindings.findChildViewById<MaterialButton>(root, R.id.button_open_trunk)
                if (openTrunkButton != null) {
                    val rootView = root as LinearLayout
                    cancelButton.setOnClickListener {
                        onSkip()
                        dialog.dismiss()
                    }
                    openTrunkButton.setOnClickListener {
                        onOpenTrunk()
                        dialog.dismiss()
                    }
                    dialog.setView(rootView)
                    // The dialog is not cancelable, so the user must pick either skip
                    // (onTrunkOpened) or open trunk (onReturnPhotoRequested).
                    dialog.setCancelable(false)
                    dialog.show()
                    // Returning here means the parking lot dialog is not shown in the same pass.
                    return
                }
            }
            val resourceName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        if (scooter.isInParkingLot) {
            showParkingLotDialog(view, rent, scooter)
        }
    }

    fun currentRent(): Rent = (receipt as ReceiptInfo).rent

    /**
     * Returns true only when a Receipt deep link carries linePay or plusPay with an order_id and a
     * confirmation was started; when the feature flag is set, nothing is handled. Failure hides
     * loading and shows the dialog, and success sets isPaymentSuccess and hides loading.
     */
    fun handleDeepLink(intent: Intent): Boolean {
        var handled = false
        if (deepLinkSource.hasDeepLink(intent) && !featureFlags.isEnabled()) {
            val source = deepLinkSource.getSource(intent)
            val onPaymentFailed: (Throwable) -> Unit = { updateState(showLoading = false, showDialog = true) }
            if (source == "Receipt") {
                val deepLink = deepLinkSource.parse(intent)
                if (deepLink != null) {
                    val params = deepLink.params
                    val paymentType = params["payment_type"]
                    val orderId = params["order_id"]
                    val onPaymentConfirmed: () -> Unit = {
                        isPaymentSuccess = true
                        updateState(showLoading = false)
                    }
                    val uri = deepLink.uri
                    if (paymentType == "linePay" && orderId != null) {
                        (view as ReceiptInfoActivity?)?.showProcessing(R.string.payment_is_processing)
                        addDisposable(
                            paymentManager.linePayClient.confirmPayment(uri)
                                .subscribeBy({ onPaymentFailed(it) }, { onPaymentConfirmed() })
                        )
                    } else {
                        // Any other payment type, or a missing order_id, returns false without
                        // starting anything.
                        if (paymentType != "plusPay" || orderId == null) {
                            return handled
                        }
                        (view as ReceiptInfoActivity?)?.showProcessing(R.string.payment_is_processing)
                        val plusPayClient = paymentManager.plusPayClient
                        // fromCallable wraps the plain confirm call, so it runs on subscription
                        // and a thrown exception arrives as an error in onPaymentFailed.
                        addDisposable(
                            Single.fromCallable { plusPayClient.confirmPayment(uri) }
                                .subscribeBy({ onPaymentFailed(it) }, { onPaymentConfirmed() })
                        )
                    }
                    handled = true
                }
            }
        }
        return handled
    }

    /**
     * Builds the ride summary. Order matters: the countdown comes first, then deep-link handling
     * or a pending payment, which may end the method early; details, wallet notice, prizes, quest
     * rewards and analytics follow.
     */
    fun showRideSummary(info: ReceiptInfo) {
        val view = view ?: return
        val activity = view as ReceiptInfoActivity
        val rentDetail = info.rentDetail
        val rent = info.rent
        activity.showRentDetail(rentDetail, rent)
        // For an unfinished ride, the counter starts at 600 and CountdownTask runs every 1000 ms
        // on the presenter's timer, first after 1000 ms.
        if (!info.isCompleted) {
            view.startCountdown(600)
            val remainingSeconds = Counter()
            remainingSeconds.value = 600
            timer.scheduleAtFixedRate(CountdownTask(remainingSeconds, this, view), 1000L, 1000L)
        }
        val currentView = this.view
        // The deep link is handled through the activity's presenter, using the activity's current
        // intent.
        val handledDeepLink = if (currentView != null) {
            val receiptActivity = currentView as ReceiptInfoActivity
            receiptActivity.presenter.handleDeepLink(receiptActivity.intent)
        } else {
            false
        }
        // With no handled deep link and a pending LINE_PAY or PLUS_PAY payment, payment starts
        // after a 1500 ms delay and the method returns, so details, wallet notice, prizes and
        // analytics below are skipped.
        if (!handledDeepLink && isPaymentPending()) {
            val transactionInfo = (receipt as ReceiptInfo).transactionInfo
            val transaction = transactionInfo?.transaction
            if (transaction != null) {
                (this.view as ReceiptInfoActivity?)?.showProcessing(R.string.payment_is_processing)
                Handler(Looper.getMainLooper()).postDelayed(
                    { paymentManager.startPayment(transactionInfo.paymentType, transaction) },
                    1500L
                )
            }
            return
        }
        showReceiptDetails()
        val transactionInfo = info.transactionInfo
        // An unpaid wallet transaction puts a notice at the top of the container (index 0), and
        // its throttled click opens the wallet.
        if (transactionInfo != null &&
            transactionInfo.paymentType == UserPaymentType.WALLET &&
            !transactionInfo.isPaid
        ) {
            val walletHost = this.view
            if (walletHost != null) {
                val walletActivity = walletHost as ReceiptInfoActivity
                val container = walletActivity.binding.container
                val walletNotice = WalletNoticeView(walletActivity)
                walletNotice.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                walletActivity.addDisposable(walletNotice.cardView.throttledClicks { walletActivity.openWallet() })
                container.addView(walletNotice, 0)
                container.invalidate()
            }
        }
        // Logged on every pass that reaches this point, whether or not any prizes exist.
        val bundle = analyticsContext.createBundle()
        bundle.putString("view", "ride_summary")
        val luckyDrawEvent = AnalyticsEvent.DISPLAY_LUCKY_DRAW_MESSAGE
        bundle.putString("description", luckyDrawEvent.description)
        bundle.putString("action", AnalyticsAction.DISPLAY.value)
        bundle.putString("object", luckyDrawEvent.value)
        analyticsContext.eventLogger.logEvent("find_wemo", bundle)
        val prizeHost = this.view
        if (prizeHost != null) run prizes@{
            val luckyDrawPrizes: List<LuckyDrawPrize> = rent.luckyDrawPrizes
            val prizeActivity = prizeHost as ReceiptInfoActivity
            val container = prizeActivity.binding.container
            val prizeViews = prizeActivity.prizeViews
            // Prizes are appended after the existing children. An empty list instead removes each
            // view recorded in the activity's prizeViews.
            if (luckyDrawPrizes.isNotEmpty()) {
                for (prize in luckyDrawPrizes) {
                    val prizeView = PrizeView(prizeActivity)
                    prizeView.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    when (prize.type) {
                        LuckyDrawPrize.CampaignType.DISCOUNT -> {
                            val discount = prize as DiscountPrize
                            // Discount texts are chosen by whether the default locale's language
                            // is Chinese.
                            val isChinese = Locale.getDefault().language == Locale.CHINESE.language
                            prizeView.setTitle(discount.prizeTitle)
                            prizeView.setDescription(
                                prizeActivity.getString(
                                    discount.prizeDescriptionResId,
                                    discount.getPrizeDescriptionArg(isChinese)
                                )
                            )
                            // The second argument marks percent discounts; vouchers always pass
                            // false.
                            prizeView.setPrizeText(
                                discount.getPrizeText(isChinese),
                                discount.prizeDetail.type == DiscountPrizeDetail.DiscountType.PERCENT
                            )
                            prizeView.setPrizeQuantityText(null)
                        }

                        LuckyDrawPrize.CampaignType.REBATE_VOUCHER -> {
                            val voucher = prize as RebateVoucherPrize
                            prizeView.setTitle(voucher.prizeTitle)
                            // A voucher not yet usable shows its start date in tangerine,
                            // otherwise its expiry date in warm grey. A null useBeginAt passes
                            // null as the format argument.
                            val description = if (voucher.isFuture) {
                                prizeActivity.getString(
                                    R.string.text_voucher_begin_at,
                                    voucher.useBeginAt?.let { formatDisplayDate(it) }
                                )
                            } else {
                                prizeActivity.getString(
                                    R.string.lucky_draw_result_description_expiration_date,
                                    formatDisplayDate(voucher.useEndAt)
                                )
                            }
                            prizeView.setDescription(description)
                            val colorRes = if (voucher.isFuture) R.color.tangerine else R.color.warm_grey
                            prizeView.setDescriptionColor(ContextCompat.getColor(prizeActivity, colorRes))
                            prizeView.setPrizeText(voucher.prizeText, false)
                            prizeView.setPrizeQuantityText(
                                prizeActivity.getString(
                                    R.string.simple_vocabulary_quantifier,
                                    voucher.prizeDetail.quantity
                                )
                            )
                            prizeActivity.addDisposable(prizeView.bindClick { prizeActivity.openCoupons() })
                        }

                        // An unknown campaign type stops the whole prize list.
                        else -> return@prizes
                    }
                    // Each built view is recorded in prizeViews, so a later empty prize list can
                    // remove it.
                    prizeViews.add(prizeView)
                    container.addView(prizeView)
                }
                container.invalidate()
            } else {
                for (prizeView in prizeViews) {
                    container.removeView(prizeView)
                }
                container.invalidate()
            }
        }
        // Quest rewards come through RentRepositoryImpl's apiService and are observed on the main
        // thread. An error only hides loading, and success hands the mapped rewards to the
        // activity.
        this.view?.getRentIdAndShowProcessingDialog()
        val rentId = rentDetail.rentId
        addDisposable(
            (rentRepository as RentRepositoryImpl).apiService.getCompleteQuestRewards(rentId)
                .observeOn(AndroidSchedulers.mainThread())
                .map { it.toDomain() }
                .subscribeBy(
                    { updateState(showLoading = false) },
                    { rewards -> (this.view as ReceiptInfoActivity?)?.showQuestRewards(rewards) }
                )
        )
        // Insurance is reported as T when rentDetail has an insuranceAmount, and as F otherwise.
        val hasInsurance = rentDetail.insuranceAmount != null
        val properties = JSONObject()
        properties.put("isEnable", if (hasInsurance) "T" else "F")
        analyticsContext.rideBonusLogger.logEvent("RB_insurance", properties)
    }

    /**
     * True only for an unpaid transaction that needs third-party payment and uses LINE_PAY or
     * PLUS_PAY. For example, an unpaid WALLET transaction gives false, as does a missing
     * transactionInfo or transaction.
     */
    fun isPaymentPending(): Boolean {
        val state = receipt
        if (state !is ReceiptInfo) return false
        val info = state.transactionInfo ?: return false
        val isPaid = info.isPaid
        val transaction = info.transaction
        if (transaction == null || isPaid || !transaction.shouldPerformThirdPartyPayment()) {
            return false
        }
        val paymentType = info.paymentType
        return paymentType == UserPaymentType.LINE_PAY || paymentType == UserPaymentType.PLUS_PAY
    }

    fun showReturnPhoto() {
        val view = view ?: return
        val info = receipt as ReceiptInfo
        // The prompt appears only when a return photo is required and nothing is being submitted.
        val showPrompt = info.isReturnPhotoRequired && !isSubmitting
        val rent = info.rent
        (view as ReceiptInfoActivity).showReturnPhoto(rent, showPrompt)
        // Logs a click on the event logger and a return-photo click on the ride bonus logger, both
        // keyed by rentId.
        val bundle = analyticsContext.createBundle()
        bundle.putString("view", "return_photo")
        val returnPhotoEvent = AnalyticsEvent.RETURN_PHOTO
        bundle.putString("description", returnPhotoEvent.description)
        bundle.putString("action", AnalyticsAction.CLICK.value)
        bundle.putString("type", returnPhotoEvent.value)
        analyticsContext.eventLogger.logRentEvent("find_wemo", rent.rentId, bundle)
        analyticsContext.rideBonusLogger.logRentEvent("RB_click_return_photo", rent.rentId, null)
    }

    /**
     * Logs the screen, shows the processing dialog, then sends OPEN_TRUNK_AFTER_RETURN for the
     * rent. An error hides loading and shows the dialog; success only hides loading.
     */
    fun onReturnPhotoRequested(rent: Rent) {
        analyticsContext.logScreenEvent("find_wemo", "ride_summary", rent.rentId)
        view?.getRentIdAndShowProcessingDialog()
        addDisposable(
            rentRepository.controlScooter(rent.rentId, ScooterControlAction.OPEN_TRUNK_AFTER_RETURN)
                .subscribeBy(
                    { updateState(showLoading = false, showDialog = true) },
                    { updateState(showLoading = false) }
                )
        )
    }

    fun onTrunkOpened(rent: Rent) {
        // Acts only for a ride that was not completed when details were shown: it lets the ride
        // summary listener reload the receipt and logs the finished rent.
        if (isFirstLoad) {
            val view = view
            if (view != null) {
                (view as ReceiptInfoActivity).setOnRideSummaryListener { loadReceipt() }
            }
            analyticsContext.logRentFinished(rent)
        }
    }

    /**
     * Builds the parking-space dialog only when the rent has a non-blank parkingLotId, and both
     * submit and cancel just clear showDialog. The display event is logged even when no dialog is
     * built.
     */
    fun showParkingLotDialog(activityView: ReceiptView, rent: Rent, scooter: Scooter) {
        val onCancel = { updateState(showDialog = false) }
        val onSubmit = { updateState(showDialog = false) }
        val activity = activityView as ReceiptInfoActivity
        val parkingLotId = rent.parkingLotId
        if (parkingLotId != null && !parkingLotId.isBlank()) {
            val listener = ParkingSpaceListener(rent, scooter, onSubmit, onCancel)
            val parkingDialog = ParkingSpaceDialog(activity)
            parkingDialog.cancelable = false
            parkingDialog.showCancelButton = true
            parkingDialog.listener = listener
            parkingDialog.inflateContent()
            val builder = parkingDialog.builder
            val contentView = parkingDialog.contentView
            builder.setView(contentView)
            builder.setCancelable(parkingDialog.cancelable)
            val positiveTextRes = parkingDialog.positiveTextRes
            // A text resource of -1 means none was set, so the default submit or cancel string is
            // used.
            builder.setPositiveButton(if (positiveTextRes == -1) R.string.submit else positiveTextRes) { _, _ ->
                parkingDialog.submit()
            }
            builder.setOnCancelListener { parkingDialog.cancel() }
            if (parkingDialog.showCancelButton) {
                val negativeTextRes = parkingDialog.negativeTextRes
                builder.setNegativeButton(
                    if (negativeTextRes == -1) R.string.dialog_button_cancel else negativeTextRes
                ) { _, _ ->
                    parkingDialog.cancel()
                }
            }
            // The keyboard action in the parking-space field submits like the positive button and
            // consumes the event.
            val editText = contentView.findViewById<EditText?>(R.id.dialog_ask_parking_space_edittext)
            editText?.setOnEditorActionListener { _, _, _ ->
                parkingDialog.submit()
                true
            }
            val dialog = builder.create()
            dialog.setCanceledOnTouchOutside(parkingDialog.cancelable)
            dialog.show()
            dialog.window?.setLayout(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            parkingDialog.onShown(dialog)
        }
        val bundle = analyticsContext.createBundle()
        bundle.putString("rent_id", rent.rentId)
        analyticsContext.eventLogger.logEvent("ride_summary_parking_lot_display", bundle)
    }

    /**
     * Runs the return-photo step once each time isResumed is armed.
     */
    fun loadReceipt() {
        val info = receipt as ReceiptInfo
        val shouldPrompt = isResumed
        // Armed and required shows the return photo, with the prompt unless something is being
        // submitted.
        if (shouldPrompt && info.isReturnPhotoRequired) {
            showReturnPhoto()
        } else {
            val view = view ?: return
            // An early return leaves isResumed unchanged. Example: isResumed true, photo not
            // required, not submitting launches the job and clears isResumed; if onStop comes
            // before the job completes, it cancels the job and sets isResumed back to true.
            if (!shouldPrompt || isSubmitting) return
            // The job is launched in the presenter's scope and stored so that onStop can cancel
            // it.
            stateJob = scope.launch {
                (view as ReceiptInfoActivity).showReturnPhoto(info.rent, false)
            }
        }
        isResumed = false
    }
}
