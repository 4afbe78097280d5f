/*
 * Builds, on first access, data and settings file names that embed the current process name, so
 * different processes get different files. The name comes from the newest available platform API
 * and falls back to X6.b_2.c(), then to an empty string.
 */
package app.session

import android.app.Application
import android.os.Build
import android.os.Process
import android.util.Base64
import app.compose.StringFormatter

object SessionFileNames {

    val dataFileName: String
    val settingsFileName: String

    init {
        val apiVersion = Build.VERSION.SDK_INT
        val processName: String = if (apiVersion >= Build.VERSION_CODES.TIRAMISU) {
            Process.myProcessName()
        } else if (apiVersion >= Build.VERSION_CODES.P) {
            Application.getProcessName() ?: X6.b_2.c() ?: ""
        } else {
            X6.b_2.c() ?: ""
        }

        // URL-safe Base64 without wrapping keeps the name free of slashes and line breaks.
        val encodedName: String = Base64.encodeToString(
            processName.toByteArray(),
            Base64.URL_SAFE or Base64.NO_WRAP
        )

        dataFileName = StringFormatter.concat("firebase_session_", encodedName, "_data")
        settingsFileName = StringFormatter.concat("firebase_session_", encodedName, "_settings")
    }
}
