package app.ui.insurance

/** Callback run when the voucher bottom sheet closes (VoucherBottomSheetFragment.onCloseCallback). */
typealias VoucherCloseCallback = () -> Unit
