package formatter

import android.content.Context
import java.time.DayOfWeek
import java.time.format.TextStyle

/** The weekdays of a quest as short names in the user's locale, e.g. "Mon, Wed". */
object DayOfWeekFormatter {
    /** [days] are ISO day numbers (1 = Monday ... 7 = Sunday; 0 is taken as Sunday). */
    @JvmStatic
    fun format(context: Context, days: List<Int>): String {
        val locale = context.resources.configuration.locales[0]
        return days.joinToString(", ") { day ->
            val iso = if (day == 0) 7 else day
            if (iso in 1..7) DayOfWeek.of(iso).getDisplayName(TextStyle.SHORT, locale) else day.toString()
        }
    }
}
