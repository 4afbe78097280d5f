package util

/** Key normalization of the SDK's encrypted preferences: a null key is stored as "__NULL__". */
object SortOrderCheck {
    const val NULL_KEY = "__NULL__"

    @JvmStatic
    fun normalizeKey(key: String?): String = key ?: NULL_KEY
}
