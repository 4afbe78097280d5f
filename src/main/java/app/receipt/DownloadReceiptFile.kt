package app.receipt

import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.update

/**
 * Downloads [url] into the caller-supplied [file] and updates [LandalioController.uiState]:
 *
 * - On success: writes the bytes into [file], clears the loading flag and stores [file] as the contract file.
 * - On failure: reports the error via [LandalioController.handleError] and turns off the loading flag.
 */
suspend fun downloadReceiptFile(
    viewModel: ReceiptViewModel,
    url: String,
    file: File,
) {
    // Set before the request; both outcomes below reset it to false.
    viewModel.uiState.update { it.copy(isLoading = true) }
    viewModel.landalioService.downloadReceipt(url)
        .mapCatching { body ->
            FileOutputStream(file).use { it.write(body.bytes()) }
            file
        }
        .fold(
            onSuccess = {
                viewModel.uiState.update { state ->
                    state.copy(isLoading = false, showContractFile = Unit, contractFile = file)
                }
            },
            onFailure = { error ->
                viewModel.handleError(error)
                viewModel.uiState.update { it.copy(isLoading = false) }
            },
        )
}
