/*
 * Pairs each promotion push type with a distinct request code and a delay in milliseconds.
 */
package com.lanvoza.model.domain

enum class WemoPassPromotionLocalPushType(private val requestCode: Int, private val delayMillis: Long) {

    /**
     * 30,000 ms here; the SECOND types wait 420,000 ms, which is seven minutes.
     */
    FIRST_AMOUNT_PROMOTION(1454, 60_000 / 2),
    SECOND_AMOUNT_PROMOTION(1455, 60_000 * 7),
    FIRST_PERCENT_PROMOTION(1456, 60_000 / 2),
    SECOND_PERCENT_PROMOTION(1457, 60_000 * 7);

    fun getDelayMillis() = delayMillis
    fun getRequestCode() = requestCode
}
