package app.receipt

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import app.actions.PresenterAction
import app.actions.PresenterConsumer
import app.analytics.FirebaseEventLogger
import app.analytics.events.AnalyticsEventLogger
import app.analytics.events.MinevelEventTracker
import app.analytics.events.InteractionType
import app.analytics.events.TrackingEvent
import app.appcompat.AppAlertParams
import app.base.AnalyticsBundles
import app.di.BasePresenter
import app.callbacks.ReceiptLoadedCallback
import app.common.DeepLinkParser
import app.common.ThrottledClicks
import app.compat.ContextColors
import app.config.ConfigStore
import app.coroutines.CoroutineJob
import app.coroutines.CoroutineLaunch
import app.coroutines.JobCancellation
import app.coroutines.LaunchedJob
import app.data.continuations.UserRemoteRepository
import app.data.continuations.VipRepository
import app.data.rent.AuthSession
import app.data.rent.RemoteConfig
import app.data.rent.RentRepository
import app.data.rent.RentRepositoryImpl
import app.data.rent.UserRepository
import app.dialog.InputDialog
import app.dialog.InputDialogClickListener
import app.dialog.builder.AppDialogBuilder
import app.dialog.listeners.InputDialogCancelListener
import app.dialogactions.DialogActionClickListener
import app.flow.ReadOnlyValueFlow
import app.flow.ValueFlows
import app.listeners.ClickListenerAdapter
import app.payment.PaymentClients
import app.payment.SessionStore
import app.payment.calls.DeferredPaymentCall
import app.payment.clients.LinePayClient
import app.payment.clients.PlusPayClient
import app.payment.results.PaymentResultHandler
import app.reactive.StateSubject
import app.reactive.android.MainThreadScheduler
import app.reactive.functions.RxFunctions
import app.reactive.operators.RxFromCallable
import app.reactive.operators.RxPeek
import app.rx.DisposableHolder
import app.tasks.PaymentRunnable
import app.trunk.OpenTrunkClickAction
import app.util.DateFormats
import app.util.RxSubscriptions
import app.util.ViewBindingLookup
import app.util.ViewProgress
import app.widget.AddCardView
import app.widget.ParkingSpaceEditorActionListener
import app.widget.PrizeCardView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.lanvoza.R
import com.lanvoza.model.domain.DiscountPrize
import com.lanvoza.model.domain.DiscountPrizeDetail
import com.lanvoza.model.domain.RebateVoucherPrize
import com.lanvoza.model.domain.Rent
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.entity.LuckyDrawPrize
import com.lanvoza.model.entity.requestbody.ScooterControlAction
import com.lanvoza.receipt.ReceiptInfo
import com.lanvoza.receipt.ReceiptInfoActivity
import `j$`.time.ZonedDateTime
import java.util.Date
import java.util.Locale
import java.util.Timer
import org.json.JSONObject

