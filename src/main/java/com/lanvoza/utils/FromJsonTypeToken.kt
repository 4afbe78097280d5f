package com.lanvoza.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The anonymous TypeToken keeps full T, such as List<String>, which a plain Class argument would
 * erase.
 */
object ExtensionUtils {
    /**
     * Parses [json] into [T], keeping the generic type arguments of [T].
     */
    inline fun <reified T> Gson.fromJson(json: String): T =
        fromJson(json, object : TypeToken<T>() {}.type)
}
