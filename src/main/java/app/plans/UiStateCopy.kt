/*
 * Lets Java code copy a UiState while changing only some of its fields, as Kotlin's named-argument
 * copy does. The caller passes a value for every field in order, plus a bit mask. Each set bit
 * keeps that field's old value from the given state, and each clear bit takes the passed argument.
 */
package app.plans

import com.lanvoza.model.domain.TermsAndConditions
import com.lanvoza.model.domain.VipPlans
import com.lanvoza.model.domain.VipStatus
import java.time.ZonedDateTime

/** Java callers of UiState's copy with defaults (Kotlin's copy$default is synthetic). */
object UiStateCopy {
    /** Java form of copy with defaults: a set bit i in mask keeps field i of [s]. */
    @JvmStatic
    fun copy(
        s: UiState, isLoading: Boolean, userName: String?, vipPlans: VipPlans?, vipStatus: VipStatus?,
        giftThresholds: List<*>?, isGetVipAchievementsSuccess: Boolean?, tripCount: Int?,
        subscriptionDay: Int?, statisticAt: ZonedDateTime?, enablePurchase: Boolean,
        promotionMillisInFuture: Long, showInMonthlyPlanWarning: Boolean?, showNoLicenseWarning: Boolean?,
        showInvalidUserStatusWarning: Int?, show3DsCheckPage: String?, pending3DsOrderId: String?,
        showPurchaseSuccess: Boolean?, showPurchaseFailMessageRes: Int?,
        termsAndConditions: TermsAndConditions?, mask: Int
    ): UiState {
        // Bit i is tested by shifting 1 left by i places. With mask 5 (binary 101), isLoading and
        // vipPlans keep their old values, and every other field, userName included, takes its
        // argument.
        fun keep(i: Int) = mask and (1 shl i) != 0
        // The arguments are positional, so their order must match UiState's constructor. If that
        // order changes, fields of the same type would be swapped without any error.
        return s.copy(
            if (keep(0)) s.isLoading else isLoading,
            if (keep(1)) s.userName else userName,
            if (keep(2)) s.vipPlans else vipPlans,
            if (keep(3)) s.vipStatus else vipStatus,
            if (keep(4)) s.giftThresholds else giftThresholds,
            if (keep(5)) s.isGetVipAchievementsSuccess else isGetVipAchievementsSuccess,
            if (keep(6)) s.tripCount else tripCount,
            if (keep(7)) s.subscriptionDay else subscriptionDay,
            if (keep(8)) s.statisticAt else statisticAt,
            if (keep(9)) s.enablePurchase else enablePurchase,
            if (keep(10)) s.promotionMillisInFuture else promotionMillisInFuture,
            if (keep(11)) s.showInMonthlyPlanWarning else showInMonthlyPlanWarning,
            if (keep(12)) s.showNoLicenseWarning else showNoLicenseWarning,
            if (keep(13)) s.showInvalidUserStatusWarning else showInvalidUserStatusWarning,
            if (keep(14)) s.show3DsCheckPage else show3DsCheckPage,
            if (keep(15)) s.pending3DsOrderId else pending3DsOrderId,
            if (keep(16)) s.showPurchaseSuccess else showPurchaseSuccess,
            if (keep(17)) s.showPurchaseFailMessageRes else showPurchaseFailMessageRes,
            if (keep(18)) s.termsAndConditions else termsAndConditions
        )
    }
}
