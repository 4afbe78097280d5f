/*
 * Declares an abstract precondition with a validate hook, plus a companion parser that reads a
 * time range from JSON. The parser rejects unknown units, non-positive values and spans over 24
 * hours by throwing b_2, and rethrows JSON lookup errors as b_2.
 */
package app.util

import com.minevel.aiqua.sdk.inapp.precondition.b_2
import inapp.precondition.TimeRange
import inapp.precondition.TimeUnit2
import org.json.JSONException
import org.json.JSONObject

abstract class TimeRangePrecondition {
    abstract fun validate()

    companion object {
        fun parseTimeRange(jsonObject: JSONObject): TimeRange {
            try {
                val unitRaw = jsonObject.getString("unit")
                val unit = TimeUnit2.values().firstOrNull { it.value == unitRaw }
                    ?: throw b_2("Illegal time range unit: $unitRaw")
                val value = jsonObject.getInt("value").let {
                    if (it <= 0) {
                        throw b_2("Illegal time range value: $it")
                    }
                    it
                }
                // && binds tighter than ||, so for example 1440 minutes passes while 1441 minutes
                // or 25 hours fails; other units have no upper bound here.
                if (unit == TimeUnit2.MINUTE && value > 24 * 60 || unit == TimeUnit2.HOUR && value > 24) {
                    throw b_2("Time range should be less than 24 hours", 0)
                }
                return TimeRange(unit, value)
            } catch (e: JSONException) {
                throw b_2(e)
            }
        }
    }
}
