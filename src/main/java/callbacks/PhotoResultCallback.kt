package callbacks

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import com.lanvoza.report.problems.ReportProblemsFragment
import java.io.File
import logging.Logger

/**
 * Photos picked from the gallery for a problem report: each is copied into the report's photo
 * folder as report_<time>.jpg, then the photo list is refreshed. [kind] is the call site.
 */
class PhotoResultCallback(private val fragment: ReportProblemsFragment, private val kind: Int) :
    ActivityResultCallback<List<Uri>> {
    override fun onActivityResult(result: List<Uri>) {
        if (result.isEmpty()) return
        val context = fragment.context ?: return
        val dir = context.getExternalFilesDir("customer_report") ?: return
        result.forEachIndexed { index, uri ->
            try {
                context.contentResolver.openInputStream(uri)?.use { input ->
                    File(dir, "report_${System.currentTimeMillis() + index}.jpg").outputStream().use { input.copyTo(it) }
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
        fragment.refreshPhotoList()
    }
}
