/*
 * Hosts the identity capture screen: it reads an IdentityCameraFlow from its arguments, puts a
 * bundled licence image in place for two flows, and starts its nested navigation graph at that
 * flow's first step. Once the shared IdentityViewModel reports camera permission, it binds CameraX
 * preview, capture and analysis to the view lifecycle and routes capture requests to
 * CaptureImageLambda. The step fragments in the nav host use this same view model, so flash,
 * errors, loading, finishing after submission and the licence result are all handled here from its
 * uiState.
 */
package com.lanvoza.camera.registration

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import app.base.GeneratedFragmentBase
import by.kirich1409.viewbindingdelegate.viewBinding
import com.lanvoza.R
import com.lanvoza.databinding.IdentityCameraFragmentBinding
import com.lanvoza.model.entity.requestbody.IdentityImageType
import common.Disposable
import identity.CaptureImageLambda
import identity.IdentityViewModel
import identity.LicenseResultLambda
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch
import timber.log.Timber
import util.getDirectory

class IdentityCameraFragment : GeneratedFragmentBase(1) {

    private val binding by viewBinding(IdentityCameraFragmentBinding::bind)
    val viewModel by viewModels<IdentityViewModel>()

    private lateinit var analyzingExecutor: ExecutorService
    private var cameraController: ProcessCameraProvider? = null
    /**
     * Set only after the camera is bound and nulled together with the view, so any reader must
     * expect null.
     */
    @JvmField var imageCapturer: ImageCapture? = null
    private var imageAnalyzer: ImageAnalysis? = null
    private var cameraDisposable: Disposable? = null
    private var captureRequests: kotlinx.coroutines.Job? = null

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment starts; a denial does nothing here, so the camera stays unbound.
     */
    @JvmField val permissionLauncher = registerForActivityResult(RequestPermission()) { granted ->
        if (granted) {
            startCamera()
        }
    }

    /**
     * Read from the arguments on every access; requireArguments or the cast throws if the
     * arguments or the "identity_camera_flow" entry are missing.
     */
    val flow: IdentityCameraFlow
        get() = requireArguments().getSerializable("identity_camera_flow") as IdentityCameraFlow

    // Lens facing used when binding the camera.
    var defaultStep: Int = 1

    // Flash mode used for image capture.
    var pendingStep: Int = 2

