package com.lanvoza.account

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.UseCase
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.lifecycle.LifecycleCameraProviderImpl
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowView
import java.io.FileOutputStream
import org.robolectric.util.ReflectionHelpers

/**
 * Test shadows standing in for the camera, which CameraX can't open under Robolectric: the camera
 * provider binds the use cases to no device, and a capture writes a small image where the app asked
 * and reports it saved on the app's executor, as CameraX does.
 */
object CameraStandIn {
    /** The images "taken" so far. */
    val captured = mutableListOf<java.io.File>()

    @Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider\$Companion")
    class ShadowProviderCompanion {
        @Implementation
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            Futures.immediateFuture(ReflectionHelpers.callConstructor(ProcessCameraProvider::class.java,
                ReflectionHelpers.ClassParameter.from(LifecycleCameraProviderImpl::class.java, LifecycleCameraProviderImpl())))
    }

    @Implements(ProcessCameraProvider::class)
    class ShadowProvider {
        @Implementation
        fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase): Camera? = null

        @Implementation
        fun unbindAll() {
        }
    }

    @Implements(ImageCapture::class)
    class ShadowCapture {
        @Implementation
        fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
            val file = options.file!!
            FileOutputStream(file).use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            captured.add(file)
            executor.execute { callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file))) }
        }
    }

    /**
     * The capture steps preview the photo with ImageView.setImageURI, whose platform decoder opens a
     * file descriptor that Robolectric can't reach on Java 17 (java.io not opened): a file's image is
     * decoded from its path instead.
     */
    @Implements(ImageView::class)
    class ShadowPreview : ShadowView() {
        @RealObject
        lateinit var preview: ImageView

        @Implementation
        fun setImageURI(uri: Uri?) {
            preview.setImageBitmap(uri?.path?.let { BitmapFactory.decodeFile(it) })
        }
    }
}
