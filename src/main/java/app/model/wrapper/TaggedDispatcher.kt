package app.model.wrapper

import analyticsevents.EventReceiver
import androidschedulers.MainSchedulers
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.util.Size
import android.view.View
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.camera.core.internal.utils.ImageUtil
import androidx.lifecycle.viewModelScope
import annotationcollect.ArrayValueCollector
import annotationload.AnnotationConstantLoader
import annotationvisit.ArgumentVisitor
import annotationvisit.ArrayArgumentVisitor
import annotationvisit.FlexibleTypeSupport
import apicompat.PieCompat
import breadcrumbsource.BreadcrumbProvider
import builtins.PlatformBuiltIns
import buttons.ActionButtonListener
import com.google.android.gms.common.api.c_2
import com.google.android.gms.common.api.internal.k
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.lanvoza.authentication.AuthenticationActivity
import com.lanvoza.authentication.splash.SplashScreenFragment
import com.lanvoza.camera.ReturnScooterCameraActivity
import com.lanvoza.camera.registration.IdentityCameraIdCardFrontFragment
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.model.domain.AppConfig
import com.lanvoza.model.domain.Transaction
import com.lanvoza.model.payment.PaymentOperator.TransactionOrder
import com.lanvoza.payment.paymentoption.PaymentOptionActivity
import com.lanvoza.point.PointDetailActivity
import com.lanvoza.receipt.ReceiptInfo
import com.lanvoza.receipt.ReceiptInfoActivity
import com.lanvoza.registration.registrationinfo.ProfileFormFragment
import com.lanvoza.webview.mkt.MktWebViewActivity
import common.AttributeTranslators
import common.CacheEditor
import constvalues.ClassLiteral
import content.ContentViewModel
import crashlogs.BreadcrumbSink
import crashlogs.LogWriteTask
import descriptornames.ClassKey
import descriptornames.Identifier
import deserialization.DeserializerSetup
import dialogs.DialogActionListener
import dialogs.DialogCancelListener
import diskcache.CacheEntry
import diskcache.LruDiskCache
import diskcache.SnapshotResult
import emptyitems.EmptyItems
import errorreport.SilentErrorReporter
import exifio.ExifStreamReader
import flowables.EmptyStream
import futures.ResultCallback
import imagecore.Exif
import imagecore.TransformUtils
import imagenode.NodeInput
import imagepackets.ImagePacket
import imagepackets.PendingRunnable
import imageproxy.ImageFrame
import imagesource.LoadSource
import imagesteps.ImageOperation
import installapi.InstallApiClient
import installapi.InstallApiHandle
import installapi.InstallServiceProxy
import installapi.InstallStatusCallback
import jpegutil.JpegUtils
import keypage.KeyPageViewModel
import kotlinx.coroutines.launch
import legacycompat.LegacyCompat
import logs.AppLog
import modules.ModuleInfo
import org.json.JSONException
import org.json.JSONObject
import packagefragments.FragmentProvider
import parcelio.ParcelWriter
import platformdefaults.ClassPartsProvider
import platformdefaults.DeclarationFilter
import platformdefaults.PlatformDefaults
import pointhistory.PointHistoryFragment
import popup.ContentDialogFragment
import protoregistry.ExtensionRegistryHolder
import reactive.MapFunction
import reactivestreams.Backpressure
import samconversion.SamResolver
import services.ApiRepository
import app.core.LocationMode
import services.LocationPromptListener
import services.LocationProviderType
import services.QuirkHolder
import shared.MissingClasses
import shared.SharedSupport
import socketpackets.SocketPacket
import socketstate.SocketState
import sockettransport.SocketTransport
import storage.Storage
import support.KeyPageMapper
import support.QuirkSet
import tracking.ScrollEdge
import transitions.FadeInTransition
import transitions.ImageTransition
import transitions.ImageTransitionFactory
import transitions.NoOpTransition
import typechecking.TypeChecker
import webpage.PageListener
import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.Buffer
import java.util.Arrays
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.system.exitProcess

