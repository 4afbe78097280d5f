/*
 * Maps a raw operator string to a ConditionGroupType by value().
 */
package inapp.precondition

import com.minevel.aiqua.sdk.inapp.precondition.PreconditionException

internal object OperatorParser {
    /**
     * The first match wins, and unmatched input throws PreconditionException.
     */
    @JvmStatic
    @Throws(PreconditionException::class)
    fun parse(raw: String): ConditionGroupType = ConditionGroupType.values().find { it.value() == raw }
        ?: throw PreconditionException("Illegal operator: $raw")
}
