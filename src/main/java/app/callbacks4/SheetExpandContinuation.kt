@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.callbacks4

import androidx.compose.material3.SheetState

// Runs the bottom sheet's suspend call.

class SheetExpandContinuation(private val sheetState: SheetState) {
    // Suspends until the sheet is expanded; any exception reaches the caller.
    suspend fun run() = sheetState.expand()
}
