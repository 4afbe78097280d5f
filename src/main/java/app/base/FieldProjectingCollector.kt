/*
 * Turns a stream of state objects into a stream of single values. Each value given to emit is cast
 * to the state type that caseId picks, then either one field or the whole value is read and passed
 * to downstream. Some cases first filter out nulls or check a condition. The collector keeps only
 * its two constructor values, so each emission is handled on its own and suspends until
 * downstream.emit returns. caseId must match the upstream element type, or the first cast fails.
 */
package app.base

import app.paging.Failure
import app.paging.ResultWrapper
import app.payment3.PaymentUiState
import app.receipt.RentDetailUiState
import app.receipt.LandalioReceiptUiState
import app.receipt.TrunkButtonUiState
import history.RentalStatus
import identity.IdentityUiState
import kotlinx.coroutines.flow.FlowCollector

// Picks one field (or a filtered value) out of each emitted state, chosen by caseId, and forwards it downstream.
class FieldProjectingCollector<T>(
    val downstream: FlowCollector<T>,
    val caseId: Int,
) : FlowCollector<Any?> {
            /**
             * The casts to T are unchecked because T is erased. A wrong T only fails later,
             * wherever the downstream collector uses the value.
             */
            @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // A case that does not emit simply drops the value, and upstream goes on to the next
        // state. For example, case 3 with confirmCapture null forwards nothing.
        when (caseId) {
            // The UiState cast is checked at runtime. An element of another type throws
            // ClassCastException here rather than emitting.
            0 -> { val v = (value as UiState).uiState; downstream.emit(v as T) }
            1 -> { val v = (value as IdentityUiState).isUploading; downstream.emit(v as T) }
            2 -> { val v = (value as IdentityUiState).cameraFacing; downstream.emit(v as T) }
            // Cases 3 to 11 forward only non-null values. The flow then carries each captured or
            // uploaded result without empty updates in between.
            3 -> { val v = (value as IdentityUiState).confirmCapture
                        if (v != null) {
                            downstream.emit(v as T)
                        }
                    }
            4 -> { val v = (value as IdentityUiState).uploadIdCardSuccess
                        if (v != null) {
                            downstream.emit(v as T)
                        }
                    }
            5 -> { val v = (value as IdentityUiState).uploadSelfieSuccess
                        if (v != null) {
                            downstream.emit(v as T)
                        }
                    }
            6 -> { val v = (value as IdentityUiState).uploadLicenseSuccess
                        if (v != null) {
                            downstream.emit(v as T)
                        }
                    }
            7 -> { val v = (value as IdentityUiState).idCardBackImageUri
                        if (v != null) {
                            downstream.emit(v as T)
                        }
                    }
            8 -> { val v = (value as IdentityUiState).idCardFrontImageUri
                        if (v != null) {
                            downstream.emit(v as T)
                        }
                    }
            9 -> { val v = (value as IdentityUiState).licenseBackUri
                        if (v != null) {
                            downstream.emit(v as T)
                        }
                    }
            10 -> { val v = (value as IdentityUiState).licenseFrontUri
                        if (v != null) {
                            downstream.emit(v as T)
                        }
                    }
            11 -> { val v = (value as IdentityUiState).selfieImageUri
                        if (v != null) {
                            downstream.emit(v as T)
                        }
                    }
            12 -> { val v = (value as PaymentUiState).refreshPaymentInfo; downstream.emit(v as T) }
            13 -> { val v = (value as PaymentUiState).currentUserPaymentType
                        if (v != null) { downstream.emit(v as T) }
                    }
            // This case passes on the whole ResultWrapper, not its result. Only failures get
            // through, so a wrapper whose result is not a Failure is dropped.
            14 -> {
                val v = value as ResultWrapper
                if (v.result is Failure) {
                    downstream.emit(value as T)
                }
            }
            // This case casts nothing. Any non-null element is forwarded as is, and nulls are
            // skipped.
            15 -> { if (value != null) {
                            downstream.emit(value as T)
                        }
                    }
            16 -> { val v = (value as RentDetailUiState).openTrunkButtonEnabled; downstream.emit(v as T) }
            17 -> { val v = (value as RentDetailUiState).showPaymentSuccess; downstream.emit(v as T) }
            18 -> { val v = (value as RentDetailUiState).rentDetail; downstream.emit(v as T) }
            19 -> { val v = (value as RentDetailUiState).showOpenTrunkResult; downstream.emit(v as T) }
            // This case accepts only a Boolean and forwards only true, so false never reaches
            // downstream. A null element fails the non-null Boolean cast.
            20 -> { val v = (value as Boolean)
                        if (v) downstream.emit(v as T)
                    }
            21 -> { val v = (value as TrunkButtonUiState).openTrunkButtonEnabled; downstream.emit(v as T) }
            22 -> {
                val v = value as LandalioReceiptUiState
                // The whole receipt state is forwarded only when both checks hold. If
                // reservationDetail is null, the safe call yields null, which is not
                // RESERVATION_PAID, so nothing is emitted.
                if (v.showPaymentSuccess != null &&
                    v.reservationDetail?.status == RentalStatus.RESERVATION_PAID) {
                    downstream.emit(value as T)
                }
            }
            23 -> { val v = (value as LandalioReceiptUiState).showContractFile; downstream.emit(v as T) }
            24 -> { val v = (value as LandalioReceiptUiState).isLoading; downstream.emit(v as T) }
            25 -> { val v = (value as LandalioReceiptUiState).show3DsCheckPage; downstream.emit(v as T) }
            26 -> { val v = (value as LandalioReceiptUiState).showPaymentFail; downstream.emit(v as T) }
            // Cases 27 and 28 skip nulls. In the other receipt cases, the field is forwarded even
            // when null.
            27 -> { val v = (value as LandalioReceiptUiState).reservationDetail
                        if (v != null) downstream.emit(v as T)
                    }
            28 -> { val v = (value as LandalioReceiptUiState).showCancelFail
                        if (v != null) downstream.emit(v as T)
                    }
            else -> { val v = (value as Boolean)
                        if (v) downstream.emit(v as T)
                    }
        }
    }
}