class ReceiptPresenter(

    val rentRepository: RentRepository,
    val ioScheduler: UserRemoteRepository,
    val uiScheduler: VipRepository,
    val configStore: ConfigStore,
    val userRepository: UserRepository,
    val paymentClients: PaymentClients,
    val deepLinkParser: DeepLinkParser,
    val authSession: AuthSession,
    val sessionStore: SessionStore,

    val analytics: AnalyticsEventLogger,

    val remoteConfig: RemoteConfig,

) : BasePresenter() {

    lateinit var receipt: Receipt
    var showTrunkConfirm = false
    var photoTaken = false
    var pendingDisposable: DisposableHolder? = null
    var subscription: LaunchedJob? = null
    var isLoading = false
    val pendingActions = ArrayList<Any>()
    val openTrunkTimer = Timer("openTrunkTimer")
    var openTrunkAfterReturn = true
    var canShowReturnPrompt = true
    val scooterPlatePhotoName = "scooter_plate_photo.jpg"
    val capturedPhotos = ArrayList<Any>()

    val uiStateSubject = StateSubject.createDefault(ReceiptUiState(true, false, null))
    val loadingStateFlow = ValueFlows.create(OpenTrunkState(true))
    val loadingState = ReadOnlyValueFlow(loadingStateFlow)

    fun updateState(isLoading: Boolean? = null, isSubmitting: Boolean? = null, toast: Pair<*, *>? = null) {
        val subject = uiStateSubject
        if (isLoading != null) {
            subject.onNext(subject.value!!.copy(isLoading = isLoading))
        }
        if (isSubmitting != null) {
            subject.onNext(subject.value!!.copy(isSubmitting = isSubmitting))
        }
        if (toast != null) {
            subject.onNext(subject.value!!.copy(toast = toast))
        }
    }

    fun loadReceiptAsync(info: ReceiptInfo) {
        val rentId = info.rent.rentId
        val source = rentRepository.getReceipt(rentId)
        val onStart = PresenterConsumer(this, 8)
        val emptyAction = RxFunctions.EMPTY_ACTION
        val started = RxPeek(source, onStart, emptyAction, 2)
        val onEnd = PresenterAction(this, 6)
        val emptyConsumer = RxFunctions.EMPTY_CONSUMER
        addDisposable(
            RxSubscriptions.subscribe(
                RxPeek(started, emptyConsumer, onEnd, 2)
                    .doOnEvents(ReceiptLogging.onReceiptLoaded, emptyConsumer)
                    .mapWith(ReceiptInfoMapper.instance),
                ReceiptCallback(this, 3),
                ReceiptLoadedCallback(9, this, info),
                2
            )
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        val clients = paymentClients
        clients.linePayCallback = null
        clients.plusPayCallback = null
        openTrunkTimer.cancel()
        super.onDestroy(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        if (!needsThirdPartyPayment() && !isLoading) {
            startReturnFlow()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        val job: CoroutineJob? = subscription
        if (job != null && !job.isFinished()) {
            canShowReturnPrompt = true
            JobCancellation.cancel(job)
        }
    }

    fun setupOpenTrunk() {
        val view = view as RentReceiptView? ?: return
        val info = receipt as ReceiptInfo
        val confirmTrunk = showTrunkConfirm
        val vehicleModel = info.rentDetail.vehicleModel
        val scooter = info.scooter
        canShowReturnPrompt = !confirmTrunk && !scooter.isInParkingLot
        openTrunkAfterReturn = vehicleModel?.openTrunkAfterReturn ?: true
        val rent = info.rent
        val openTrunkAction = OpenTrunkClickAction(this, view, rent, 2)
        val activity = view as ReceiptInfoActivity
        val openTrunkButton = activity.binding.openTrunkButton
        openTrunkButton.setOnClickListener(ClickListenerAdapter(openTrunkAction, 17))
        openTrunkButton.isActivated = true
        activity.binding.doneButton.isEnabled = true
        if (confirmTrunk) {
            val onConfirm = PresenterFunctionReference(0, this, ReceiptPresenter::class.java,
                "onOpenTrunkDialogConfirm", "onOpenTrunkDialogConfirm()V", 0, 0)
            val onCancel = PresenterFunctionReference(0, this, ReceiptPresenter::class.java,
                "onOpenTrunkDialogCanceled", "onOpenTrunkDialogCanceled()V", 0, 1)
            val dialog = AppDialogBuilder(activity).create()
            val dialogView = LayoutInflater.from(activity).inflate(2131493011, null, false)
            var missingId = 2131296836
            val cancelButton = ViewBindingLookup.findChildViewById(dialogView, 2131296836) as MaterialButton?
            if (cancelButton != null) {
                missingId = 2131296842
                val confirmButton = ViewBindingLookup.findChildViewById(dialogView, 2131296842) as MaterialButton?
                if (confirmButton != null) {
                    val layout = dialogView as LinearLayout
                    cancelButton.setOnClickListener(DialogActionClickListener(8, onCancel, dialog))
                    confirmButton.setOnClickListener(DialogActionClickListener(7, onConfirm, dialog))
                    val controller = dialog.controller
                    controller.view = layout
                    controller.viewSpacingSpecified = false
                    dialog.setCancelable(false)
                    dialog.show()
                    return
                }
            }
            val resourceName = dialogView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        if (scooter.isInParkingLot) {
            showParkingSpaceDialog(view, rent, scooter)
        }
    }

    fun getRent(): Rent {
        val rent = (receipt as ReceiptInfo).rent
        return rent
    }

    fun handleDeepLink(intent: Intent): Boolean {
        val hasDeepLink = DeepLinkParser.hasDeepLink(intent)
        var handled = false
        if (hasDeepLink && !authSession.isBlocked()) {
            val target = DeepLinkParser.getTarget(intent)
            val handleFailure = ReceiptCallback(this, 8)
            if (target == "Receipt") {
                val deepLink = DeepLinkParser.parse(intent)
                if (deepLink != null) {
                    val params = deepLink.params
                    val paymentType = params["payment_type"]
                    val orderId = params["order_id"]
                    val onPaid = PaymentResultHandler(this, paymentType, handleFailure, 9)
                    val clients = paymentClients
                    val uri = deepLink.uri
                    if (paymentType == "linePay" && orderId != null) {
                        (view as RentReceiptView?)?.let { (it as ReceiptInfoActivity).showLoading(2131952819) }
                        val linePayData = (clients.linePayClient as LinePayClient).confirm(uri)
                        addDisposable(RxSubscriptions.subscribe(linePayData, DeepLinkErrorCallback(handleFailure, 0),
                            DeepLinkPaymentCallback(handleFailure, this, orderId, onPaid, 0), 2))
                    } else {
                        if (paymentType != "plusPay" || orderId == null) {
                            return handled
                        }
                        (view as RentReceiptView?)?.let { (it as ReceiptInfoActivity).showLoading(2131952819) }
                        val plusPayClient = clients.plusPayClient as PlusPayClient
                        val plusPayCall = DeferredPaymentCall(24, plusPayClient, uri)
                        addDisposable(RxSubscriptions.subscribe(RxFromCallable(plusPayCall, 0), DeepLinkErrorCallback(handleFailure, 1),
                            DeepLinkPaymentCallback(handleFailure, this, orderId, onPaid, 1), 2))
                    }
                    handled = true
                }
            }
        }
        return handled
    }

    fun renderReceipt(receipt: ReceiptInfo) {
        val view = view as RentReceiptView? ?: return
        val rentDetail = receipt.rentDetail
        val parkedTime = rentDetail.returnAt.plusSeconds(600L)
        val activity = view as ReceiptInfoActivity
        val rent = receipt.rent
        activity.showRentDetail(rentDetail, rent)
        if (openTrunkAfterReturn) {
            if (ZonedDateTime.now().isAfter(parkedTime)) {
                // Opening the trunk is no longer offered once the grace period has passed
                val flow = loadingStateFlow
                do {
                    val value = flow.value
                } while (!flow.compareAndSet(value, OpenTrunkState(false)))
            } else {
                val parkedDate = Date(parkedTime.toInstant().toEpochMilli())
                openTrunkTimer.schedule(OpenTrunkTimeoutTask(this, 0), parkedDate)
            }
        }
        val currentView = view as RentReceiptView?
        val deepLinkHandled = if (currentView != null) {
            val currentActivity = currentView as ReceiptInfoActivity
            currentActivity.presenter.handleDeepLink(currentActivity.intent)
        } else {
            false
        }
        if (!deepLinkHandled && needsThirdPartyPayment()) {
            val transactionInfo = (this.receipt as ReceiptInfo).transactionInfo
            val transaction = transactionInfo?.transaction
            if (transaction != null) {
                (view as RentReceiptView?)?.let { (it as ReceiptInfoActivity).showLoading(2131952819) }
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(PaymentRunnable(this, transactionInfo, transaction, 3), 1500L)
            }
            return
        }
        setupOpenTrunk()
        val transactionInfo = receipt.transactionInfo
        if (transactionInfo?.paymentType == UserPaymentType.WALLET && !transactionInfo.isMock) {
            val walletView = view as RentReceiptView?
            if (walletView != null) {
                val walletActivity = walletView as ReceiptInfoActivity
                val lyPaymentCard = walletActivity.binding.cardsContainer
                val addCard = AddCardView(walletActivity, null, 0)
                addCard.cardView = View.inflate(addCard.context, 2131493008, addCard)
                    .findViewById<MaterialCardView>(R.id.cv_add_card)
                addCard.layoutParams = LinearLayout.LayoutParams(-1, -2)
                val onClick = ReceiptClickHandler(walletActivity, 2)
                walletActivity.addDisposable(ThrottledClicks.bind(addCard.cardView, 300, onClick))
                lyPaymentCard.addView(addCard, 0)
                lyPaymentCard.invalidate()
            }
        }
        val bundle = AnalyticsBundles.create(analytics, "view", "ride_summary")
        val displayEvent = TrackingEvent.DISPLAY_LUCKY_DRAW_MESSAGE
        bundle.putString("description", displayEvent.description)
        AnalyticsBundles.putEvent(InteractionType.DISPLAY, bundle, "action", displayEvent, "object")
        FirebaseEventLogger.logEventDefault(analytics.firebaseLogger, "find_wemo", bundle, 4)

        val prizeView = view as RentReceiptView?
        // An unsupported prize type stops adding cards and skips the container refresh
        run prizes@{
            if (prizeView != null) {
                val luckyDrawPrizes = rent.luckyDrawPrizes
                val act = prizeView as ReceiptInfoActivity
                val container = act.binding.cardsContainer
                val cardsToRemove = act.prizeCards
                if (luckyDrawPrizes.isNotEmpty()) {
                    for (prize in luckyDrawPrizes) {
                        val card = PrizeCardView(act)
                        card.layoutParams = LinearLayout.LayoutParams(-1, -2)
                        when (prize.type) {
                            LuckyDrawPrize.CampaignType.DISCOUNT -> {
                                val dPrize = prize as DiscountPrize
                                val display = Locale.getDefault().language == Locale.CHINESE.language
                                card.setTitle(dPrize.prizeTitle)
                                card.setDescription(act.getString(dPrize.prizeDescriptionResId, dPrize.getPrizeDescriptionArg(display)))
                                card.setPrizeText(dPrize.getPrizeText(display), dPrize.prizeDetail.type == DiscountPrizeDetail.DiscountType.PERCENT)
                                card.setPrizeQuantityText(null)
                            }
                            LuckyDrawPrize.CampaignType.REBATE_VOUCHER -> {
                                val rbPrize = prize as RebateVoucherPrize
                                card.setTitle(rbPrize.prizeTitle)
                                val desc = if (rbPrize.isFuture) {
                                    val useBeginAt = rbPrize.useBeginAt
                                    act.getString(2131953679, if (useBeginAt != null) DateFormats.formatDate(useBeginAt) else null)
                                } else {
                                    act.getString(2131952407, DateFormats.formatDate(rbPrize.useEndAt))
                                }
                                card.setDescription(desc)
                                card.setDescriptionColor(ContextColors.getColor(act, if (rbPrize.isFuture) 2131100542 else 2131100552))
                                card.setPrizeText(rbPrize.prizeText, false)
                                card.setPrizeQuantityText(act.getString(2131953525, rbPrize.prizeDetail.quantity))
                                act.addDisposable(card.bindClicks(ReceiptClickHandler(act, 0)))
                            }
                            else -> return@prizes
                        }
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

        (view as RentReceiptView?)?.let { ViewProgress.show(it) }

        val rentId = rentDetail.rentId
        addDisposable(
            RxSubscriptions.subscribe(
                (rentRepository as RentRepositoryImpl).api.getCompleteQuestRewards(rentId)
                    .observeOnScheduler(MainThreadScheduler.get())
                    .doOnEvents(ReceiptLogging.onQuestRewardsLoaded, RxFunctions.EMPTY_CONSUMER),
                ReceiptCallback(this, 0),
                ReceiptCallback(this, 4),
                2
            )
        )
        val insuranceExist = rentDetail.insuranceAmount != null
        val jsonObject = JSONObject()
        jsonObject.put("isEnable", if (insuranceExist) "T" else "F")
        MinevelEventTracker.trackDefault(analytics.minevelTracker, "RB_insurance", jsonObject, 4)
    }

    fun needsThirdPartyPayment(): Boolean {
        val receipt = receipt
        if (receipt !is ReceiptInfo) {
            return false
        }
        val transactionInfo = receipt.transactionInfo ?: return false
        val isMock = transactionInfo.isMock
        val transaction = transactionInfo.transaction
        if (transaction == null || isMock || !transaction.shouldPerformThirdPartyPayment()) {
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
        analytics.firebaseLogger.logRentEvent("find_wemo", rent.rentId, bundle)
        analytics.minevelTracker.track("RB_click_return_photo", rent.rentId, null)
    }

    fun requestOpenTrunk(rent: Rent) {
        analytics.logScreenAction("find_wemo", "ride_summary", rent.rentId)
        (view as RentReceiptView?)?.let { ViewProgress.show(it) }
        val request = rentRepository.controlScooter(rent.rentId, ScooterControlAction.OPEN_TRUNK_AFTER_RETURN)
        RxSubscriptions.subscribe(request, ReceiptCallback(this, 5), ReceiptCallback(this, 6), 2)
    }

    fun setupReturnPhotoAction(rent: Rent) {
        val view = view as RentReceiptView?
        if (view != null) {
            val returnPhotoAction = PresenterFunctionReference(0, this, ReceiptPresenter::class.java,
                "onReturnPhoto", "onReturnPhoto()V", 0, 2)
            (view as ReceiptInfoActivity).setReturnPhotoAction(returnPhotoAction)
        }
        analytics.logReturnPhotoEntry(rent)
    }

    fun showParkingSpaceDialog(activity: RentReceiptView, rent: Rent, scooter: Scooter) {
        val positiveAction = ParkingSpaceReportReference(3, 0, ReceiptPresenter::class.java,
            this, "reportParkingSpaceId", "reportParkingSpaceId(Lcom/lanvoza/model/domain/Rent;Lcom/lanvoza/model/domain/Scooter;Ljava/lang/String;)V")
        val cancelAction = ParkingSpaceCancelReference(2, this, ReceiptPresenter::class.java,
            "onParkingSpaceDialogCanceled", "onParkingSpaceDialogCanceled(Lcom/lanvoza/model/domain/Rent;Lcom/lanvoza/model/domain/Scooter;)V", 0, 0)
        val receiptActivity = activity as ReceiptInfoActivity
        val parkingLotId = rent.parkingLotId
        if (parkingLotId != null && !parkingLotId.isBlank()) {
            val action = com.google.firebase.messaging.t_2(positiveAction, rent, scooter, cancelAction, 5)
            val dialogBuilder = InputDialog(receiptActivity, 2131493039)
            dialogBuilder.cancelable = false
            dialogBuilder.showNegativeButton = true
            dialogBuilder.onConfirm = action
            dialogBuilder.inflateContent()

            val builder = dialogBuilder.builder as AppDialogBuilder
            val alertParams = builder.params as AppAlertParams
            val contentView = dialogBuilder.contentView as View
            alertParams.view = contentView
            alertParams.cancelable = dialogBuilder.cancelable

            val positiveListener = InputDialogClickListener(dialogBuilder, 0)
            builder.setPositiveButton(2131953540, positiveListener)

            val cancelListener = InputDialogCancelListener(dialogBuilder, 3)
            (builder.params as AppAlertParams).onCancelListener = cancelListener
            if (dialogBuilder.showNegativeButton) {
                val negativeListener = InputDialogClickListener(dialogBuilder, 1)
                builder.setNegativeButton(2131951962, negativeListener)
            }

            val editText = contentView.findViewById<EditText>(R.id.et_parking_space_id)

            val keyboardListener = ParkingSpaceEditorActionListener(dialogBuilder, 1)
            editText?.setOnEditorActionListener(keyboardListener)

            val dialogInstance = builder.create()
            dialogInstance.setCanceledOnTouchOutside(dialogBuilder.cancelable)
            dialogInstance.show()
            dialogInstance.window?.setLayout(-2, -2)

            dialogBuilder.bindDialog(dialogInstance)
        }

        val params = analytics.createBundle()
        params.putString("rent_id", rent.rentId)
        FirebaseEventLogger.logEventDefault(analytics.firebaseLogger, "ride_summary_parking_lot_display", params, 4)
    }

    fun startReturnFlow() {
        val info = receipt as ReceiptInfo
        val canShow = canShowReturnPrompt
        val shouldCheckPhoto = canShow && info.shouldRequirePhoto
        if (shouldCheckPhoto) {
            onReturnPhoto()
        } else {
            val view = view as RentReceiptView? ?: return
            if (!canShow || photoTaken) return
            val returnPrompt = ReturnPromptCoroutine(this, view, info, null)
            subscription = CoroutineLaunch.launch(presenterScope, null, null, returnPrompt, 3)
        }
        canShowReturnPrompt = false
    }
}
