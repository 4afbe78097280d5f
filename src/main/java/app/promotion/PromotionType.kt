package app.promotion

/**
 * What a promotion grants, as shown by its badge: ride credit, a rebate voucher, a WeMo Pass, a
 * ride plan (trip discount, point or pass transfer), or a discount type the app does not know.
 */
enum class PromotionType {
    WEMO_CREDIT,
    REBATE_VOUCHER,
    WEMO_PASS,
    RIDE_PLAN,
    UNKNOWN,
}
