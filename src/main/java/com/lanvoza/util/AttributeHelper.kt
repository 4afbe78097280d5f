package com.lanvoza.util

import android.content.Context
import android.content.res.TypedArray
import android.util.TypedValue
import androidx.core.content.ContextCompat

/**
 * Reads a styled attribute that may hold either a resource reference or an inline value.
 */
object AttributeHelper {

    /** A colour reference is resolved through [colorRes]; an inline colour is read from the array. */
    @JvmStatic
    fun getColor(a: TypedArray, context: Context, colorRes: Int, index: Int): Int {
        val value = TypedValue()
        a.getValue(index, value)
        return if (value.type == TypedValue.TYPE_REFERENCE) {
            ContextCompat.getColor(context, colorRes)
        } else {
            a.getColor(index, ContextCompat.getColor(context, colorRes))
        }
    }

    /** A string reference is resolved through [stringRes]; inline text is read from the array. */
    @JvmStatic
    fun getString(a: TypedArray, context: Context, stringRes: Int, index: Int): String {
        val value = TypedValue()
        a.getValue(index, value)
        return if (value.type == TypedValue.TYPE_REFERENCE) {
            context.getString(stringRes)
        } else {
            a.getString(index) ?: ""
        }
    }
}
