package app.map

/**
 * What the map hands a voucher sheet to report back through (VoucherBottomSheetFragment.adapter);
 * the sheet only keeps and clears it.
 */
interface MapActionCallback
