/*
 * Sets up the identity camera and binds preview, capture and analysis to the fragment's view
 * lifecycle. The camera provider is reused or obtained once, and every use case gets the same
 * 720x1280 size and the preview display's rotation. Capture also takes pendingStep, and the
 * selector filters by defaultStep. The provider's f() runs before binding. On a binding failure, a
 * message is shown for an unavailable camera, and then the FragmentKt navigation call runs.
 */
package identity

import android.util.Size
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.V_2
import androidx.camera.core.impl.X_2
import androidx.camera.core.impl.Y_2
import androidx.camera.core.impl.LensFacingCameraFilter
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.OptionsBundle
import com.lanvoza.R
import com.lanvoza.camera.registration.IdentityCameraFragment
import kotlinx.coroutines.guava.ListenableFutureKt
import androidx.core.util.Preconditions
import androidx.camera.lifecycle.ProcessCameraProvider.Companion
import java.util.LinkedHashSet
import androidx.navigation.fragment.FragmentKt
import app.support2.UiUtils

suspend fun IdentityCameraFragment.bindCameraUseCases() {
    // CameraProvider
    val provider = cameraController ?: run {
        ListenableFutureKt.a(Companion.c(requireContext()))
    }.also {
        cameraController = it
    }

    // Preview
    val userSelectedResolution = Size(720, 1280)
    val rotation = binding.previewView.display.rotation
    val cameraSelector = LinkedHashSet<LensFacingCameraFilter>().also {
        // Guards defaultStep against -1 before it is used as the lens filter.
        Preconditions.f("The specified lens facing is invalid.", defaultStep != -1)
        it.add(LensFacingCameraFilter(defaultStep))
    }.let { androidx.camera.core.CameraSelector(it) }
    val previewBuilder = androidx.camera.core.Preview.Builder(1)
    previewBuilder.b.g(Y_2.S, userSelectedResolution)
    previewBuilder.b.g(Y_2.N, rotation)
    previewBuilder.b.g(Y_2.O, rotation)
    val preview = previewBuilder.a().also {
        it.C(binding.previewView.surfaceProvider)
    }

    // Capture
    imageCapturer = q4.c_2(6).apply {
        val target = b as MutableOptionsBundle
        target.g(Y_2.S, userSelectedResolution)
        target.g(V_2.b, 1)
        target.g(V_2.c, pendingStep)
        target.g(Y_2.N, rotation)
    }.v()

    // Analyze
    imageAnalyzer = B.f_2(1).b.apply {
        g(Y_2.S, userSelectedResolution)
        g(Y_2.N, rotation)
    }.let {
        ImageCaptureConfig(OptionsBundle.a(it))
    }.also {
        X_2.e(it)
    }.let {
        androidx.camera.core.ImageAnalysis(it)
    }

    // Binding
    provider.f()
    // Only CameraUnavailableException shows a message, with code 6 choosing the camera-disabled
    // text. Every caught exception, shown or not, ends with the FragmentKt call.
    try {
        provider.c(
            viewLifecycleOwner,
            cameraSelector,
            preview,
            imageCapturer,
            imageAnalyzer,
        )
    } catch (exc: Exception) {
        when (exc) {
            is CameraUnavailableException -> {
                if (exc.a == 6) {
                    UiUtils.showMessage(this, getString(R.string.error_camera_disable_text))
                } else {
                    UiUtils.showMessageRes(this, R.string.error_camera_unavailable_text)
                }
            }
        }
        FragmentKt.a(this).n()
    }
}
