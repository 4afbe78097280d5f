package app.callbacks4

import x0.W_2

// Runs the bottom sheet's suspend call.

suspend fun SheetExpandContinuation(sheetState: W_2) {
    // Suspends until the sheet call completes; any exception reaches the caller.
    sheetState.a.c()
}
