package inapp.precondition

import com.minevel.aiqua.sdk.inapp.precondition.PreconditionException as b_2

internal object OperatorParser {
    @JvmStatic
    @Throws(b_2::class)
    fun parse(raw: String): ConditionGroupType = ConditionGroupType.values().find { it.value() == raw }
        ?: throw b_2("Illegal operator: $raw")
}
