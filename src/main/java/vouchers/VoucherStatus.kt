package vouchers

/**
 * Which vouchers a list shows: the usable ones (ACTIVE) or the used and expired ones (INACTIVE).
 * The voucher container shows one tab per status, in this order.
 */
enum class VoucherStatus {
    ACTIVE,
    INACTIVE,
}
