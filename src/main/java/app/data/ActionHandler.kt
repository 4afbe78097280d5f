package app.data

import app.analytics.events.InteractionType
import app.analytics.events.PaymentChannel
import app.analytics.events.TrackingEvent
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import androidx.lifecycle.viewModelScope
import app.parkinglot.StringCallback
import com.lanvoza.model.domain.Transaction
import com.lanvoza.model.domain.TransactionStatus
import com.lanvoza.model.domain.UserActivity
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.domain.VipPlan
import com.lanvoza.model.payment.PaymentOperator
import com.lanvoza.receipt.ReceiptInfo
import com.lanvoza.receipt.ReceiptInfoActivity
import com.lanvoza.usercategoryinfo.UserCategoryInfoActivity
import geofence.GeofenceClient
import geofenceservice.GeofenceServiceProxy
import geofenceservice.GeofenceServiceStub
import app.lifecycle.Logger2
import app.payment5.PaymentStatusListener
import prefs.PreferenceStore
import prefs.SdkConfig
import app.promotion.payment.LoadUserStatusTask
import app.promotion.payment.PromotionPaymentUiState
import promotion.PromotionPaymentViewModel
import app.receipt.ReceiptPresenter
import app.receipt.ReceiptPromotionCallbacks
import support.ReceiptViews
import ui.UiHelper
import app.core.TransactionCallback
import kotlinx.coroutines.launch

/**
 * Shared handler whose behaviour depends on [type]; [target] and [payload] hold the objects it works on.
 */
