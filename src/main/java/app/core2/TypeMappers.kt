/*
 * Two mapping helpers: an exhaustive enum-to-enum variance mapping, and a check that a found type
 * matches the expected one.
 */
package app.core2

import android.util.TypedValue
import org.xmlpull.v1.XmlPullParserException
import declarations.g0_2
import yf.i_2
import V2.Q_2

fun g0_2.mapVariance(): i_2 {
    // The when has no else branch, so adding a constant to g0_2 stops compilation until that
    // constant is mapped.
    return when (this) {
        g0_2.INVARIANT -> i_2.INV
        g0_2.IN_VARIANCE -> i_2.IN
        g0_2.OUT_VARIANCE -> i_2.OUT
    }
}

fun resolveNavType(
    value: TypedValue,
    navType: Q_2<*>?,
    expectedNavType: Q_2<*>,
    expectedTypeName: String?,
    foundType: String
): Q_2<*> {
    return when {
        // === compares identity, so an equal but distinct instance still throws, while a null
        // navType is accepted as the expected type.
        navType == null || navType === expectedNavType -> expectedNavType
        else -> throw XmlPullParserException(
            "Type is ${expectedTypeName} but found ${foundType}: ${value.data}"
        )
    }
}
