/*
 * Adapts the values of a state flow for a downstream collector, with the label fixed at
 * construction choosing one of 29 cases. Each case casts the incoming value to the type that label
 * expects, then forwards a field of it or a value derived from it. Some cases forward everything,
 * including nulls. Others drop null fields, false booleans, zero constraints or sizes under half a
 * pixel, so the label decides the filtering as well as the projection. If a value of the wrong
 * type arrives, the cast throws ClassCastException out of emit and into the collecting coroutine.
 */
package app.plans

import app.plans.UiState as VipUiState
import app.payment.creditcard.AbortTransUiState
import app.payment.creditcard.PaymentUiState
import app.promotion.payment.PromotionPaymentUiState
import app.registration2.UiState
import app.vip.VipSubscriptionUiState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

/**
 * Forwards one projection of each collected value to [downstream]; [label] selects the projection.
 */
class VipStateTransform(val downstream: FlowCollector<Any?>, val label: Int) : FlowCollector<Any?> {
    /**
     * Suspends while downstream.emit runs, and forwards at most one value per call.
     */
    override suspend fun emit(value: Any?) {
        // Labels 0, 1 and any label above 28 behave the same way: they pass through true and drop
        // false.
        when (this.label) {
            0 -> {
                // A null value also fails this cast, so these labels accept only a non-null
                // Boolean.
                if ((value as Boolean)) {
                    this.downstream.emit(value)
                }
            }
            1 -> {
                if ((value as Boolean)) {
                    this.downstream.emit(value)
                }
            }
            2 -> {
                // Labels 2 to 4, 10 to 12, 14 to 24 and 28 forward the field unfiltered, so a
                // nullable field reaches downstream even when it is null.
                this.downstream.emit((value as VipUiState).isLoading)
            }
            3 -> {
                this.downstream.emit((value as VipUiState).pending3DsOrderId)
            }
            4 -> {
                this.downstream.emit((value as VipUiState).userName)
            }
            5 -> {
                // Labels 5 to 9 and 13 skip the emission when the field is null, so downstream
                // only sees set values.
                val inMonthlyPlanWarning = (value as VipUiState).showInMonthlyPlanWarning
                if (inMonthlyPlanWarning != null) {
                    this.downstream.emit(inMonthlyPlanWarning)
                }
            }
            6 -> {
                val noLicenseWarning = (value as VipUiState).showNoLicenseWarning
                if (noLicenseWarning != null) {
                    this.downstream.emit(noLicenseWarning)
                }
            }
            7 -> {
                val invalidUserStatusWarning = (value as VipUiState).showInvalidUserStatusWarning
                if (invalidUserStatusWarning != null) {
                    this.downstream.emit(invalidUserStatusWarning)
                }
            }
            8 -> {
                val purchaseSuccess = (value as VipUiState).showPurchaseSuccess
                if (purchaseSuccess != null) {
                    this.downstream.emit(purchaseSuccess)
                }
            }
            9 -> {
                val failMessageRes = (value as VipUiState).showPurchaseFailMessageRes
                if (failMessageRes != null) {
                    this.downstream.emit(failMessageRes)
                }
            }
            10 -> {
                this.downstream.emit((value as PaymentUiState).isLoading)
            }
            11 -> {
                this.downstream.emit((value as PaymentUiState).paymentUrl)
            }
            12 -> {
                this.downstream.emit((value as PaymentUiState).tappayErrorStatus)
            }
            13 -> {
                val completed = (value as AbortTransUiState).abortTransCompleted
                if (completed != null) {
                    this.downstream.emit(completed)
                }
            }
            14 -> {
                this.downstream.emit((value as PromotionPaymentUiState).isLoading)
            }
            15 -> {
                this.downstream.emit((value as PromotionPaymentUiState).vipPlans)
            }
            16 -> {
                // This uses a safe call, so a state with null vipPlans emits null instead of
                // throwing.
                this.downstream.emit((value as PromotionPaymentUiState).vipPlans?.vipDiscount)
            }
            17 -> {
                this.downstream.emit((value as PromotionPaymentUiState).show3DsCheckPage)
            }
            18 -> {
                this.downstream.emit((value as PromotionPaymentUiState).showPurchaseSuccess)
            }
            19 -> {
                this.downstream.emit((value as PromotionPaymentUiState).showPurchaseFailMessageRes)
            }
            20 -> {
                this.downstream.emit((value as VipSubscriptionUiState).isLoading)
            }
            21 -> {
                this.downstream.emit((value as VipSubscriptionUiState).vipStatus)
            }
            22 -> {
                this.downstream.emit((value as VipSubscriptionUiState).showPurchaseSuccess)
            }
            23 -> {
                this.downstream.emit((value as VipSubscriptionUiState).showPurchaseFailMessageRes)
            }
            24 -> {
                this.downstream.emit((value as VipSubscriptionUiState).cancelTrialSuccess)
            }
            25 -> {
                // Unspecified size maps to the original size; sizes below half a pixel are skipped.
                val packedSize = value as Size
                // Left null when the size is too small, and nothing is emitted in that case.
                val scaleH: coil.size.Size?
                if (packedSize == Size.Unspecified) {
                    scaleH = coil.size.Size.c
                } else if (packedSize.width >= 0.5f && packedSize.height >= 0.5f) {
                    // Each side is converted separately, so one side can be Undefined.a while the
                    // other has pixels.
                    val scaleW = packedSize.width
                    val width = if (scaleW.isInfinite() || scaleW.isNaN()) {
                        coil.size.Dimension.Undefined.a
                    } else {
                        // For example, 99.6f rounds to Pixels(100) and 100.4f rounds to
                        // Pixels(100).
                        coil.size.Dimension.Pixels(scaleW.roundToInt())
                    }
                    val scaleHV = packedSize.height
                    val height = if (scaleHV.isInfinite() || scaleHV.isNaN()) {
                        coil.size.Dimension.Undefined.a
                    } else {
                        coil.size.Dimension.Pixels(scaleHV.roundToInt())
                    }
                    scaleH = coil.size.Size(width, height)
                } else {
                    // This happens when either side is below 0.5f, for example 200f by 0.3f.
                    scaleH = null
                }
                if (scaleH != null) {
                    this.downstream.emit(scaleH)
                }
            }
            26 -> {
                // Zero constraints are skipped; unbounded sides stay undefined.
                val packed = value as Constraints
                val scaleH: coil.size.Size?
                if (packed.isZero) {
                    scaleH = null
                } else {
                    // When the width is not bounded, maxWidth is Constraints.Infinity, so it is
                    // mapped to Undefined.a and not turned into pixels.
                    val width = if (packed.hasBoundedWidth) {
                        coil.size.Dimension.Pixels(packed.maxWidth)
                    } else {
                        coil.size.Dimension.Undefined.a
                    }
                    val height = if (packed.hasBoundedHeight) {
                        coil.size.Dimension.Pixels(packed.maxHeight)
                    } else {
                        coil.size.Dimension.Undefined.a
                    }
                    // For example, a bounded maxWidth of 300 with an unbounded height gives
                    // Size(Pixels(300), Undefined.a).
                    scaleH = coil.size.Size(width, height)
                }
                if (scaleH != null) {
                    this.downstream.emit(scaleH)
                }
            }
            27 -> {
                // This UiState is the registration2 type imported without an alias, which is
                // different from the plans UiState used by labels 2 to 9.
                val state = value as UiState
                val userStatus: Int? = state.userStatus
                val allowedVehicles: List<*>? = state.allowedVehicles
                // The pair is emitted only when both fields are set. If either one is null, this
                // value is skipped.
                val pair = if (userStatus != null && allowedVehicles != null) Pair(userStatus, allowedVehicles) else null
                if (pair != null) {
                    this.downstream.emit(pair)
                }
            }
            28 -> {
                // Refers to the setup UiState by its full name, because the other two UiState
                // names are already taken by the imports.
                this.downstream.emit((value as app.payment.setup.UiState).isLoading)
            }
            else -> {
                // Any unknown label ends up here, so a mistyped label silently acts as the Boolean
                // filter instead of failing.
                if ((value as Boolean)) {
                    this.downstream.emit(value)
                }
            }
        }
    }
}
