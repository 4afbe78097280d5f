/*
 * A time span given as an amount in a TimeUnit2 unit.
 */
package inapp.precondition

internal data class TimeRange(
    val unit: TimeUnit2,
    val value: Int
)
