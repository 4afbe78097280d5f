package app.dialog

/** The kind of a Compose status dialog (app.ui.StatusDialog): what its icon tells. */
enum class DialogType {
    FAIL,
}
