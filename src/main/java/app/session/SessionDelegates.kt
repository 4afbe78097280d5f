package app.session

/**
 * Holds one property reference, built from this object's own class.
 */
object SessionDelegates {
    // Property references for this object's delegated properties.
    @JvmField
    val delegatedProperties: Array<we.x_2> = arrayOf<we.x_2>(
        kotlin.jvm.internal.y_2.a.h(kotlin.jvm.internal.r_2(SessionDelegates::class.java))
    )
}