/**
 * One class serves many callbacks. kind picks the branch in methods that switch on it, and target
 * holds that branch's object. A method reached with a target of another type fails with
 * ClassCastException.
 */
class TaggedDispatcher :
    ResultCallback<Any?>,
    PageListener,
    ImageOperation,
    DialogActionListener,
    BreadcrumbProvider,
    EventReceiver,
    ImageTransitionFactory,
    ActionButtonListener,
    LocationPromptListener,
    DialogCancelListener,
    MapFunction,
    k<c_2, Any?>,
    OnCompleteListener<Any?>,
    ArgumentVisitor,
    Continuation<Any?, Any?> {

    // Selects which of the bundled behaviours this instance performs.
    val kind: Int
    var target: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(client: InstallApiHandle, request: ApiFeatureRequest) {
        kind = 25
        target = request
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(types: Set<ComponentEntry>) {
        kind = 0
        target = HashMap<Any, Any?>()
        for (type in types) {
            (target as HashMap<Any, Any?>)[WrappedComponent::class.java] = type.value
        }
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 3 holds an AtomicBoolean starting false. Every other kind gets a compat helper
        // chosen by SDK level 28.
        target = when (kind) {
            3 -> AtomicBoolean(false)
            else -> if (Build.VERSION.SDK_INT >= 28) {
                PieCompat(1)
            } else {
                LegacyCompat(1)
            }
        }
    }

    constructor(context: Context) {
        kind = 8
        // Missing meta-data becomes Bundle.EMPTY, so the Bundle cast in isSessionsEnabled never
        // sees null.
        target = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
            ?: Bundle.EMPTY
    }

    constructor(quirks: QuirkSet) {
        kind = 7
        target = QuirkHolder(quirks)
    }

    constructor(
        storageManager: Storage,
        moduleDescriptor: ModuleInfo,
        classDataFinder: SharedSupport,
        annotationAndConstantLoader: AnnotationConstantLoader,
        packageFragmentProvider: FragmentProvider,
        notFoundClasses: MissingClasses,
        kotlinTypeChecker: TypeChecker,
        typeAttributeTranslators: AttributeTranslators
    ) {
        kind = 27
        val errorReporter = SilentErrorReporter.INSTANCE
        val builtIns = moduleDescriptor.builtIns
        val platformBuiltIns = builtIns as? PlatformBuiltIns
        val flexibleTypeSupport = FlexibleTypeSupport.INSTANCE
        val emptyItems = EmptyItems.INSTANCE
        // When the module's builtIns are not PlatformBuiltIns, both the class-parts provider and
        // the declaration filter fall back to the platform defaults.
        val additionalClassPartsProvider: ClassPartsProvider =
            platformBuiltIns?.customizer() ?: PlatformDefaults.ADDITIONAL_CLASS_PARTS
        val declarationFilter: DeclarationFilter =
            platformBuiltIns?.customizer() ?: PlatformDefaults.DECLARATION_FILTER
        val extensionRegistry = ExtensionRegistryHolder.INSTANCE
        val samResolver = SamResolver(storageManager, emptyItems)
        val translators = typeAttributeTranslators.translators
        target = DeserializerSetup(
            storageManager,
            moduleDescriptor,
            classDataFinder,
            annotationAndConstantLoader,
            packageFragmentProvider,
            errorReporter,
            flexibleTypeSupport,
            emptyItems,
            notFoundClasses,
            additionalClassPartsProvider,
            declarationFilter,
            extensionRegistry,
            kotlinTypeChecker,
            samResolver,
            translators
        )
    }

    override fun visitAnnotation(classId: ClassKey?, name: Identifier?): ArgumentVisitor? {
        return null
    }

    override fun visitArray(name: Identifier): ArrayArgumentVisitor? {
        // Only an array argument named "b" is collected. All others return null and are skipped.
        return if ("b" == name.asString()) {
            ArrayValueCollector(this, 2)
        } else null
    }

    override fun visitClassLiteral(name: Identifier?, value: ClassLiteral?) {}

    override fun visit(name: Identifier?, value: Any?) {}

    override fun onProgressChanged(progress: Int) {
        val viewModel = target as ContentViewModel
        // Compare-and-set retry loop. The state is re-read on each pass, so an update made by
        // another thread between read and write is kept, not overwritten.
        do {
            val stateFlow = viewModel.state
            val current = stateFlow.value
        } while (!stateFlow.compareAndSet(current, current.copy(isLoading = false, progress = progress)))
    }

    override fun apply(value: Any?): Any? {
        when (kind) {
            7 -> {
                val input = value as NodeInput
                val image = input.packet
                val format: Int
                // Every exit from this method closes the frame exactly once: here and at 284 on
                // failure, at 287 after the packet is built. The bytes were copied out first, so
                // the result does not depend on the closed frame.
                try {
                    format = image.format
                } catch (e: Throwable) {
                    (image.data as ImageFrame).close()
                    throw e
                }
                val data = image.data
                val result: ImagePacket
                try {
                    // Format 35 is re-encoded by convertYuvPacket. Formats 256 and 4101 are copied
                    // as they are. Any other format throws.
                    result = if (format != 35) {
                        if (format != 256 && format != 4101) {
                            throw IllegalArgumentException("Unexpected format: $format")
                        }
                        copyJpegPacket(input, format)
                    } else {
                        convertYuvPacket(input)
                    }
                } catch (e: Throwable) {
                    (image.data as ImageFrame).close()
                    throw e
                }
                (data as ImageFrame).close()
                return result
            }

            else -> {
                return if (value as Boolean) {
                    val repository = (target as KeyPageViewModel).repository as ApiRepository
                    repository.api
                        .postKeyPageInfo()
                        .map(KeyPageMapper(repository, 11))
                        .observeOn(MainSchedulers.mainThread())
                        .toFlowable(Backpressure.DROP)
                } else {
                    AppLog.instance.debug("No Internet Connection.")
                    EmptyStream.INSTANCE
                }
            }
        }
    }

    override fun onBottomReached() {
        val activity = target as MktWebViewActivity
        activity.viewModel.trackScroll(ScrollEdge.BOTTOM, activity.pageName)
    }

    override fun registerSink(sink: BreadcrumbSink?) {
        target = sink
    }

    override fun onExitConfirmed() {
        (target as SplashScreenFragment).requireActivity().finishAffinity()
        // exitProcess ends the process, so no code placed after this line ever runs.
        exitProcess(0)
    }

    override fun onTransactionResult(transaction: Transaction?, order: TransactionOrder?) {}

    override fun onRefresh() {
        val viewModel = target as ContentViewModel
        // The state is flipped to refreshing before both reloads start, and the two reloads run as
        // separate coroutines.
        do {
            val stateFlow = viewModel.state
            val current = stateFlow.value
        } while (!stateFlow.compareAndSet(current, current.copy(isLoading = false, isRefreshing = true)))
        viewModel.viewModelScope.launch { viewModel.reloadPage() }
        viewModel.viewModelScope.launch { viewModel.reloadStatus() }
    }

    override fun onPositiveClick() {
        when (kind) {
            9 -> {
                val fragment = target as IdentityCameraIdCardFrontFragment
                fragment.cameraViewModel.discardCapture(fragment.capturedUri)
                fragment.requireBinding().previewImage.visibility = 8
                fragment.requireBinding().previewImage.setImageURI(null)
                val behavior = fragment.bottomSheetBehavior
                behavior?.m(5)
            }

            11 -> {
                val activity = target as PaymentOptionActivity
                activity.setResult(-1)
                activity.finish()
            }

            14 -> {
                val activity = (target as PointHistoryFragment).activity
                (activity as PointDetailActivity).viewModel.refresh()
            }

            else -> {
                val dialog = target as ContentDialogFragment
                dialog.p(false, false)
            }
        }
    }

    override fun build(dataSource: LoadSource?): ImageTransition {
        val transition: ImageTransition
        // Images served from the memory cache get no animation. Every other source shares one fade
        // instance, created lazily on first use.
        if (dataSource == LoadSource.MEMORY_CACHE) {
            transition = NoOpTransition.INSTANCE
        } else {
            if (target as FadeInTransition? == null) {
                target = FadeInTransition()
            }
            transition = target as FadeInTransition
        }
        return transition
    }

    override fun onCloseClick(view: View) {
        when (kind) {
            4 -> {
                view.visibility = 8
                (target as ReturnScooterCameraActivity).finish()
            }

            else -> {
                view.visibility = 8
                val presenter = (target as ReceiptInfoActivity).presenter()
                presenter.isRequesting = false
                // bindReceipt runs between clearing isRequesting and checking it. If bindReceipt
                // sets it again, fetchCarrier is skipped.
                presenter.bindReceipt(presenter.receipt as ReceiptInfo)
                if (!presenter.isEditing() && !presenter.isRequesting) {
                    presenter.fetchCarrier()
                }
            }
        }
    }

    override fun onEvent(eventName: String?, params: Bundle?) {
        // Until registerSink stores a sink, events are dropped without error.
        val sink = target as BreadcrumbSink?
        if (sink != null) {
            try {
                // The "$A$:" prefix marks the entry as an analytics event. The timestamp is
                // relative to core.startTime: start 1000 and now 4500 gives 3500. The write runs
                // on the worker, not the caller's thread. Only JSONException is swallowed here.
                val eventString = "\$A\$:" + toEventJson(eventName, params!!)
                val core = sink.core
                val timestamp = System.currentTimeMillis() - core.startTime
                val controller = core.controller
                val task = LogWriteTask(controller, timestamp, eventString)
                controller.worker.submit(task)
            } catch (e: JSONException) {
                // events that cannot be serialized are dropped
            }
        }
    }

    fun onPacket(packet: SocketPacket): Boolean {
        val socket = target as SocketTransport
        // "open" changes state only while OPENING. A later "open" packet is still emitted as an
        // ordinary packet.
        if (socket.readyState == SocketState.OPENING && "open" == packet.type) {
            socket.readyState = SocketState.OPEN
            socket.writable = true
            socket.emit("open")
        }
        // "close" is not emitted as a packet, and false tells the caller to stop handling this
        // socket.
        if ("close" == packet.type) {
            socket.readyState = SocketState.CLOSED
            socket.emit("close")
            return false
        }
        socket.emit("packet", packet)
        return true
    }

    fun commitAndGet(): SnapshotResult? {
        val editor = target as CacheEditor
        val cache = editor.cache as LruDiskCache
        // Commit and read happen under one lock on the cache. Other code that locks the cache
        // cannot change the entry between the two steps. A null snapshot gives a null result.
        val snapshot = synchronized(cache) {
            editor.complete(true)
            cache.get((editor.entry as CacheEntry).key)
        }
        return if (snapshot != null) SnapshotResult(snapshot, 0) else null
    }

    override fun m(client: c_2, source: TaskCompletionSource<Any?>) {
        val apiClient = client as InstallApiClient
        val callback = InstallStatusCallback(1, source)
        val service = apiClient.getService() as InstallServiceProxy
        val request = target as ApiFeatureRequest
        // The write order is interface token, callback binder, request, then a null binder. The
        // receiving side reads fields in this order, so changing it shifts every field after the
        // change.
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.c)
        ParcelWriter.writeBinder(parcel, callback)
        ParcelWriter.writeParcelable(parcel, request)
        parcel.writeStrongBinder(null)
        service.H(parcel, 2)
    }

    fun isSessionsEnabled(): Boolean? {
        val metaData = target as Bundle
        // Null means the key is absent, so callers can tell "not set" apart from an explicit
        // false.
        return if (metaData.containsKey("firebase_sessions_enabled")) {
            metaData.getBoolean("firebase_sessions_enabled")
        } else null
    }

    override fun onProceed() {
        when (kind) {
            22 -> {
                val activity = target as MainActivity
                val helper = activity.locationHelper()
                AppLog.instance.debug("AvailableProvider, LocationMode = " + helper.locationMode())
                val provider = helper.bestProvider()
                // Updates are requested only when location mode is not OFF and the best provider
                // is not PASSIVE. Otherwise the activity is told location is unavailable.
                if (helper.locationMode() != LocationMode.OFF && provider != LocationProviderType.PASSIVE) {
                    helper.requestUpdates(provider, activity)
                } else {
                    activity.onLocationUnavailable()
                }
            }

            else -> {
                val fragment = target as ProfileFormFragment
                val tracker = fragment.userEventTracker
                SharedSupport.logEvent(tracker.analytics, "personal_information_skip", null, 6)
                // Skipping is only forwarded when the host is an AuthenticationActivity. The
                // analytics event is logged either way.
                val authActivity = fragment.requireActivity() as? AuthenticationActivity
                if (authActivity != null) {
                    AuthenticationActivity.skipProfile(authActivity)
                }
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(t: Throwable) {}

    override fun onSuccess(result: Any?) {
        (target as PendingRunnable).run()
    }

    fun copyJpegPacket(input: NodeInput, format: Int): ImagePacket {
        val image = input.packet
        val imageProxy = image.data as ImageFrame
        val quirk = (target as QuirkHolder).quirk as IncorrectJpegMetadataQuirk?
        var start = 0
        var bytes: ByteArray
        if (quirk != null) {
            val buffer = imageProxy.getPlanes()[0].getBuffer()
            val capacity = buffer.capacity()
            bytes = ByteArray(capacity)
            (buffer as Buffer).rewind()
            buffer.get(bytes)
            // The walk starts at index 2, just past the two-byte marker that opens the data. Each
            // 0xFF byte not followed by -38 is read as a segment header whose next two bytes are a
            // big-endian length. For bytes 0x00,0x10 the walk jumps 16 + 2 = 18 ahead.
            var searchIndex = 2
            var markerIndex = 2
            // Walk the JPEG segments; if they are broken, cut the data at the first start-of-image marker.
            while (true) {
                // The +4 bound keeps both length bytes inside the array before they are read.
                if (markerIndex + 4 <= capacity && bytes[markerIndex] == (-1).toByte()) {
                    if (bytes[markerIndex + 1] != (-38).toByte()) {
                        markerIndex += ((bytes[markerIndex + 2].toInt() and 0xff) shl 8 or
                            (bytes[markerIndex + 3].toInt() and 0xff)) + 2
                        continue
                    }
                } else {
                    // This rescan runs only when the segment walk hits a byte that is not 0xFF or
                    // runs out of room.
                    while (true) {
                        val next = searchIndex + 1
                        if (next > capacity) {
                            start = -1
                            break
                        }
                        if (bytes[searchIndex] == (-1).toByte() && bytes[next] == (-40).toByte()) {
                            start = searchIndex
                            break
                        }
                        searchIndex = next
                    }
                    // No 0xFF,-40 pair was found, so bytes stays the full capacity-length copy.
                    if (start == -1) {
                        break
                    }
                }
                // The segment walk reached -1,-38, so start is still 0 and only the bytes past
                // buffer.limit() are dropped. After a rescan, start is the index of the first
                // 0xFF,-40 pair found from index 2 on.
                bytes = Arrays.copyOfRange(bytes, start, buffer.limit())
                break
            }
        } else {
            val buffer = imageProxy.getPlanes()[0].getBuffer()
            bytes = ByteArray(buffer.capacity())
            (buffer as Buffer).rewind()
            buffer.get(bytes)
        }
        val exif = image.exif
        // The exif is required here. The packet is rejected with an exception instead of carrying
        // a null exif.
        Objects.requireNonNull(exif)
        val size = image.size
        val sensorToBufferTransform = image.sensorToBufferTransform
        val captureResult = image.captureResult
        val cropRect = image.cropRect
        val rotationDegrees = image.rotationDegrees
        return ImagePacket(bytes, exif, format, size, cropRect, rotationDegrees, sensorToBufferTransform, captureResult)
    }

    override fun onNegativeClick() {}

    override fun onAppConfigLoaded(config: AppConfig) {
        (target as SplashScreenFragment).splashViewModel().applyConfig(config)
    }

    override fun visitEnum(name: Identifier?, enumClassId: ClassKey?, enumEntryName: Identifier?) {}

    /**
     * registration_id wins over unregistered. With neither present, error decides the exception:
     * "RST" becomes INSTANCE_ID_RESET. A null bundle or no error becomes SERVICE_NOT_AVAILABLE.
     */
    override fun then(task: Task<Any?>): Any? {
        val result = task.getResult(IOException::class.java) as Bundle?
            ?: throw IOException("SERVICE_NOT_AVAILABLE")
        var token = result.getString("registration_id")
        if (token == null) {
            token = result.getString("unregistered")
            if (token == null) {
                val error = result.getString("error")
                if ("RST" == error) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (error != null) {
                    throw IOException(error)
                }
                val length = result.toString().length
                StringBuilder(length + 21)
                Throwable()
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        }
        return token
    }

    override fun visitEnd() {}

    companion object {
        @JvmStatic
        @Throws(ImageCaptureException::class)
        fun convertYuvPacket(input: NodeInput): ImagePacket {
            val image = input.packet
            val imageProxy = image.data as ImageFrame
            val cropRect = image.cropRect
            val jpegData: ByteArray
            try {
                jpegData = JpegUtils.yuvToJpeg(imageProxy, cropRect, input.jpegQuality, image.rotationDegrees)
            } catch (e: ImageUtil.CodecFailedException) {
                throw ImageCaptureException("Failed to encode the image to JPEG.", e)
            }

            val exif: Exif
            try {
                val stream = ByteArrayInputStream(jpegData)
                exif = Exif(ExifStreamReader(stream))
            } catch (e: IOException) {
                throw ImageCaptureException(
                    "Failed to extract Exif from YUV-generated JPEG",
                    e
                )
            }

            // The JPEG holds only the cropped area, so the exported crop rect starts at the
            // origin. The sensor transform is shifted by the crop offset. A crop of
            // (100,50)-(740,530) gives a 640x480 size, rect (0,0,640,480) and a shift of
            // (-100,-50).
            val cropSize = Size(cropRect.width(), cropRect.height())
            val exportCropRect = Rect(0, 0, cropRect.width(), cropRect.height())
            val sensorToBufferTransform = image.sensorToBufferTransform
            val normalizedRect = TransformUtils.NORMALIZED_RECT
            val modifiedSensorToBufferTransform = Matrix(sensorToBufferTransform)
            modifiedSensorToBufferTransform.postTranslate(
                -cropRect.left.toFloat(),
                -cropRect.top.toFloat()
            )
            // The result is always tagged 256, whatever the input format was.
            return ImagePacket(
                jpegData,
                exif,
                256,
                cropSize,
                exportCropRect,
                image.rotationDegrees,
                modifiedSensorToBufferTransform,
                image.captureResult
            )
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun toEventJson(eventName: String?, params: Bundle): String {
            // Output has the shape {"name":..,"parameters":{..}}. An empty bundle gives an empty
            // "parameters" object. With a null eventName, org.json's put removes the key, so
            // "name" is left out.
            val json = JSONObject()
            val m = JSONObject()
            for (key in params.keySet()) {
                m.put(key, params.get(key))
            }
            json.put("name", eventName)
            json.put("parameters", m)
            return json.toString()
        }
    }
}
