/*
 * Immutable string key paired with an optional Long value.
 */
package app.data

data class Preference(
    @JvmField val key: String,
    @JvmField val value: Long?
)
