/*
 * Starts one way of adding a photo to the report. Index 0 opens the system photo picker limited to
 * images. Any other index opens the camera when the CAMERA permission is already granted, and
 * otherwise requests that permission under fragment.cameraPermissionRequestCode.
 */
package report.problems.ui

import android.content.pm.PackageManager
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.lanvoza.report.problems.ReportProblemsFragment

class ReportProblemsAction(private val fragment: ReportProblemsFragment, private val index: Int) : (() -> Unit) {
    override fun invoke(): Unit = when (index) {
        0 -> fragment.pickMediaLauncher.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
        else -> {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
                fragment.openCamera()
            } else {
                fragment.requestPermissions(arrayOf("android.permission.CAMERA"), fragment.cameraPermissionRequestCode)
            }
        }
    }
}
