/*
 * Collects everything an image flow over the given files emits, then refreshes the fragment's
 * images. Failures, even one from requireContext, are logged and kept in the returned Result
 * rather than thrown.
 */
package report.problems.ui

import app.logging.Logger3
import app.util.ImageFlows
import com.lanvoza.report.problems.ReportProblemsFragment
import java.io.File
import kotlinx.coroutines.rx3.await

internal suspend fun ReportProblemsFragment.loadImages(imageFiles: List<File>) = runCatching {
    val imageSearchFlow = ImageFlows.create(requireContext(), imageLoader, imageFiles)
    imageSearchFlow.toList(imageFiles.size).await()
}
    .onSuccess { imageList ->
        refreshImages()
    }
    .onFailure { e ->
        Logger3.e(e)
    }
