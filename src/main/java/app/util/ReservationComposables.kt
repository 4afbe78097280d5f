/*
 * Compose UI for a reservation receipt, plus NameResolver helpers. ReservationReceiptContent
 * collects the controller's uiState and shows a payment prompt when a payment succeeds on a paid
 * rental. It runs ReservationStateEffect when the payment-success flag changes and picks a confirm
 * or retry button from the rental status.
 */
package app.util

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.base.DispatchLambda
import app.home.StateActionCallback
import app.receipt.ReservationStateEffect
import app.receipt.LandalioController
import app.receipt.LandalioReceiptUiState
import app.ui.components.PrimaryButton
import history.RentalStatus
import names.ClassId
import names.SimpleName
import serialization.NameResolver

@Composable
fun ReservationConfirmButton(onClick: () -> Unit) {
    PrimaryButton(
        text = StringResources.getString(2131953314),
        onClick = onClick
    )
}

@Composable
fun ReservationRetryButton(onClick: () -> Unit) {
    PrimaryButton(
        text = StringResources.getString(2131953216),
        onClick = onClick
    )
}

@Composable
fun ReservationReceiptContent(
    controller: LandalioController,
    onAction: (LandalioReceiptUiState) -> Unit,
    onRetry: () -> Unit
) {
    val uiStateSlot = controller.uiState
    // Callbacks receive stateRef rather than a snapshot, so they read the latest state when
    // invoked.
    val stateRef = StateCollector.collectState(uiStateSlot)
    val state = stateRef.value
    val rental = state.reservationDetail
    val status = rental?.status

    val paymentSuccess = state.showPaymentSuccess
    if (paymentSuccess != null) {
        if (rental?.status == RentalStatus.RENT_PAID) {
            // Remembered per controller so recomposition reuses one DispatchLambda; 17 is passed
            // through unchanged.
            val triggerAutoReservation = remember(controller) {
                DispatchLambda(controller, 17)
            }
            PaymentPrompt(
                paymentSystemUrl = "",
                onClick = triggerAutoReservation
            )
        }
    }

    // The key is a Boolean, so the effect restarts only when showPaymentSuccess switches between
    // null and non-null, not on every state change.
    LaunchedEffect(stateRef.value.showPaymentSuccess != null) {
        ReservationStateEffect(controller, stateRef)
    }

    Column(modifier = Modifier) {
        // With no reservation detail the column stays empty.
        if (status != null) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp)
            ) {
                when (status) {
                    RentalStatus.READY_FOR_RENT -> {
                        // Recreated only when stateRef or onAction changes.
                        val onConfirm = remember(stateRef, onAction) {
                            StateActionCallback(stateRef, onAction, 2)
                        }
                        ReservationConfirmButton(onClick = onConfirm)
                    }
                    // Both unpaid states offer the same retry action.
                    RentalStatus.RENT_UNPAID, RentalStatus.RESERVATION_UNPAID -> {
                        ReservationRetryButton(onClick = onRetry)
                    }
                    else -> { /* no action needed for other statuses */
                    }
                }
            }
        }
    }
}

/** Construct a typed ClassId from NameResolver string indices. */
fun NameResolver.getClassIdAt(fqNameIndex: Int): ClassId =
    ClassId.fromString(getQualifiedClassName(fqNameIndex), isLocalClassName(fqNameIndex))

/**
 * Reads the name from the resolver's string table at index.
 */
fun NameResolver.getNameAt(index: Int): SimpleName =
    SimpleName.of(getString(index))
