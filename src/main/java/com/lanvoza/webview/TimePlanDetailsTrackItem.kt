/*
 * Parcelable user id, plan category and time plan, read from the "track_item" extra by
 * WebViewActivity to log a scroll event.
 */
package com.lanvoza.webview

import android.os.Parcelable
import app.faq.RidePlanDocType
import com.lanvoza.model.domain.TimePlan
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimePlanDetailsTrackItem(
    val userId: String,
    val category: RidePlanDocType,
    val timePlan: TimePlan
) : Parcelable
