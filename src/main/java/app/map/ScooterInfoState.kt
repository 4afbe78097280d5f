/*
 * Holds the scooter detail screen state as one immutable value, changed by copying. Every field
 * has a default, so ScooterInfoState() is a blank state with no scooter.
 */
package app.map

import app.scooter.ui.ReservationAction
import com.lanvoza.model.domain.KeyPageInfo
import com.lanvoza.model.domain.PricingPlan
import com.lanvoza.model.domain.RentStatus
import com.lanvoza.model.domain.RideSafetyNotification
import com.lanvoza.model.domain.Scooter

/**
 * The drunk-driving warning defaults to checked while the other flags default to false or null.
 * openTrunkSuccess can hold only Unit or null, so being set is its whole meaning.
 */
data class ScooterInfoState(
    val scooter: Scooter? = null,
    val insuranceChecked: Boolean = false,
    val showcaseImageUrl: String = "",
    val selectedPricingPlan: PricingPlan? = null,
    val isDrunkDrivingWarningChecked: Boolean = true,
    val isUserAvailableToRide: Boolean = false,
    val actionButtonType: ReservationAction? = null,
    val rentStatus: RentStatus? = null,
    val keyPageInfo: KeyPageInfo? = null,
    val powerStatus: Scooter.PowerStatus? = null,
    val rideSafetyNotification: RideSafetyNotification? = null,
    val frequentTrunkOpen: Boolean? = null,
    val openTrunkSuccess: Unit? = null,
)
