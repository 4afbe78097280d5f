/*
 * Holds a named, timestamped event with optional JSON parameters; the public constructor takes the
 * timestamp first and passes it on to the private one.
 */
package analytics

import org.json.JSONObject

data class LoggedEvent private constructor(val name: String, val timestamp: Long, val parameters: JSONObject?) {

    constructor(timestamp: Long, name: String, parameters: JSONObject?) : this(name, timestamp, parameters)
}
