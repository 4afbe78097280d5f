/*
 * Three seat-count buckets, each with a raw string, plus an extension that returns a bucket's
 * localized label.
 */
package com.lanvoza.model.domain.landalio

import android.content.Context
import com.lanvoza.R

enum class SeatsType(val raw: String) {
    BELOW_5("below5"),
    AMONG_6_TO_8("among6to8"),
    ABOVE_9("above9")
}

/**
 * The when covers every constant, so adding one requires a new branch here.
 */
fun SeatsType.getStringRes(context: Context): String {
    return when (this) {
        SeatsType.BELOW_5 -> context.getString(R.string.seats_below_5)
        SeatsType.AMONG_6_TO_8 -> context.getString(R.string.seats_among_6_to_8)
        SeatsType.ABOVE_9 -> context.getString(R.string.seats_above_9)
    }
}