class ActionHandler(
    @JvmField val type: Int,
    @JvmField var target: Any?,
    @JvmField var payload: Any?
) : PaymentStatusListener, StringCallback, TransactionCallback {

    /**
     * Only the argument order differs from the primary constructor: payload comes before target
     * here, and the swapped flag is ignored.
     */
    constructor(type: Int, payload: Any?, target: Any?, swapped: Boolean) : this(type, target, payload)

    /**
     * Type 14 keeps the Context in target and the CapabilityChecker in payload, as
     * checkGeofenceCapable expects.
     */
    constructor(context: Context, locationManager: CapabilityChecker) : this(14, context, locationManager)

    /**
     * Compare-and-set loop: re-reads the state and retries until no concurrent update happened
     * between the read and the write.
     */
    override fun onError(errorCode: Int) {
        val b1 = target as PromotionPaymentViewModel
        do {
            val stateFlow = b1.uiState
            val value = stateFlow.value
        } while (!stateFlow.compareAndSet(
                value,
                (value as PromotionPaymentUiState).copy(isLoading = false, errorCode = errorCode)
            )
        )
        val f1: UserPaymentType? = b1.paymentSelection.selectedPaymentType
        val g1 = b1.analytics
        // Only credit-card and wallet failures are reported; other or missing selections send
        // nothing.
        when (f1) {
            UserPaymentType.CREDIT_CARD -> {
                val bundle = Bundle()
                bundle.putString("view", "purchase")
                bundle.putString("action", InteractionType.DISPLAY.rawValue)
                bundle.putString("description", TrackingEvent.DISPLAY_CREDIT_CARD_PAYMENT_FAILED.description)
                Dispatcher.logEventDefault(g1.tracker, "pass_redirect_after_ride", bundle, 4)
            }
            UserPaymentType.WALLET -> {
                val bundle = Bundle()
                bundle.putString("view", "purchase")
                bundle.putString("action", InteractionType.DISPLAY.rawValue)
                bundle.putString("description", TrackingEvent.DISPLAY_WALLET_PAYMENT_FAILED.description)
                Dispatcher.logEventDefault(g1.tracker, "pass_redirect_after_ride", bundle, 4)
            }
            else -> {}
        }
    }

    override fun onValueChanged(s1: String) {
        val b1 = target as UserCategoryInfoActivity
        b1.requirePresenter().updateUserActivity(payload as UserActivity, s1)
        UiHelper.dismiss(b1)
    }

    override fun onTransactionResult(transaction: Transaction, order: PaymentOperator.TransactionOrder) {
        val b1 = target as PromotionPaymentViewModel
        do {
            val stateFlow = b1.uiState
            val value = stateFlow.value
        } while (!stateFlow.compareAndSet(
                value,
                (value as PromotionPaymentUiState).copy(
                    isLoading = false,
                    paymentUrl = transaction.paymentUrl,
                    orderId = order.orderId
                )
            )
        )
    }

    override fun onComplete2() {
        val b1 = target as PromotionPaymentViewModel
        do {
            val stateFlow = b1.uiState
            val value = stateFlow.value
        } while (!stateFlow.compareAndSet(
                value,
                (value as PromotionPaymentUiState).copy(isLoading = false, paymentSucceeded = true)
            )
        )
        // The success event is sent only when a payment type is selected. Types other than card
        // and wallet are reported as NONE.
        val f1: UserPaymentType? = b1.paymentSelection.selectedPaymentType
        if (f1 != null) {
            val title = (payload as VipPlan).title
            val g1 = b1.analytics
            val channel: PaymentChannel = when (f1) {
                UserPaymentType.CREDIT_CARD -> PaymentChannel.CREDIT_CARD
                UserPaymentType.WALLET -> PaymentChannel.WALLET
                else -> PaymentChannel.NONE
            }
            val bundle = Bundle()
            bundle.putString("view", "purchase")
            bundle.putString("action", InteractionType.DISPLAY.rawValue)
            bundle.putString("payment", channel.rawValue)
            bundle.putString("vip_plan", title)
            bundle.putString("description", TrackingEvent.DISPLAY_WEMO_PASS_PROMOTION_PAYMENT_SUCCEED.description)
            Dispatcher.logEventDefault(g1.tracker, "pass_redirect_after_ride", bundle, 4)
        }
        // The refresh and the status reload run even when no event was sent.
        b1.vipRepository.refresh()
        b1.viewModelScope.launch { LoadUserStatusTask(b1)() }
    }

    fun checkGeofenceCapable(): Boolean {
        val c1 = payload as CapabilityChecker
        val isCapable: Boolean
        // Requires both coarse and fine location. On API 29+ background location is also needed.
        // Below 29 the extra clause is already true once the first two pass.
        if (c1.hasPermission("android.permission.ACCESS_COARSE_LOCATION")
            && c1.hasPermission("android.permission.ACCESS_FINE_LOCATION")
            && (if (Build.VERSION.SDK_INT >= 29) {
                c1.hasPermission("android.permission.ACCESS_BACKGROUND_LOCATION")
            } else {
                c1.hasPermission("android.permission.ACCESS_COARSE_LOCATION")
                        || c1.hasPermission("android.permission.ACCESS_FINE_LOCATION")
            })
        ) {
            val locationManager = c1.locationManager as LocationManager
            // Both the gps and network providers must be enabled.
            if (locationManager.isProviderEnabled("gps") && locationManager.isProviderEnabled("network")) {
                val client = GeofenceClient.Companion.getInstance()
                // Asks the geofence service over its binder whether it is available.
                val serviceAvailable: Boolean = try {
                    val service = client.getService()
                    if (service != null) {
                        val proxy = service as GeofenceServiceProxy
                        val parcel = Parcel.obtain()
                        val reply = Parcel.obtain()
                        try {
                            parcel.writeInterfaceToken("com.minevel.sdk.geofence.IGeofenceService")
                            // Transaction code 2 asks for availability. readException rethrows any
                            // remote exception into the catch below, and a non-zero reply int
                            // means available.
                            if (!proxy.remote.transact(2, parcel, reply, 0)) {
                                GeofenceServiceStub.transactionOffset
                            }
                            reply.readException()
                            reply.readInt() != 0
                        } finally {
                            reply.recycle()
                            parcel.recycle()
                        }
                    } else {
                        false
                    }
                } catch (t: Throwable) {
                    Logger2.shared.error(t, "check play service available failed")
                    false
                }
                isCapable = serviceAvailable
            } else {
                isCapable = false
            }
        } else {
            isCapable = false
        }
        val c4 = target as Context
        // SdkConfig is rewritten only when the capability or the app or user id has changed. The
        // cached ids live in the companion, so they are shared by all instances.
        if (PreferenceStore.getBoolean(c4, "aiq_geofencing_capable", false) != isCapable
            || SdkConfig.appId != cachedAppId
            || SdkConfig.getInstance(c4).getUserId() != cachedUserId
        ) {
            SdkConfig.getInstance(c4).putBoolean(isCapable, "aiq_geofencing_capable")
            cachedAppId = SdkConfig.appId
            cachedUserId = SdkConfig.getInstance(c4).getUserId()
            Logger2.shared.debug(
                "update geofence capability: %s=%b, %s, %s",
                "aiq_geofencing_capable",
                isCapable,
                cachedAppId,
                cachedUserId
            )
        }
        // The local flag is written on every call, changed or not.
        PreferenceStore.putBoolean(c4, "aiq_geofencing_capable", isCapable)
        return isCapable
    }

    override fun onStatusChanged(status: TransactionStatus) {
        // Only CANCEL updates the view. The callback gets false for every status.
        if (status === TransactionStatus.CANCEL) {
            val b11 = (target as ReceiptPresenter).view
            if (b11 != null) {
                (b11 as ReceiptInfoActivity).onPaymentCanceled()
            }
        }
        (payload as ReceiptPromotionCallbacks).invoke(false)
    }

    override fun onTransactionPaid(transaction: Transaction) {
        val b1 = target as ReceiptPresenter
        val b11 = b1.view
        if (b11 != null) {
            // Marks the receipt's transaction to show the purchase-plan discount hint, then
            // reports success with true.
            ReceiptViews.notifyPaid(b11)
        }
        val receipt = b1.receipt
        val value: ReceiptInfo? = if (receipt is ReceiptInfo) receipt else null
        if (value != null) {
            val d = value.transactionInfo
            if (d != null) {
                d.showPurchasePlanDiscountHint = true
            }
        }
        (payload as ReceiptPromotionCallbacks).invoke(true)
    }

    companion object {
        @JvmField
        var cachedAppId: String? = null

        @JvmField
        var cachedUserId: String? = null
    }
}
