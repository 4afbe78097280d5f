package inapp.precondition

/**
 * Compares how often an event was logged with the count a precondition asks for. value is the
 * text the campaign JSON uses for "countOperator".
 */
enum class ConditionOperator(val value: String) {
    EQ("eq"),
    NE("ne"),
    GT("gt"),
    GTE("gte"),
    LT("lt"),
    LTE("lte");

    fun value(): String = value
}
