/*
 * Holds DeepLink, a Parcelable record of a received link's redirection, path segments, parameter
 * map and original Uri.
 */
package com.lanvoza.utils

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

class DeepLinkHelper {
    /**
     * 收到的 deepLink：redirection、segments、parameters 與原始 Uri
     */
    @Parcelize
    data class DeepLink(
            val redirection: String,
            val segments: List<String>,
            val parameters: Map<String, String>,
            val originalUri: Uri) : Parcelable
}
