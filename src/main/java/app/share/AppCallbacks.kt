/*
 * Saves a bitmap through PhotoUriHelper with the target as the application, and returns the file's
 * Uri, or null when saving fails.
 */
package app.share

import android.graphics.Bitmap
import android.net.Uri
import app.core2.PhotoUriHelper
import com.lanvoza.WemoApplication

open class AppCallbacks(@JvmField val target: Any?) {

   fun saveBitmapToUri(bitmap: Bitmap, fileName: String): Uri? {
      // The cast throws if target is null or is not a WemoApplication.
      val application = target as WemoApplication
      return if (PhotoUriHelper.saveBitmap(application, fileName, bitmap, false)) PhotoUriHelper.getUri(application, fileName) else null
   }
}
