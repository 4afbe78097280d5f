/*
 * Uploads a problem report for the rent id saved in savedStateHandle. isLoading is set before the
 * upload, and isSubmitted is set on success. A failure only clears isLoading and hands the error
 * to configStore.handleError.
 */
package report.problems.ui

import com.lanvoza.model.domain.Issue
import com.lanvoza.model.entity.SimpleRequestResult
import kotlinx.coroutines.flow.update
import java.io.File

internal suspend fun ReportIssueViewModel.submitReport(
    issues: List<Issue.Item>,
    files: List<File>,
    description: String?,
) {
    stateFlow.update {
        it.copy(
            isLoading = true,
        )
    }

    // error() throws IllegalStateException when the id is absent, so no upload is attempted.
    val rentId = savedStateHandle.get<String>("key-rent-id") ?: error("Missing rent_id")
    val keys = issues.map { it.key }
    val filePaths = files.map { it.absolutePath }

    // Issue keys travel in the imageUris argument and the files' absolute paths in imagePaths.
    repository.uploadReport(
        orderId = rentId,
        imageUris = ArrayList<String?>(keys),
        subject = description,
        imagePaths = ArrayList(filePaths),
    )
        .onSuccess { result: SimpleRequestResult ->
            stateFlow.update {
                it.copy(
                    isLoading = false,
                    isSubmitted = true,
                )
            }
        }
        .onFailure { e ->
            stateFlow.update {
                it.copy(
                    isLoading = false,
                )
            }

            configStore.handleError(e)
        }
}
