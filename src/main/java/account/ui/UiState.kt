package account.ui

/** State of the edit-address screen: isAddressUpdated is null until a save finished, true after a successful one. */
data class UiState(
    val isAddressUpdated: Boolean?,
    val isLoading: Boolean,
)
