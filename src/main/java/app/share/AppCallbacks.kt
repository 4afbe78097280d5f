package app.share

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk
import androidx.viewpager2.widget.ViewPager2
import app.core.ListLoadListener
import app.core.TaskCallback
import app.core2.PhotoUriHelper
import app.descriptor.ClassDescriptor
import app.descriptor.DeclarationDescriptor
import app.descriptor.DescriptorVisitor
import app.descriptor.FunctionDescriptor
import app.descriptor.ModuleDescriptor
import app.descriptor.PropertyDescriptor
import app.descriptor.impl.DeclarationContainer
import app.descriptor.impl.FunctionImpl
import app.descriptor.impl.MutableProperty0Impl
import app.descriptor.impl.MutableProperty1Impl
import app.descriptor.impl.MutableProperty2Impl
import app.descriptor.impl.Property0Impl
import app.descriptor.impl.Property1Impl
import app.descriptor.impl.Property2Impl
import app.error.UnsupportedTypeException
import app.paging.FragmentHolder
import app.ui.ViewCommand
import com.bumptech.glide.d_2
import com.google.firebase.messaging.t_2
import com.lanvoza.WemoApplication
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

/**
 * Every method casts target to the type its role needs, so an instance only works for the role
 * whose type was passed in; any other call throws ClassCastException.
 */
open class AppCallbacks(@JvmField val target: Any?) : TaskCallback<Void?>, ListLoadListener, ViewCommand, DescriptorVisitor<Any, Unit> {

   constructor(container: DeclarationContainer) : this(container as Any?)

   // Keeps the legacy AE FPS range, or null when the quirk is not present.
   constructor(quirks: FragmentHolder) : this((quirks.get(AeFpsRangeLegacyQuirk::class.java) as AeFpsRangeLegacyQuirk?)?.a)

   fun saveBitmapToUri(bitmap: Bitmap, fileName: String): Uri? {
      val application = target as WemoApplication
      // The Uri is looked up only after a successful save; otherwise null.
      return if (PhotoUriHelper.saveBitmap(application, fileName, bitmap, false)) PhotoUriHelper.getUri(application, fileName) else null
   }

   override fun visitClassDescriptor(descriptor: ClassDescriptor, data: Unit): Any {
      return visitDeclaration(descriptor, data)
   }

   override fun visitDeclaration(descriptor: DeclarationDescriptor, data: Unit): Any {
      // Classes, functions and modules all become a FunctionImpl over the same container.
      return FunctionImpl(target as DeclarationContainer, descriptor)
   }

   override fun visitFunctionDescriptor(descriptor: FunctionDescriptor, data: Unit): Any {
      return visitDeclaration(descriptor, data)
   }

   override fun visitModuleDescriptor(descriptor: ModuleDescriptor, data: Unit): Any {
      return visitDeclaration(descriptor, data)
   }

   override fun visitPropertyDescriptor(descriptor: PropertyDescriptor, data: Unit): Any {
      // Number of receivers decides which property implementation is used.
      val receiverCount = (if (descriptor.dispatchReceiver != null) 1 else 0) + (if (descriptor.extensionReceiver != null) 1 else 0)
      // A var picks the Mutable variant; with both dispatch and extension receivers present,
      // receiverCount is 2.
      val isVar = descriptor.isVar
      val container = target as DeclarationContainer
      if (isVar) {
         if (receiverCount == 0) {
            return MutableProperty0Impl(container, descriptor)
         }
         if (receiverCount == 1) {
            return MutableProperty1Impl(container, descriptor)
         }
         if (receiverCount == 2) {
            return MutableProperty2Impl(container, descriptor)
         }
      } else {
         if (receiverCount == 0) {
            return Property0Impl(container, descriptor)
         }
         if (receiverCount == 1) {
            return Property1Impl(container, descriptor)
         }
         if (receiverCount == 2) {
            return Property2Impl(container, descriptor)
         }
      }

      throw UnsupportedTypeException("Unsupported property: " + descriptor)
   }

   override fun perform(view: View): Boolean {
      // The next index comes from the view passed in, but the pager moved is the one held by
      // target; e.g. currentItem 2 gives 3.
      val item = (view as ViewPager2).currentItem + 1
      val viewPager = (target as t_2).e as ViewPager2
      // The smooth move happens only when viewPager.I holds, yet perform returns true either way.
      if (viewPager.I) {
         viewPager.d(item, true)
      }
      return true
   }

   override fun onFailure(throwable: Throwable) {
      val closeable = target as Closeable2
      synchronized(closeable.lock) {
         // The session is stopped for every failure and state, before the close check, all under
         // the lock.
         closeable.session.stop()
         val ordinal = closeable.state.ordinal
         // Close the session unless opening was cancelled.
         if ((ordinal == 3 || ordinal == 5 || ordinal == 6) && throwable !is CancellationException) {
            Objects.toString(closeable.state)
            d_2.c("CaptureSession")
            closeable.close()
         }
      }
   }

   /**
    * A failed load resumes the continuation with success, the same as a successful load.
    */
   @Suppress("UNCHECKED_CAST")
   override fun onLoadFailed() {
      (target as Continuation<Unit>).resumeWith(Result.success(Unit))
   }

   @Suppress("UNCHECKED_CAST")
   override fun onLoadSucceeded() {
      (target as Continuation<Unit>).resumeWith(Result.success(Unit))
   }

   override fun onSuccess(result: Void?) {
   }
}
