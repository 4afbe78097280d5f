package app.pelvevo

/**
 * The optional insurance a car booking can add (state.carInsuranceType; null means none chosen).
 * LUCKYBO is the only product offered.
 */
enum class LandalioUiError {
    LUCKYBO,
}
