/*
 * Drives the ride receipt screen after a return: it fetches the rent detail, renders it on
 * ReceiptInfoActivity, then either opens an outside payment page or moves on to the trunk,
 * parking-space and return-photo steps. Every step reads the receipt field as ReceiptInfo, so it
 * must be assigned before onStart, renderReceipt, setupOpenTrunk or startReturnFlow runs. The
 * flags canShowReturnPrompt, photoTaken and showTrunkConfirm are shared by those steps and decide
 * whether the return prompt and the promotion appear. Rx requests are registered through
 * addDisposable, the promotion runs as the coroutine in subscription, and results are handled by
 * ReceiptPromotionCallbacks, chosen by a kind number.
 */
package app.receipt

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import app.data.Dispatcher
import app.analytics.events.AnalyticsEventLogger
import app.analytics.events.MinevelEventTracker
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.analytics.AnalyticsBundles
import app.di.BasePresenter
import app.support2.DeepLinks
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.data.continuations.UserRemoteRepository
import app.data.continuations.VipRepository
import app.core.SessionManager2
import app.core.PromotionAlarmCanceller
import app.core.ScooterRepository
import app.core.PreferenceStore
import app.dialog3.RentInputDialog
import app.dialog3.RentInputRequest
import app.dialog3.StatusDialog
import app.dialog3.StatusType
import app.dialog3.CacheEventSource
import app.dialog3.CancelCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.share.ComponentContainer
import android.content.res.Resources
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import app.logging.Logger3
import app.util.DateFormats
import app.parkinglot.PrizeView
import com.google.android.material.button.MaterialButton
import com.lanvoza.R
import com.lanvoza.model.domain.DiscountPrize
import com.lanvoza.model.domain.DiscountPrizeDetail
import com.lanvoza.model.domain.RebateVoucherPrize
import com.lanvoza.model.domain.Rent
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.domain.RentDetail
import com.lanvoza.model.domain.Transaction
import com.lanvoza.model.domain.VipPlans
import com.lanvoza.model.domain.VipStatus
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.entity.LuckyDrawPrize
import com.lanvoza.model.entity.requestbody.ScooterControlAction
import com.lanvoza.receipt.ReceiptInfo
import com.lanvoza.receipt.ReceiptInfoActivity
import com.lanvoza.receipt.TransactionInfo
import java.time.ZonedDateTime
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import org.json.JSONObject

