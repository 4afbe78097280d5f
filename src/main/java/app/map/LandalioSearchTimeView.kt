/*
 * A horizontal row of two equal-width text cells that show a rental period's start and end. bind
 * fills each cell with its time's month and day in the device's default zone and gives each cell
 * its own tap callback. Calling bind again replaces both the texts and the callbacks.
 */
package app.map

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.support2.DateTimeUtils
import com.lanvoza.R
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * The car search card's period row: the rental start and end, each tapped to pick it anew.
 */
class LandalioSearchTimeView(context: Context) : LinearLayout(context) {
    val startView = TextView(context).apply { id = R.id.landalio_search_start }
    val endView = TextView(context).apply { id = R.id.landalio_search_end }

    init {
        orientation = HORIZONTAL
        setBackgroundColor(0xFFFFFFFF.toInt())
        listOf(startView, endView).forEach {
            it.setPadding(32, 24, 32, 24)
            it.setTextColor(0xFF212121.toInt())
            // Width 0 with weight 1f splits the row evenly, so each cell takes half of it.
            addView(it, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun bind(startAt: LocalDateTime, endAt: LocalDateTime, onStart: () -> Unit, onEnd: () -> Unit) {
        startView.text = context.getString(R.string.landalio_search_start, DateTimeUtils.formatMonthDay(startAt.atZone(ZoneId.systemDefault())))
        endView.text = context.getString(R.string.landalio_search_end, DateTimeUtils.formatMonthDay(endAt.atZone(ZoneId.systemDefault())))
        startView.setOnClickListener { onStart() }
        endView.setOnClickListener { onEnd() }
    }
}
