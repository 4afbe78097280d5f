/*
 * Extension helpers that work on a slice of an object array, given by a start index plus a length
 * or an end index, without copying the slice out.
 */
package arrays

fun Array<out Any?>.rangeEqualsList(fromIndex: Int, length: Int, list: List<*>): Boolean {
    // A size mismatch fails at once, so the loop below only runs when both sides have the same
    // count.
    if (length != list.size) {
        return false
    }
    // With length 0 the range is empty, so an empty slice equals an empty list.
    for (i in 0..length - 1) {
        if (this[fromIndex + i] != list[i]) {
            return false
        }
    }
    return true
}

/**
 * The builder's starting capacity allows about three characters per element plus the two brackets.
 */
fun Array<out Any?>.rangeToString(fromIndex: Int, length: Int, host: Any?): String = with(StringBuilder(3 * length + 2)) {
    append('[')
    for (i in 0..length - 1) {
        if (i > 0) {
            append(',').append(' ')
        }

        val element = this@rangeToString[fromIndex + i]
        // The reference check prints a placeholder instead of the host object whenever the array
        // holds that host itself.
        if (element === host) {
            append("(this Collection)")
        } else {
            append(element)
        }
    }
    append(']')
    toString()
}

fun Any?.checkNotNull(message: String) {
    if (this == null) {
        throw NullPointerException(message)
    }
}

fun <T> Array<T?>.fillNull(fromIndex: Int, toIndex: Int) {
    // toIndex is exclusive, so fillNull(2, 5) clears indices 2, 3 and 4.
    for (i in fromIndex..toIndex - 1) {
        this[i] = null
    }
}