class ReceiptPresenter(

    val rentRepository: ScooterRepository,
    val ioScheduler: UserRemoteRepository,
    val uiScheduler: VipRepository,
    val configStore: Gson,
    val userRepository: PreferenceStore,
    val paymentClients: ComponentContainer,
    val deepLinkParser: DeepLinks,
    val authSession: SessionManager2,
    val sessionStore: Resources,

    val analytics: AnalyticsEventLogger,

    val remoteConfig: PromotionAlarmCanceller,

) : BasePresenter() {

    /**
     * The receipt on screen; loadReceiptAsync assigns it before rendering, and reading it earlier
     * throws because it is lateinit.
     */
    lateinit var receipt: Receipt
    /**
     * When true, setupOpenTrunk asks a yes/no trunk question instead of the parking-lot or photo
     * step, and keeps canShowReturnPrompt false.
     */
    var showTrunkConfirm = false
    /**
     * Once true, onReturnPhoto no longer requires a photo and startReturnFlow returns before
     * launching the promotion.
     */
    var photoTaken = false
    var pendingDisposable: Disposable? = null
    /**
     * The promotion coroutine from startReturnFlow; onStop cancels it only while it is unfinished.
     */
    var subscription: Job? = null
    /**
     * Only onStart reads it: while true, starting the screen doesn't start the return flow.
     */
    var isLoading = false
    val pendingActions = ArrayList<Any>()
    /**
     * One timer thread runs the job that disables the trunk button at the deadline; onDestroy
     * cancels it, and a cancelled Timer rejects any later schedule call.
     */
    val openTrunkTimer = Timer("openTrunkTimer")
    /**
     * Comes from the vehicle model in setupOpenTrunk; renderReceipt reads it before calling
     * setupOpenTrunk, so a render uses the value left by the previous one, or true on the first.
     */
    var openTrunkAfterReturn = true
    /**
     * Gates the return prompt: setupOpenTrunk sets it, startReturnFlow reads and then clears it,
     * and onStop sets it back when it cancels an unfinished promotion job.
     */
    var canShowReturnPrompt = true
    val scooterPlatePhotoName = "scooter_plate_photo.jpg"
    val capturedPhotos = ArrayList<Any>()

    /**
     * Always holds a value from the start, which updateState relies on when it copies the current
     * state with !!.
     */
    val uiStateSubject = BehaviorSubject.createDefault(PromotionViewState(true, false, null))
    /**
     * Starts enabled; renderReceipt and the timer thread switch it to false, and loadingState
     * exposes it read-only.
     */
    val loadingStateFlow = MutableStateFlow(TrunkButtonUiState(true))
    val loadingState = loadingStateFlow.asStateFlow()

    /** The parking-space post in flight (ParkingLotAction); a new one disposes it first. */
    var parkingSpaceDisposable: Disposable? = null

    /** The activity's alarm scheduler for the pass-promotion reminders (ReceiptPromotionCallbacks kind 1). */
    val promotionAlarmScheduler: PromotionAlarmCanceller get() = remoteConfig

    /**
     * Hands the disposable to BasePresenter.addSubscription; every Rx request in this class is
     * registered this way.
     */
    fun addDisposable(disposable: Disposable) = addSubscription(disposable)

    /**
     * Each non-null argument is applied as its own copy of the latest state, so up to three states
     * are emitted in order, each including the earlier change; for example
     * updateState(notShownBefore = false, vipPair = p) emits first a state with notShownBefore
     * false, then one with both. A null argument leaves its field unchanged, so no field can be
     * reset to null here.
     */
    fun updateState(notShownBefore: Boolean? = null, uploadReturnPhotoFinished: Boolean? = null, vipPair: Pair<VipStatus, VipPlans>? = null) {
        val subject = uiStateSubject
        if (notShownBefore != null) {
            subject.onNext(subject.value!!.copy(notShownBefore = notShownBefore))
        }
        if (uploadReturnPhotoFinished != null) {
            subject.onNext(subject.value!!.copy(uploadReturnPhotoFinished = uploadReturnPhotoFinished))
        }
        if (vipPair != null) {
            subject.onNext(subject.value!!.copy(vipPair = vipPair))
        }
    }

    /**
     * Errors go to callback kind 3; a response whose body or data is null ends the call with no
     * render.
     */
    fun loadReceiptAsync(info: ReceiptInfo) {
        val rentId = info.rent.rentId
        // The rent detail is fetched again (e.g. after paying); the screen shows the loading
        // dialog meanwhile and renders the refreshed receipt.
        addDisposable(
            rentRepository.fetchRentDetail(rentId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { (view as ReceiptInfoActivity?)?.showLoadingDialog(false) }
                .doFinally { (view as ReceiptInfoActivity?)?.hideLoading() }
                .subscribe({ response ->
                    // The rent detail stream hands on the response; its body carries the detail.
                    val detail = ((response as retrofit2.Response<*>).body() as com.lanvoza.model.entity.SingleResult<*>?)?.data as RentDetail?
                        ?: return@subscribe
                    // Only the rent detail is replaced; the rent, scooter and transaction info
                    // still come from the given info.
                    val updated = info.copy(rentDetail = detail)
                    // Assigned before rendering because renderReceipt and setupOpenTrunk read this
                    // field, not just their argument.
                    receipt = updated
                    renderReceipt(updated)
                }, { ReceiptPromotionCallbacks(this, 3).invoke(it) })
        )
    }

    /**
     * Closes any payment clients and stops the trunk timer before the base class runs its own
     * teardown.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        paymentClients.finishPayment()
        openTrunkTimer.cancel()
        super.onDestroy(owner)
    }

    /**
     * Each start runs the return flow unless an outside payment is still owed or isLoading is set;
     * repeated starts are held back by canShowReturnPrompt, which startReturnFlow clears.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (!needsThirdPartyPayment() && !isLoading) {
            startReturnFlow()
        }
    }

    /**
     * Only an unfinished job is cancelled and re-arms the prompt for the next onStart; a job that
     * already completed leaves canShowReturnPrompt false.
     */
    override fun onStop(owner: LifecycleOwner) {
        val job: Job? = subscription
        if (job != null && !job.isCompleted) {
            canShowReturnPrompt = true
            job.cancel()
        }
    }

    /**
     * Wires the open-trunk and done buttons, then takes exactly one next step: the trunk question
     * if showTrunkConfirm is set, else the parking-space dialog for a scooter in a parking lot,
     * else the return-photo action. canShowReturnPrompt ends up true only when neither the
     * question nor the parking lot applies.
     */
    fun setupOpenTrunk() {
        val view = view as RentReceiptView? ?: return
        val info = receipt as ReceiptInfo
        val confirmTrunk = showTrunkConfirm
        val vehicleModel = info.rentDetail.vehicleModel
        val scooter = info.scooter
        canShowReturnPrompt = !confirmTrunk && !scooter.isInParkingLot()
        // No vehicle model, or a model without the setting, counts as true.
        openTrunkAfterReturn = vehicleModel?.openTrunkAfterReturn ?: true
        val rent = info.rent
        val activity = view as ReceiptInfoActivity
        val openTrunkButton = activity.binding.openTrunkButton
        openTrunkButton.setOnClickListener { requestOpenTrunk(rent) }
        openTrunkButton.isActivated = true
        activity.binding.doneButton.isEnabled = true
        if (confirmTrunk) {
            // Ask before opening the trunk: yes opens it, no goes on with the return flow.
            val dialog = StatusDialog(activity, StatusType.QUESTION)
            dialog.setTitle(activity.getString(R.string.receipt_open_trunk_question))
            dialog.showNegativeButton = true
            dialog.cancelableOutside = false
            dialog.confirmAction = CacheEventSource { requestOpenTrunk(rent) }
            dialog.cancelAction = CancelCallback { startReturnFlow() }
            dialog.show()
            // Returning here keeps the parking-lot and photo steps from running; the dialog's
            // buttons decide what follows.
            return
        }
        if (scooter.isInParkingLot()) {
            showParkingSpaceDialog(view, rent, scooter)
        } else {
            setupReturnPhotoAction(rent)
        }
    }

    /**
     * Throws if receipt is unset or not a ReceiptInfo.
     */
    fun getRent(): Rent {
        val rent = (receipt as ReceiptInfo).rent
        return rent
    }

    /**
     * Returns true only when a Receipt link with a supported payment type and an order id started
     * the confirmation request; a suspended session, another target, an unparsable link or missing
     * parameters give false.
     */
    fun handleDeepLink(intent: Intent): Boolean {
        // Back from the LINE Pay / Plus Pay page (lanvoza://Receipt?payment_type=..&order_id=..):
        // the order is reported paid, then the receipt is reloaded; a failure restarts the flow.
        val hasDeepLink = DeepLinks.isDeepLink(intent)
        var handled = false
        if (hasDeepLink && !authSession.isSuspended()) {
            val target = DeepLinks.getDeepLinkTarget(intent)
            // Kind 8 receives true once the order is confirmed and false after an error.
            val handleFailure = ReceiptPromotionCallbacks(this, 8)
            if (target == "Receipt") {
                val deepLink = DeepLinks.parseDeepLink(intent)
                if (deepLink != null) {
                    val params = deepLink.parameters
                    val paymentType = params["payment_type"]
                    val orderId = params["order_id"]
                    // Any other payment_type, or a missing order_id, returns false before the
                    // loading text is shown.
                    if ((paymentType != "linePay" && paymentType != "plusPay") || orderId == null) {
                        return handled
                    }
                    (view as RentReceiptView?)?.let { (it as ReceiptInfoActivity).showLoading(R.string.receipt_paying) }
                    addDisposable(
                        rentRepository.fetchRideSummary(orderId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                (receipt as ReceiptInfo).transactionInfo?.isPaidOff = true
                                handleFailure.invoke(true)
                            }, { error ->
                                Logger3.error(error as Throwable)
                                handleFailure.invoke(false)
                            })
                    )
                    handled = true
                }
            }
        }
        return handled
    }

    /**
     * Draws one receipt: the rent detail and trunk deadline, then either a pending outside
     * payment, which ends this pass early, or the trunk and return steps, the wallet add-card
     * button, prize cards, completed missions and analytics.
     */
    fun renderReceipt(receipt: ReceiptInfo) {
        val view = view as RentReceiptView? ?: return
        val rentDetail = receipt.rentDetail
        // The trunk can be reopened for 600 seconds after the return; a ride returned at time t
        // disables the button from t plus ten minutes on.
        val parkedTime = rentDetail.returnAt.plusSeconds(600L)
        val activity = view as ReceiptInfoActivity
        val rent = receipt.rent
        activity.showRentDetail(rentDetail, rent)
        if (openTrunkAfterReturn) {
            if (ZonedDateTime.now().isAfter(parkedTime)) {
                // Opening the trunk is no longer offered once the grace period has passed
                val flow = loadingStateFlow
                // The compare-and-set loop retries until its write of false lands, even if the
                // timer thread writes at the same moment.
                do {
                    val value = flow.value
                } while (!flow.compareAndSet(value, TrunkButtonUiState(false)))
            } else {
                val parkedDate = Date(parkedTime.toInstant().toEpochMilli())
                // The scheduled job runs on the timer's own thread, not the main thread, and
                // writes the StateFlow directly; each render that reaches here schedules one more
                // job.
                openTrunkTimer.schedule(object : TimerTask() {
                    override fun run() {
                        loadingStateFlow.value = TrunkButtonUiState(false)
                    }
                }, parkedDate)
            }
        }
        val currentView = view as RentReceiptView?
        val deepLinkHandled = if (currentView != null) {
            val currentActivity = currentView as ReceiptInfoActivity
            // A receipt opened from a payment deep link confirms that payment first; when it is
            // handled, the outside payment page is not opened again below.
            currentActivity.presenter.handleDeepLink(currentActivity.intent)
        } else {
            false
        }
        // needsThirdPartyPayment reads the receipt field, not the argument, which is why
        // loadReceiptAsync assigns the field before rendering.
        if (!deepLinkHandled && needsThirdPartyPayment()) {
            val transactionInfo = (this.receipt as ReceiptInfo).transactionInfo
            val transaction = transactionInfo?.transaction
            if (transaction != null) {
                (view as RentReceiptView?)?.let { (it as ReceiptInfoActivity).showLoading(R.string.receipt_paying) }
                val handler = Handler(Looper.getMainLooper())
                // The payment page opens 1.5 seconds later on the main looper; the return below
                // skips the trunk, prize and mission steps on this pass.
                handler.postDelayed({ performThirdPartyPayment(transactionInfo, transaction) }, 1500L)
            }
            return
        }
        setupOpenTrunk()
        val transactionInfo = receipt.transactionInfo
        // Only a wallet payment that is not paid off gets the add-card button.
        if (transactionInfo?.paymentType == UserPaymentType.WALLET && !transactionInfo.isPaidOff) {
            val walletView = view as RentReceiptView?
            if (walletView != null) {
                val walletActivity = walletView as ReceiptInfoActivity
                val lyPaymentCard = walletActivity.binding.cardsContainer
                // A wallet payment that is not paid off offers adding a credit card.
                lyPaymentCard.findViewWithTag<View>("addCardButton")?.let { lyPaymentCard.removeView(it) }
                val addCard = MaterialButton(walletActivity)
                // The tag lets the next render find and remove this button first, so only one
                // add-card button stays.
                addCard.tag = "addCardButton"
                addCard.setText(R.string.receipt_add_card)
                // MATCH_PARENT width and WRAP_CONTENT height make the button span the container.
                addCard.layoutParams = LinearLayout.LayoutParams(-1, -2)
                addCard.setOnClickListener { walletActivity.openAddCard() }
                // Index 0 places it above every card already in the container.
                lyPaymentCard.addView(addCard, 0)
                lyPaymentCard.invalidate()
            }
        }
        val bundle = AnalyticsBundles.create(analytics, "view", "ride_summary")
        val displayEvent = TrackingEvent.DISPLAY_LUCKY_DRAW_MESSAGE
        bundle.putString("description", displayEvent.description)
        AnalyticsBundles.putEvent(InteractionType.DISPLAY, bundle, "action", displayEvent, "object")
        Dispatcher.logEventDefault(analytics.tracker, "find_wemo", bundle, 4)

        val prizeView = view as RentReceiptView?
        // An unsupported prize type stops adding cards and skips the container refresh
        run prizes@{
            if (prizeView != null) {
                val luckyDrawPrizes = rent.luckyDrawPrizes
                val act = prizeView as ReceiptInfoActivity
                val container = act.binding.cardsContainer
                val cardsToRemove = act.prizeCards
                // Old prize cards are taken out before new ones are added, so re-rendering doesn't
                // stack copies.
                if (luckyDrawPrizes.isNotEmpty()) {
                    for (oldCard in cardsToRemove) {
                        container.removeView(oldCard)
                    }
                    cardsToRemove.clear()
                    for (prize in luckyDrawPrizes) {
                        val card = PrizeView(act)
                        card.layoutParams = LinearLayout.LayoutParams(-1, -2)
                        when (prize.type) {
                            LuckyDrawPrize.CampaignType.DISCOUNT -> {
                                val dPrize = prize as DiscountPrize
                                // display is true only when the default locale's language is
                                // Chinese; it selects which variant of the description argument
                                // and prize text is used.
                                val display = Locale.getDefault().language == Locale.CHINESE.language
                                card.setTitle(dPrize.prizeTitle)
                                card.setDescription(act.getString(dPrize.prizeDescriptionResId, dPrize.getPrizeDescriptionArg(display)))
                                // The second argument tells the card whether the discount is a
                                // percentage.
                                card.setPrize(dPrize.getPrizeText(display), dPrize.prizeDetail.type == DiscountPrizeDetail.DiscountType.PERCENT)
                                card.setPrizeQuantityText(null)
                            }
                            LuckyDrawPrize.CampaignType.REBATE_VOUCHER -> {
                                val rbPrize = prize as RebateVoucherPrize
                                card.setTitle(rbPrize.prizeTitle)
                                // A voucher not yet usable shows its start date in the warning
                                // color, otherwise its end date in the hint color; a missing start
                                // date is passed as null into the string.
                                val desc = if (rbPrize.isFuture) {
                                    val useBeginAt = rbPrize.useBeginAt
                                    act.getString(R.string.prize_valid_from, if (useBeginAt != null) DateFormats.formatDate(useBeginAt) else null)
                                } else {
                                    act.getString(R.string.prize_valid_until, DateFormats.formatDate(rbPrize.useEndAt))
                                }
                                card.setDescription(desc)
                                card.setDescriptionColor(ContextCompat.getColor(act, if (rbPrize.isFuture) R.color.status_dialog_warning else R.color.payment_hint_bullet))
                                card.setPrize(rbPrize.prizeText, false)
                                card.setPrizeQuantityText(act.getString(R.string.prize_quantity, rbPrize.prizeDetail.quantity))
                                card.setOnClickListener { card.animateCardClick { act.openRebateVouchers() } }
                            }
                            else -> return@prizes
                        }
                        // Each added card is remembered so the next render can remove it.
                        cardsToRemove.add(card)
                        container.addView(card)
                    }
                    container.invalidate()
                } else {
                    for (card in cardsToRemove) {
                        container.removeView(card)
                    }
                    container.invalidate()
                }
            }
        }

        (view as RentReceiptView?)?.let { (it as ReceiptInfoActivity).showLoadingDialog(false) }

        val rentId = rentDetail.rentId
        // The missions this ride completed: shown as the mission card (kind 4), or hidden on error (kind 0).
        addDisposable(
            rentRepository.api.getCompleteQuestRewards(rentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ReceiptPromotionCallbacks(this, 4).invoke(it) }, { ReceiptPromotionCallbacks(this, 0).invoke(it) })
        )
        // A null insurance amount reports F; any amount, zero included, reports T.
        val insuranceExist = rentDetail.insuranceAmount != null
        val jsonObject = JSONObject()
        jsonObject.put("isEnable", if (insuranceExist) "T" else "F")
        MinevelEventTracker.trackWithoutRent(analytics.minevelTracker, "RB_insurance", jsonObject, 4)
    }

    /**
     * True only for a ReceiptInfo whose transaction isn't paid off, still owes a positive amount
     * with a non-empty payment URL, and is paid by LINE Pay, Plus Pay or credit card; the wallet
     * or any other type gives false.
     */
    fun needsThirdPartyPayment(): Boolean {
        val receipt = receipt
        if (receipt !is ReceiptInfo) {
            return false
        }
        val transactionInfo = receipt.transactionInfo ?: return false
        val isMock = transactionInfo.isPaidOff
        val transaction = transactionInfo.transaction
        if (transaction == null || isMock || !shouldPerformThirdPartyPayment(transaction)) {
            return false
        }
        val paymentType = transactionInfo.paymentType
        return when (paymentType) {
            UserPaymentType.LINE_PAY -> true
            UserPaymentType.PLUS_PAY -> true
            UserPaymentType.CREDIT_CARD -> true
            else -> false
        }
    }

    /**
     * A photo is required only when the receipt asks for one and photoTaken is still false; the
     * click is then logged to both trackers under the rent id.
     */
    fun onReturnPhoto() {
        val view = view as RentReceiptView? ?: return
        val info = receipt as ReceiptInfo
        val shouldRequirePhoto = info.shouldRequirePhoto && !photoTaken
        val activity = view as ReceiptInfoActivity
        val rent = info.rent
        activity.showReturnPhoto(rent, shouldRequirePhoto)

        val bundle = AnalyticsBundles.create(analytics, "view", "return_photo")
        val photoEvent = TrackingEvent.RETURN_PHOTO
        bundle.putString("description", photoEvent.description)
        AnalyticsBundles.putEvent(InteractionType.CLICK, bundle, "action", photoEvent, "type")
        analytics.tracker.logEvent("find_wemo", rent.rentId, bundle)
        analytics.minevelTracker.trackWithRent("RB_click_return_photo", rent.rentId, null)
    }

    /**
     * Sends the open-trunk-after-return command with the loading dialog shown; success goes to
     * kind 6 and failure to kind 5.
     */
    fun requestOpenTrunk(rent: Rent) {
        analytics.logReopenTrunk("find_wemo", "ride_summary", rent.rentId)
        (view as RentReceiptView?)?.let { (it as ReceiptInfoActivity).showLoadingDialog(false) }
        val request = rentRepository.sendScooterControl(rent.rentId, ScooterControlAction.OPEN_TRUNK_AFTER_RETURN)
        addDisposable(request.observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ReceiptPromotionCallbacks(this, 6).invoke(it) }, { ReceiptPromotionCallbacks(this, 5).invoke(it) }))
    }

    /**
     * The method reference means each click re-reads receipt and photoTaken when onReturnPhoto
     * runs.
     */
    fun setupReturnPhotoAction(rent: Rent) {
        val view = view as RentReceiptView?
        if (view != null) {
            (view as ReceiptInfoActivity).setReturnPhotoAction(::onReturnPhoto)
        }
        analytics.logReturnPhotoPrompt(rent)
    }

    /**
     * Only a rent with a non-blank parking lot id gets the dialog, but the display event is logged
     * on every call.
     */
    fun showParkingSpaceDialog(activity: RentReceiptView, rent: Rent, scooter: Scooter) {
        val positiveAction = ParkingLotAction(3, 0, ReceiptPresenter::class.java,
            this, "reportParkingSpaceId", "reportParkingSpaceId(Lcom/lanvoza/model/domain/Rent;Lcom/lanvoza/model/domain/Scooter;Ljava/lang/String;)V")
        val cancelAction = RentCancelFunction(2, this, ReceiptPresenter::class.java,
            "onParkingSpaceDialogCanceled", "onParkingSpaceDialogCanceled(Lcom/lanvoza/model/domain/Rent;Lcom/lanvoza/model/domain/Scooter;)V", 0, 0)
        val receiptActivity = activity as ReceiptInfoActivity
        val parkingLotId = rent.parkingLotId
        if (parkingLotId != null && !parkingLotId.isBlank()) {
            // The rider types the parking space number; OK posts it (ParkingLotAction), cancel
            // logs the cancel and goes on to the return photo (RentCancelFunction).
            val dialogBuilder = RentInputDialog(receiptActivity, R.layout.dialog_parking_space)
            dialogBuilder.pendingRequest = RentInputRequest(positiveAction, rent, scooter, cancelAction)
            val dialogInstance = dialogBuilder.helper
                .setView(dialogBuilder.view)
                .setCancelable(false)
                .setPositiveButton(R.string.ok) { _, _ -> dialogBuilder.submit(); dialogBuilder.onClose() }
                .setNegativeButton(R.string.cancel) { _, _ -> cancelAction.invoke(rent, scooter); dialogBuilder.onClose() }
                .create()
            // With setCancelable(false) and no outside-touch dismissal, only the OK or Cancel
            // button closes the dialog.
            dialogInstance.setCanceledOnTouchOutside(false)
            dialogInstance.show()
            dialogBuilder.setDialog(dialogInstance)
        }

        val params = analytics.createBaseBundle()
        params.putString("rent_id", rent.rentId)
        Dispatcher.logEventDefault(analytics.tracker, "ride_summary_parking_lot_display", params, 4)
    }

    /**
     * Shows the return photo when the prompt is allowed and the receipt requires one; otherwise
     * launches the promotion job only if the view exists, the prompt is allowed and no photo was
     * taken. The flag is cleared after the photo branch or a launch, while an early return leaves
     * it unchanged; for example canShow true, no photo required and photoTaken false launch the
     * job, and the next onStart then returns early.
     */
    fun startReturnFlow() {
        val info = receipt as ReceiptInfo
        val canShow = canShowReturnPrompt
        val shouldCheckPhoto = canShow && info.shouldRequirePhoto
        if (shouldCheckPhoto) {
            onReturnPhoto()
        } else {
            val view = view as RentReceiptView? ?: return
            if (!canShow || photoTaken) return
            // Loads the rider's VIP status and plans (reminders for a return discount are
            // scheduled, kind 1) and then offers the WeMo Pass promotion once (kind 2).
            subscription = scope.launch {
                // CancellationException is rethrown so a cancel from onStop ends the job instead
                // of reaching kind 0; other failures go to kind 0 and success to kind 1.
                runCatching { coroutineScope { LoadPromotionStatus(this@ReceiptPresenter).invoke(this) } }
                    .onFailure { if (it is CancellationException) throw it }
                    .onSuccess { ReceiptPromotionCallbacks(this@ReceiptPresenter, 1).invoke(it) }
                    .onFailure { ReceiptPromotionCallbacks(this@ReceiptPresenter, 0).invoke(it) }
                // Read after kind 1 has run, so the promotion check sees whatever state it left;
                // kind 2 runs only while notShownBefore is true.
                val state = uiStateSubject.value
                if (state != null && state.notShownBefore) {
                    ReceiptPromotionCallbacks(this@ReceiptPresenter, 2).invoke(state)
                }
            }
        }
        canShowReturnPrompt = false
    }

    /**
     * Opens the payment page of the unpaid transaction: the card's 3-D Secure page, or the
     * LINE Pay / Plus Pay page, which comes back here by deep link (handleDeepLink).
     */
    fun performThirdPartyPayment(info: TransactionInfo, transaction: Transaction) {
        val activity = view as ReceiptInfoActivity? ?: return
        activity.hideLoading()
        // Without a payment URL this stops after hiding the loading text, and no page opens.
        val url = transaction.paymentUrl ?: return
        if (info.paymentType == UserPaymentType.CREDIT_CARD) {
            // The 3-D Secure page also gets the order id from the rent detail.
            activity.showThreeDsPage(url, (receipt as ReceiptInfo).rentDetail.orderId)
        } else {
            activity.openPaymentPage(url)
        }
    }

    /** A transaction still owes money that an outside payment page collects. */
    private fun shouldPerformThirdPartyPayment(transaction: Transaction): Boolean =
        transaction.unpaidAmount > 0 && !transaction.paymentUrl.isNullOrEmpty()
}
