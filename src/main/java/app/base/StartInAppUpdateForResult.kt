/*
 * UI action that carries what is needed to start an in-app update: manager, update info and update
 * type.
 */
package app.base

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager

data class StartInAppUpdateForResult(
    val appUpdateManager: AppUpdateManager,
    val appUpdateInfo: AppUpdateInfo,
    val updateType: Int
) : UiAction()
