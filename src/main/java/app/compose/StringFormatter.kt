package app.compose

import android.os.Bundle

/**
 * Small string and bundle helpers the compiled code shares (one static helper class in the
 * release): bundleOf/createBundle make a Bundle holding one string, the concat family joins its
 * parts with nothing between them, and the builder helpers start or finish a StringBuilder.
 */
object StringFormatter {
    /** A Bundle with the one string entry [key] = [value] (the analytics events start from it). */
    @JvmStatic
    fun bundleOf(key: String, value: String?): Bundle = Bundle().apply { putString(key, value) }

    @JvmStatic
    fun createBundle(key: String, value: String?): Bundle = bundleOf(key, value)

    /** The parts' string forms one after another, e.g. concat("a", 1, "b") = "a1b"; null prints "null". */
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")

    @JvmStatic
    fun concatAll(vararg parts: Any?): String = parts.joinToString("")

    @JvmStatic
    fun concatThree(first: Any?, second: Any?, third: Any?): String = "$first$second$third"

    @JvmStatic
    fun join(vararg parts: Any?): String = parts.joinToString("")

    @JvmStatic
    fun format(vararg parts: Any?): String = parts.joinToString("")

    /** A StringBuilder holding the parts, for the caller to continue. */
    @JvmStatic
    fun builderOf(vararg parts: Any?): StringBuilder = StringBuilder().apply { parts.forEach { append(it) } }

    @JvmStatic
    fun newBuilder(start: String?): StringBuilder = StringBuilder().append(start)

    /** Appends the parts to [builder] and returns the finished string. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, vararg parts: Any?): String {
        parts.forEach { builder.append(it) }
        return builder.toString()
    }
}
