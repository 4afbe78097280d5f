package app.receipt

import com.google.gson.annotations.SerializedName
import history.RentalStatus

/**
 * The car receipt's reservation stages (LandalioReceiptFragment's buttons): waiting for payment,
 * paid, and ready to be picked up; [statusCode] is each one's reservation status as the service sends it.
 */
enum class LandalioReservationStatus(val statusCode: String) {
    PENDING("1"),
    ACTIVE("2"),
    IN_PROGRESS("3"),
}

/** A reservation status as the service sends it (its serialized name); null for UNKNOWN. */
val RentalStatus.value: String?
    get() = RentalStatus::class.java.getField(name).getAnnotation(SerializedName::class.java)?.value
