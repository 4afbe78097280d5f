package inapp.precondition

/**
 * How the events (or the conditions of one event) of a precondition group combine: all must
 * match (AND) or any one (OR). value() is the text the campaign JSON uses for "operator".
 */
enum class ConditionGroupType(private val raw: String) {
    AND("and"),
    OR("or");

    fun value(): String = raw

    companion object {
        @JvmStatic
        fun parse(raw: String): ConditionGroupType = OperatorParser.parse(raw)
    }
}
