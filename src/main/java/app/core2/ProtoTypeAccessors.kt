/*
 * Extension functions that each pick a type value from a record in one of two ways, chosen by bits
 * in its flag field c: return the value stored inline, or ask typeTable.p with a stored index. The
 * abbreviated and receiver lookups return null when neither applies, while the other three throw
 * IllegalStateException.
 */
package app.core2

import Y1.t_2
import Ye.G_2
import Ye.Q_2
import Ye.Z_2
import Ye.y_2

/**
 * Bit 8 is tested before bit 9, so with c = 0x300 the inline m wins and typeTable is not
 * consulted.
 */
fun Q_2.getAbbreviatedType(typeTable: t_2): Q_2? {
    val flags = this.c
    val bitMask = 1 shl 8
    return when {
        (flags and bitMask) == bitMask -> this.m
        (flags and (1 shl 9)) == (1 shl 9) -> typeTable.p(this.s)
        else -> null
    }
}


fun y_2.getReceiverType(typeTable: t_2): Q_2? {
    return when {
        // p() is checked before bit 6, so when both hold, the inline j is returned rather than a
        // lookup with k.
        this.p() -> this.j
        (this.c and (1 shl 6)) == (1 shl 6) -> typeTable.p(this.k)
        else -> null
    }
}

fun y_2.getFunctionReturnType(typeTable: t_2): Q_2 {
    return when {
        (this.c and (1 shl 3)) == (1 shl 3) -> this.g
        (this.c and (1 shl 4)) == (1 shl 4) -> typeTable.p(this.h)
        else -> throw IllegalStateException("No returnType in ProtoBuf.Function")
    }
}

fun G_2.getPropertyReturnType(typeTable: t_2): Q_2 {
    return when {
        (this.c and (1 shl 3)) == (1 shl 3) -> this.g
        (this.c and (1 shl 4)) == (1 shl 4) -> typeTable.p(this.h)
        else -> throw IllegalStateException("No returnType in ProtoBuf.Property")
    }
}

fun Z_2.getValueParameterType(typeTable: t_2): Q_2 {
    return when {
        (this.c and (1 shl 2)) == (1 shl 2) -> this.f
        (this.c and (1 shl 3)) == (1 shl 3) -> typeTable.p(this.g)
        else -> throw IllegalStateException("No type in ProtoBuf.ValueParameter")
    }
}
