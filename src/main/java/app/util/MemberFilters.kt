/*
 * Two predicates: a recursive membership test over callable member descriptors, and a check for an
 * annotation range of type v1.m_2 in an AnnotatedString.
 */
package app.util

import androidx.compose.ui.text.AnnotatedString
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

fun isSpecialBuiltinMember(callableMemberDescriptor: CallableMemberDescriptor): Boolean {
    //Faster filter
    if (callableMemberDescriptor.name !in Oe.g_2.d) {
        return false
    }

    if (kf.d_2.c(callableMemberDescriptor) !in Oe.g_2.c ||
        callableMemberDescriptor.h0().isNotEmpty()) {
        // A built-in member also matches when one of its overridden members does
        return when (Ce.i_2.z(callableMemberDescriptor)) {
            // A false result ends the search; otherwise the member passes if any member from m()
            // passes this same test.
            false -> false
            else -> callableMemberDescriptor.m().any { isSpecialBuiltinMember(it) }
        }
    }

    return true
}

fun AnnotatedString.hasMatchingLink(): Boolean {
    val textLength = text.length
    val linksList = d

    // A null d yields false.
    if (linksList != null) {
        for (range in linksList) {
            if (range.item is v1.m_2 && v1.h_2.c(0, textLength, range.start, range.end)) {
                return true
            }
        }
    }
    return false
}
