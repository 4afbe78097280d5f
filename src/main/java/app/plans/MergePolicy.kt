package app.plans

enum class MergePolicy : (Any, Any) -> Any {
    SameContent, IsBalloon;

    /**
     * Only SameContent compares anything, and invoking IsBalloon always throws.
     */
    override fun invoke(p1: Any, p2: Any): Any = when(this)
    {
        // Two states count as equal when the fields shown by the fragment are unchanged
        SameContent -> {
            // Both arguments must be WemoPassUiState; any other type throws ClassCastException.
            val previous = p1 as WemoPassUiState
            val current = p2 as WemoPassUiState
            previous.activePlan == current.activePlan && previous.planList == current.planList &&
                previous.hasDefautPlan == current.hasDefautPlan && previous.countDownTime == current.countDownTime
        }
        else -> error("merge function called on unmergeable property IsBalloon. A dialog should not be a child of a clickable/focusable node.")
    }

}
