package app.gatekeeper

/**
 * A gate keeper with its name and boolean value.
 *
 * @property name The name of the gate keeper.
 * @property value The value of the gate keeper.
 */
data class GateKeeper(
    val name: String,
    val value: Boolean
)
