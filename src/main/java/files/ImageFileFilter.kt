package files

import java.io.File
import java.io.FilenameFilter

/** The report photos in a folder: the saved report_*.jpg files (not the camera's temp file). */
class ImageFileFilter : FilenameFilter {
    override fun accept(dir: File, name: String): Boolean = name.startsWith("report_") && name.endsWith(".jpg")
}
