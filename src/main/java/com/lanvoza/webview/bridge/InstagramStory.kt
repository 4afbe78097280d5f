package com.lanvoza.webview.bridge

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Hands an image to Instagram's "add to story" screen. */
object InstagramStory {
    private const val INSTAGRAM_PACKAGE = "com.instagram.android"

    /**
     * Opens Instagram's story composer with [image] as background, [topColor]/[bottomColor]
     * ("#RRGGBB") around it and [text] as caption. Throws ActivityNotFoundException when
     * Instagram is not installed.
     */
    @JvmStatic
    fun share(activity: Activity, text: String?, image: Uri, topColor: String, bottomColor: String) {
        val intent = Intent("com.instagram.share.ADD_TO_STORY").apply {
            setDataAndType(image, "image/*")
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            putExtra("top_background_color", topColor)
            putExtra("bottom_background_color", bottomColor)
            if (text != null) putExtra(Intent.EXTRA_TEXT, text)
        }
        activity.grantUriPermission(INSTAGRAM_PACKAGE, image, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(intent)
    }
}
