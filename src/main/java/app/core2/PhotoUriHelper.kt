package app.core2

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The app's photo files (taken pictures, saved bitmaps) in its private files folder, and hiding
 * the soft keyboard. The release build merged both into one static helper.
 */
object PhotoUriHelper {
    /** The file [fileName] in the app's photo folder. */
    @JvmStatic
    fun photoFile(context: Context, fileName: String): File = File(context.filesDir, fileName)

    /** A file Uri for [fileName] in the photo folder, or null when no such file has been saved. */
    @JvmStatic
    fun getUri(context: Context, fileName: String): Uri? {
        val file = photoFile(context, fileName)
        return if (file.exists()) Uri.fromFile(file) else null
    }

    @JvmStatic
    fun getFileUri(context: Context, fileName: String): Uri? = getUri(context, fileName)

    /** Where a picture named [fileName] is taken to (the file need not exist yet). */
    @JvmStatic
    fun getPhotoUri(context: Context, fileName: String): Uri = Uri.fromFile(photoFile(context, fileName))

    /** Where the return photo of scooter [scooterName] is taken to. */
    @JvmStatic
    fun createUri(context: Context, scooterName: String): Uri = getPhotoUri(context, "return_$scooterName.jpg")

    /**
     * Writes [bitmap] to [fileName] in the photo folder (PNG for a .png name, else JPEG); with
     * [recycle] the bitmap is recycled afterwards. False when the file cannot be written.
     */
    @JvmStatic
    fun saveBitmap(context: Context, fileName: String, bitmap: Bitmap, recycle: Boolean): Boolean =
        writeBitmap(context, photoFile(context, fileName).path, bitmap, recycle)

    /** Like [saveBitmap], for a full file [path]. */
    @JvmStatic
    fun writeBitmap(context: Context, path: String?, bitmap: Bitmap, recycle: Boolean): Boolean {
        if (path == null) return false
        val format = if (path.endsWith(".png", ignoreCase = true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        return try {
            FileOutputStream(path).use { out -> bitmap.compress(format, 90, out) }
        } catch (e: IOException) {
            false
        } finally {
            if (recycle) bitmap.recycle()
        }
    }

    /** Hides the soft keyboard of [activity]'s focused view. */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view: View = activity.currentFocus ?: activity.window.decorView
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun handle(activity: Activity) = hideKeyboard(activity)
}
