package app.paging

/**
 * Load result describing a failed load.
 *
 * @see LoadResult
 */
data class LoadResultError<Key : Any, Value : Any>(
        /**
         * [Throwable] detailing the cause of this failure.
         */
        val throwable: Throwable
) : LoadResult<Key, Value>() {
    /**
     * trimMargin strips each line up to and including the leading bar.
     */
    override fun toString(): String {
        return """LoadResult.Error(
                    |   throwable: $throwable
                    |) """.trimMargin()
    }
}
