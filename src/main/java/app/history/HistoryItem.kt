/*
 * Turns a History into display strings for the detail screen and picks its fields by lookUpType.
 * formatAmount puts the rent total or the plan amount into the price_in_nt resource.
 * promotionDescription returns a plan's promotion text. Both return an empty string for types they
 * do not cover.
 */
package app.history

import android.content.Context
import com.lanvoza.R
import com.lanvoza.model.domain.RentHistory
import com.lanvoza.model.domain.SpecialPlanHistory
import com.lanvoza.model.entity.History

class HistoryItem(val history: History) {

    /**
     * RENT and the two plan types are cast to different subclasses; if lookUpType does not match
     * the runtime class, the cast throws.
     */
    fun formatAmount(applicationContext: Context): String {
        return when (history.lookUpType()) {
            History.HistoryType.RENT -> {
                val rentHistory = history as RentHistory
                applicationContext.getString(R.string.price_in_nt, rentHistory.totalAmount)
            }
            History.HistoryType.HOURLY_PLAN,
            History.HistoryType.MONTHLY_PLAN -> {
                val specialHistory = history as SpecialPlanHistory
                applicationContext.getString(R.string.price_in_nt, specialHistory.amount)
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Uses a safe cast, so unlike formatAmount, a class mismatch or a null description gives an
     * empty string instead of an exception.
     */
    fun promotionDescription(): String =
        when (history.lookUpType()) {
            History.HistoryType.RENT -> {
                ""
            }
            else -> {
                (history as? SpecialPlanHistory)?.promotionDescription ?: ""
            }
        }
}
