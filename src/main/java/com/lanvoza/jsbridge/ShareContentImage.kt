package com.lanvoza.jsbridge

import android.graphics.BitmapFactory
import android.net.Uri
import com.lanvoza.webview.bridge.BridgeWebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.ImageSaver
import java.io.IOException
import java.net.URL

/**
 * The page's SHARE request with an image: downloads [imageUrl] off the main thread, stores it in
 * the shared pictures, then opens the share sheet through [startShare] with that image and
 * [message] (no image when the download gave none).
 */
internal suspend fun shareContentImage(
    activity: BridgeWebViewActivity,
    imageUrl: String,
    message: String?,
    startShare: (Uri?, String?) -> Unit,
) {
    val uri = withContext(Dispatchers.IO) {
        val bitmap = try {
            URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        }
        if (bitmap == null) null else ImageSaver.saveBitmap(activity, bitmap, "WeMo_share_${System.currentTimeMillis()}")
    }
    startShare(uri, message)
}
