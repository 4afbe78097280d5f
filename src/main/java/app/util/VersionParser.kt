package app.util

/**
 * Turns a version name "major.minor.patch" into the number the update check compares with the
 * app's version (6.34.0 -> 6340000: major * 1,000,000 + minor * 10,000 + patch * 100); a name that
 * is not three dot-separated numbers gives null.
 */
object VersionParser {
    @JvmStatic
    fun parseVersion(version: String?): Int? {
        val parts = version?.trim()?.split('.') ?: return null
        if (parts.size != 3) return null
        val numbers = parts.map { it.toIntOrNull() ?: return null }
        return numbers[0] * 1_000_000 + numbers[1] * 10_000 + numbers[2] * 100
    }
}
