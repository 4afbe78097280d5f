/*
 * Holds one immutable snapshot of the VIP plan screen: the loading flag, user and plan data, trip
 * statistics, whether purchase is enabled and a promotion countdown, plus flags for warnings, 3DS
 * checks and purchase results.
 */
package app.plans

import com.lanvoza.model.domain.TermsAndConditions
import com.lanvoza.model.domain.VipPlans
import com.lanvoza.model.domain.VipStatus
import java.time.ZonedDateTime

/**
 * Most fields are nullable; only isLoading, enablePurchase and promotionMillisInFuture always hold
 * a value.
 */
data class UiState(
    val isLoading: Boolean,
    val userName: String?,
    val vipPlans: VipPlans?,
    val vipStatus: VipStatus?,
    val giftThresholds: List<*>?,
    val isGetVipAchievementsSuccess: Boolean?,
    val tripCount: Int?,
    val subscriptionDay: Int?,
    val statisticAt: ZonedDateTime?,
    val enablePurchase: Boolean,
    val promotionMillisInFuture: Long,
    val showInMonthlyPlanWarning: Boolean?,
    val showNoLicenseWarning: Boolean?,
    val showInvalidUserStatusWarning: Int?,
    val show3DsCheckPage: String?,
    val pending3DsOrderId: String?,
    val showPurchaseSuccess: Boolean?, // 購買成功後顯示訊息
    val showPurchaseFailMessageRes: Int?, // 購買失敗後顯示訊息
    val termsAndConditions: TermsAndConditions?
)
