package app.support3

/**
 * Exponential back-off between reconnect attempts, capped at [maxDelaySeconds]: 1 s, 2 s, 4 s ...
 */
class BackoffPolicy(val maxDelaySeconds: Int) {

    /** The wait before attempt [attempt] (0 = the first retry), in milliseconds. */
    fun delayMillis(attempt: Int): Long {
        val seconds = if (attempt >= 30) maxDelaySeconds.toLong() else minOf(1L shl attempt, maxDelaySeconds.toLong())
        return seconds * 1000L
    }
}