    fun startCamera() {
        // Runs in the view's lifecycle scope, so awaiting the provider future is cancelled if the
        // view goes away first.
        viewLifecycleOwner.lifecycleScope.launch {
            val cameraProvider = ProcessCameraProvider.getInstance(requireContext()).await()
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.previewView.surfaceProvider)
            // The capture is built with the flash mode last pushed from uiState, because the flash
            // collector may have run while no capture existed yet.
            val capture = ImageCapture.Builder().setFlashMode(pendingStep).build()
            val analysis = ImageAnalysis.Builder().build()
            val selector = CameraSelector.Builder().requireLensFacing(defaultStep).build()
            // Unbinding first means a second call, from the permission result and from the
            // permission state, replaces the earlier use cases instead of adding to them.
            cameraProvider.unbindAll()
            cameraProvider.bindToLifecycle(viewLifecycleOwner, selector, preview, capture, analysis)
            cameraController = cameraProvider
            imageCapturer = capture
            imageAnalyzer = analysis
            // From now on a capture step's request (confirmCapture; one made before the camera was
            // bound is still in the state) is taken: CaptureImageLambda saves the photo to a file,
            // IdentityPhotoCallback hands its uri to the step, and the request is cleared.
            captureRequests?.cancel()
            // Cancelling the previous job just above keeps a single request collector across
            // repeated calls, and the cast lets CaptureImageLambda serve as onEach's suspend
            // action.
            @Suppress("UNCHECKED_CAST")
            captureRequests = viewModel.uiState.map { it.confirmCapture }.filterNotNull()
                .onEach(CaptureImageLambda(this@IdentityCameraFragment, null) as suspend (IdentityImageType) -> Unit)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the camera and drops the references tied to the destroyed view; captureRequests
        // and the uiState collectors need no cancel because their scope ends with the view.
        analyzingExecutor.shutdown()
        cameraController?.unbindAll()
        cameraController = null
        imageCapturer = null
        imageAnalyzer = null
        cameraDisposable?.cancel()
        cameraDisposable = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        analyzingExecutor = Executors.newSingleThreadExecutor()
        // BASIC and ONLY_SELFIE_AND_DEFAULT_LICENSE put the same bundled asset image in both
        // licence slots, so those slots are filled before any step runs.
        when (flow) {
            IdentityCameraFlow.BASIC,
            IdentityCameraFlow.ONLY_SELFIE_AND_DEFAULT_LICENSE -> {
                val uri = Uri.parse("file:///android_asset/no_driving_license.jpg")
                viewModel.setImageUri(IdentityImageType.licenseFront, uri)
                viewModel.setImageUri(IdentityImageType.licenseBack, uri)
            }
            else -> {
            }
        }

        val nav = binding.navHost.getFragment<NavHostFragment>().navController
        // The start destination is changed on the inflated graph before setGraph, because setGraph
        // opens whatever start the graph has then; for example, ONLY_LICENSE opens on the licence
        // front step.
        val graph = nav.navInflater.inflate(R.xml.identity_camera_navigation)
        val startDestination = when (flow) {
            IdentityCameraFlow.BASIC,
            IdentityCameraFlow.ONLY_ID_CARD -> R.id.identityCameraIdCardFrontFragment
            IdentityCameraFlow.ONLY_SELFIE_AND_DEFAULT_LICENSE,
            IdentityCameraFlow.ONLY_SELFIE -> R.id.identityCameraSelfieFragment
            IdentityCameraFlow.ONLY_LICENSE -> R.id.identityCameraLicenseFrontFragment
        }
        graph.setStartDestination(startDestination)
        nav.setGraph(graph, null)

        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.toolbar.setOnMenuItemClickListener {
            requireActivity().finish()
            true
        }

        // distinctUntilChanged lets only a change of the flag act, but the first value counts too,
        // so a view created without permission asks at once.
        viewModel.uiState.map { it.isCameraPermissionGranted }.distinctUntilChanged()
            .onEach { granted ->
                if (granted) {
                    startCamera()
                } else {
                    permissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Remembers the mode for a capture not yet built and applies it at once to a live capture.
        viewModel.uiState.map { it.flashMode }.distinctUntilChanged()
            .onEach { flashMode ->
                pendingStep = flashMode
                imageCapturer?.flashMode = flashMode
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Not deduplicated, so every state emission that still carries a message shows the toast
        // again.
        viewModel.uiState.map { it.errorMessage }
            .onEach { message ->
                if (message != null) {
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // The licence-only flow is left out here, so a submission there neither deletes the
        // captures nor finishes the activity.
        viewModel.uiState.map { it.isSubmitted && flow != IdentityCameraFlow.ONLY_LICENSE }
            .onEach { submitted ->
                if (submitted) {
                    deleteCapturedFiles(this)
                    requireActivity().finish()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // The licence-only flow (the documents review's licence row) hands the sent licence back to
        // the review instead (LicenseResultLambda; the role of the left-out
        // app/base/FieldProjectingCollector).
        if (flow == IdentityCameraFlow.ONLY_LICENSE) {
            @Suppress("UNCHECKED_CAST")
            viewModel.uiState.map { it.uploadLicenseSuccess }.filterNotNull()
                .onEach(LicenseResultLambda(this, null) as suspend (Boolean) -> Unit)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
        viewModel.uiState.map { it.throwable }
            .onEach { throwable ->
                if (throwable != null) {
                    Timber.e(throwable)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // The toolbar is disabled while isLoading is true.
        viewModel.uiState.map { it.isLoading }
            .onEach { isLoading ->
                binding.toolbar.isEnabled = !isLoading
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    companion object {
        @JvmStatic
        fun deleteCapturedFiles(fragment: IdentityCameraFragment) {
            try {
                val directory = getDirectory(fragment.requireContext(), "/identity")
                if (directory?.exists() == true) {
                    directory.deleteRecursively()
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }
}
