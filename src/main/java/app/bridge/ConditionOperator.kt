package app.bridge

/**
 * Operator of one parameter condition ("op" in the campaign JSON): EXISTS checks the parameter
 * is present, the numeric ones compare numbers, CONTAINS and EQUALS compare text.
 */
enum class ConditionOperator(private val opKey: String) {
    EXISTS("exists"),
    EQUAL_SIGN("="),
    GREATER_THAN(">"),
    GREATER_THAN_OR_EQUALS(">="),
    LESSER_THAN("<"),
    LESSER_THAN_OR_EQUALS("<="),
    NOT_EQUAL("!="),
    CONTAINS("contains"),
    EQUALS("equals");

    fun key(): String = opKey
}
