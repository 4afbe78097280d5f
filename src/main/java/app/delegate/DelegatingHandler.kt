/*
 * Adapts one target object to many callback and helper interfaces, with an integer type choosing
 * the branch where several interfaces share a method. Each method casts target to the class it
 * needs, so a handler built with the wrong target or type fails with a ClassCastException the
 * first time that method is called. The status callbacks onAvailable, onOutage, onUnavailable and
 * onPartialWorking split the same way: type 2 acts on an AppServiceViewModel and any other type on
 * a ServiceDialog. The drawing helpers share one DrawContext's canvas and size, and the cache-file
 * helpers chain filenameForUrl, parentDir and writeTempCacheFile.
 */
package app.delegate

import account.AccountEntryFragment
import action.ActionCallback
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.view.View
import androidx.compose.runtime.ParcelableSnapshotMutableState
import androidx.work.impl.WorkDatabase
import appservice.AppServiceMessage
import appservice.AppServiceViewModel
import booking.CarBookingFragment
import cache.CacheDirProvider
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.measurement.E_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.lanvoza.camera.registration.IdentityCameraIdCardBackFragment
import com.lanvoza.imagepreview.ImagePreviewActivity
import com.lanvoza.model.domain.RentState
import com.lanvoza.model.domain.RentStatus
import com.lanvoza.model.domain.UserAppService
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.registration.initialpayment.InitialPaymentFragment
import common.DrawContext
import concurrent.FutureResult
import crash.CrashFileStore
import emoji.FixedState
import emoji.LoadStateCallback
import encoding.JsonEncoderConfig
import encoding.JsonEncoderContext
import factory.InstanceCreator
import function.ValueFunction
import futures.AsyncTransform
import futures.FutureUtils
import geometry.Offsets
import geometry.Sizes
import inapp.InAppBridge
import inapp.InAppCallback
import inapp.InAppResult
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.io.StringWriter
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.flow.update
import logging.Logger
import messaging.InAppMessageController
import packing.SizePacker
import parcel.ParcelWriter
import parking.ParkingLotViewModel
import app.payment3.PaymentTypeListener
import preview.ImageClickListener
import reactive.EmptyResult
import reflect.ReflectionUtils
import rent.RentPresenter
import rentstate.RentStateMapper
import runtime.ObservableState
import runtime.Policies
import runtime.SnapshotStates
import sdk.SdkContext
import servicecallback.AppServiceCallback
import servicedialog.OpenService
import servicedialog.ServiceDialog
import servicedialog.ShowMessage
import servicedialog.ShowMessageRes
import sink.ValueSink
import sync.PendingValueHolder
import telemetry.TelemetryClient
import app.telemetry.TelemetryServiceProxy
import text.EmojiLoader
import toggle.EnableCallback
import token.TokenCachingStrategyFactory
import widget.PhotoThumbnailView

/**
 * Callback and helper object whose behaviour is selected by [type]; [target] holds the object it works on.
 */
class DelegatingHandler(
	var target: Any?,
	val type: Int
) : PaymentTypeListener, ImageClickListener, EnableCallback, InAppCallback, AsyncTransform, InstanceCreator,
	AppServiceCallback, ActionCallback, RemoteCall<com.google.android.gms.common.api.c_2, Void>, ValueSink,
	RentStateMapper {

	/**
	 * Calls the no-argument constructor held in target and wraps each reflection failure in a
	 * RuntimeException that names that constructor.
	 */
	override fun createInstance(): Any? {
		val constructor = target as Constructor<*>
		try {
			return constructor.newInstance()
		} catch (e: InstantiationException) {
			throw RuntimeException("Failed to invoke constructor '" + ReflectionUtils.constructorToString(constructor) + "' with no args", e)
		} catch (e: InvocationTargetException) {
			// The cause here is the exception thrown by the constructor body itself, so the
			// wrapper carries that instead of the reflection wrapper.
			throw RuntimeException("Failed to invoke constructor '" + ReflectionUtils.constructorToString(constructor) + "' with no args",
					e.cause)
		} catch (e: IllegalAccessException) {
			throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
					e)
		}
	}

	/**
	 * Type 2 closes the view model through its own navigator; otherwise the dialog retries with
	 * whatever request value it currently holds.
	 */
	override fun onAvailable() {
		when (type) {
			2 -> {
				val viewModel = target as AppServiceViewModel
				viewModel.navigator.close(viewModel)
			}
			else -> {
				val dialog = target as ServiceDialog
				dialog.viewModel().retry(dialog.request.value)
			}
		}
	}

	/**
	 * The ValueFunction runs synchronously and its result is put into an already completed future,
	 * so an exception from apply is thrown to the caller rather than stored in the future.
	 */
	override fun apply(input: Any?): FutureResult {
		return FutureUtils.immediateFuture((target as ValueFunction).apply(input))
	}

	/**
	 * Serializes value as JSON into a StringWriter using the encoders and null policy taken from
	 * the target config.
	 */
	fun encode(value: Any?): String {
		val writer = StringWriter()
		try {
			val config = target as JsonEncoderConfig
			val context = JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues)
			context.add(value)
			// Closing and then flushing pushes any buffered JSON into the StringWriter before it
			// is read; after an IOException the string holds only what was written before the
			// failure.
			context.close()
			context.jsonWriter.flush()
		} catch (e: IOException) {
		}
		return writer.toString()
	}

	override fun enable() {
		(target as InAppMessageController).setEnabled(true)
	}

	/**
	 * When the loader reports state 1 the result is a fixed true; otherwise it starts as false and
	 * a callback holding the mutable state is registered so the value can change later.
	 */
	fun fontLoadState(): ObservableState<Boolean> {
		val loader = EmojiLoader.get()
		val state: ObservableState<Boolean>
		if (loader.loadState() == 1) {
			state = FixedState(true)
		} else {
			val mutableState: ParcelableSnapshotMutableState<Boolean> = SnapshotStates.mutableStateOf(false, Policies.DEFAULT)
			loader.registerInitCallback(LoadStateCallback(mutableState, this))
			state = mutableState
		}
		return state
	}

	/**
	 * Type 2 copies the UI state with the text wrapped in an AppServiceMessage; other types
	 * dispatch the text to the dialog as a ShowMessage event.
	 */
	override fun onOutage(message: String) {
		when (type) {
			2 -> {
				(target as AppServiceViewModel).uiState.update { it.copy(message = AppServiceMessage(message, null)) }
			}
			else -> {
				val event = ShowMessage(message)
				(target as ServiceDialog).dispatch(event)
			}
		}
	}

	/**
	 * Runs one of three unrelated actions chosen by type: 8, 18, or any other value.
	 */
	override fun onAction() {
		when (type) {
			8 -> {
				// Type 8 clears the capture for the fragment's card side, then hides and empties
				// the preview image.
				val fragment = target as IdentityCameraIdCardBackFragment
				fragment.viewModel.resetCapture(fragment.cardSide)
				fragment.binding.previewImage.visibility = 8
				fragment.binding.previewImage.setImageURI(null)
				val behavior = fragment.bottomSheetBehavior
				// The bottom sheet behavior can be null, so its state is changed only when it
				// exists.
				if (behavior != null) {
					behavior.state = 5
				}
			}
			18 -> {
				val activity: Activity = (target as AccountEntryFragment).requireActivity()
				val intent = Intent("android.intent.action.VIEW")
				// The condition is constant: the literal never starts with the scheme, so the
				// prefix is always added and the link becomes the scheme followed by Account.
				intent.data = Uri.parse(if (!"Account".startsWith("rideapp://", false))
					"rideapp://" + "Account" else "Account")
				try {
					activity.startActivity(intent)
				} catch (e: ActivityNotFoundException) {
					// If no activity handles that link, the Mappage link is opened instead and the
					// original exception is reported; a failure of this second start is not
					// caught.
					val fallbackIntent = Intent("android.intent.action.VIEW")
					fallbackIntent.data = Uri.parse("rideapp://Mappage")
					activity.startActivity(fallbackIntent)
					Logger.report(e)
				}
			}
			else -> {
				// Any other type logs the skip event before moving the payment fragment to its
				// next step.
				val fragment = target as InitialPaymentFragment
				fragment.userEventTracker.analytics.logEvent("payment_setup_skip")
				InitialPaymentFragment.skipToNextStep(fragment)
			}
		}
	}

	/**
	 * Type 2 closes the view model; other types show a message given by a string resource id.
	 */
	override fun onUnavailable() {
		when (type) {
			2 -> {
				val viewModel = target as AppServiceViewModel
				viewModel.navigator.close(viewModel)
			}
			else -> {
				val event = ShowMessageRes(2131952701)
				(target as ServiceDialog).dispatch(event)
			}
		}
	}

	override fun onPaymentTypeSelected(paymentType: UserPaymentType) {
		// Only credit card selections are logged and stored; any other payment type leaves
		// selectedPaymentType unchanged.
		if (paymentType == UserPaymentType.CREDIT_CARD) {
			val fragment = target as CarBookingFragment
			val tracker = fragment.viewModel.userEventTracker
			val paymentMethod = when (paymentType) {
				UserPaymentType.CREDIT_CARD -> "\u4fe1\u7528\u5361/\u7c3d\u5e33\u91d1\u878d\u5361"
				UserPaymentType.WALLET -> "RideApp \u9322\u5305"
				UserPaymentType.LINE_PAY -> "LINE Pay"
				UserPaymentType.APPLE_PAY -> "Apple Pay"
				UserPaymentType.PLUS_PAY -> "\u5168\u76c8+PAY"
				UserPaymentType.UNKNOWN -> "UNKNOWN"
			}
			// The event bundle carries the screen name and the payment label chosen above.
			val bundle = Bundle()
			bundle.putString("view", "car_booking")
			bundle.putString("payment_method", paymentMethod)
			tracker.analytics.logEvent("car_payment_method_select_success", bundle)
			fragment.selectedPaymentType = paymentType
		}
	}

	override fun openImagePreview(imageUrl: String) {
		// An empty URL is ignored; otherwise the preview activity is started from the thumbnail's
		// context with the URL and a title resource id.
		if (imageUrl.length == 0) {
			return
		}
		val view: View = target as PhotoThumbnailView
		val intent = Intent(view.context, ImagePreviewActivity::class.java)
		intent.putExtra("key-image-url", imageUrl)
		intent.putExtra("key-title", 2131952185)
		view.context.startActivity(intent)
	}

	override fun onPartialWorking(service: UserAppService) {
		when (type) {
			2 -> {
				val viewModel = target as AppServiceViewModel
				viewModel.navigator.close(viewModel)
			}
			else -> {
				// Any other type asks the dialog to open the affected service.
				val event = OpenService(service)
				(target as ServiceDialog).dispatch(event)
			}
		}
	}

	/**
	 * Shrinks the drawing size by the four insets and moves the canvas origin by left and top,
	 * e.g. 100x50 with left 10, right 20, top 5, bottom 5 gives 70x40 and a translation of (10,
	 * 5).
	 */
	fun inset(left: Float, top: Float, right: Float, bottom: Float) {
		val drawContext = target as DrawContext
		val canvas = drawContext.canvas()
		val newSize = SizePacker.pack(Sizes.width(drawContext.size()) - (right + left), Sizes.height(drawContext.size()) - (bottom + top))
		// The negated comparisons also reject NaN, since NaN >= 0 is false; insets wider than the
		// area, such as left plus right of 120 on width 100, give -20 and throw before the size or
		// canvas is touched.
		if (!(Sizes.width(newSize) >= 0.0f) || !(Sizes.height(newSize) >= 0.0f)) {
			throw IllegalArgumentException("Width and height must be greater than or equal to zero")
		}
		drawContext.updateSize(newSize)
		canvas.translate(left, top)
	}

	/**
	 * Writes the interface token and the TelemetryData target into a parcel and sends transaction
	 * 1 with no reply parcel.
	 */
	override fun accept(client: com.google.android.gms.common.api.c_2, source: TaskCompletionSource<Void>) {
		val proxy: E_2 = (client as TelemetryClient).remoteService() as TelemetryServiceProxy
		val parcel = Parcel.obtain()
		parcel.writeInterfaceToken(proxy.c)
		ParcelWriter.writeParcelable(parcel, target as TelemetryData)
		try {
			proxy.b.transact(1, parcel, null, 1)
		} finally {
			// The parcel is recycled even when transact throws, and the task is completed only
			// after a successful send.
			parcel.recycle()
		}
		source.setResult(null)
	}

	/**
	 * Stores the error while clearing any notice; the out-of-business-hour error type also
	 * triggers the view model's extra handling.
	 */
	fun setError(error: com.lanvoza.model.domain.Error) {
		val viewModel = target as ParkingLotViewModel
		viewModel.uiState.update { it.copy(notice = null, error = error) }
		if (error.type == "PARKING_LOT_OUT_OF_BUSINESS_HOUR") {
			viewModel.handleOutOfBusinessHour()
		}
	}

	/**
	 * A plain file with the cache directory's name is deleted first so that mkdirs can create a
	 * directory in its place.
	 */
	fun parentDir(): File {
		val provider = target as CacheDirProvider
		val file = File(provider.context.cacheDir, "lottie_network_cache")
		if (file.isFile) {
			file.delete()
		}
		if (!file.exists()) {
			file.mkdirs()
		}
		return file
	}

	/**
	 * Translating to the pivot, rotating and translating back makes the rotation turn about the
	 * packed pivot offset instead of the canvas origin.
	 */
	fun rotate(degrees: Float, pivot: Long) {
		val canvas = (target as DrawContext).canvas()
		canvas.translate(Offsets.x(pivot), Offsets.y(pivot))
		canvas.rotate(degrees)
		canvas.translate(-Offsets.x(pivot), -Offsets.y(pivot))
	}

	/**
	 * Forwards the failure message as an error result through the controller host's bridge, with
	 * no parameters.
	 */
	override fun onFailure(error: com.minevel.aiqua.sdk.inapp.e_2) {
		InAppBridge.send((target as InAppMessageController).host.bridge as InAppBridge, InAppResult.error(error.message), null)
	}

	/**
	 * Same pivot sandwich as rotate: with pivot (10, 10) and scale 2, point (10, 10) stays put
	 * while (20, 10) maps to (30, 10).
	 */
	fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
		val canvas = (target as DrawContext).canvas()
		canvas.translate(Offsets.x(pivot), Offsets.y(pivot))
		canvas.scale(scaleX, scaleY)
		canvas.translate(-Offsets.x(pivot), -Offsets.y(pivot))
	}

	fun translate(left: Float, top: Float) {
		(target as DrawContext).canvas().translate(left, top)
	}

	/**
	 * Passes the result and parameters on to the bridge unchanged.
	 */
	override fun onEvent(result: InAppResult, params: Map<*, *>?) {
		InAppBridge.send((target as InAppMessageController).host.bridge as InAppBridge, result, params)
	}

	/**
	 * Takes and clears the pending value under a lock on its holder, refreshing only when it
	 * differs from the current value: pending 4 with current 3 refreshes, while pending 3 or null
	 * does nothing.
	 */
	fun applyPendingValue() {
		val holder = target as PendingValueHolder
		val lock = holder.pendingValue
		synchronized(lock) {
			val pending = holder.pendingValue.getAndSet(null) as Int?
			if (pending != null && pending != holder.currentValue()) {
				holder.refresh()
			}
		}
	}

	/**
	 * Copies the stream in 1024-byte chunks until read returns -1 into a file with the temporary
	 * extension in the cache directory, overwriting any file with that name, then closes both
	 * streams even on failure.
	 */
	@Throws(IOException::class)
	fun writeTempCacheFile(url: String, stream: InputStream, extension: FileExtension): File {
		val fileName = filenameForUrl(url, extension, true)
		val file = File(parentDir(), fileName)
		try {
			val output: OutputStream = FileOutputStream(file)
			try {
				val buffer = ByteArray(1024)
				while (true) {
					val read = stream.read(buffer)
					if (read == -1) {
						break
					}
					output.write(buffer, 0, read)
				}
				output.flush()
			} finally {
				output.close()
			}
		} finally {
			stream.close()
		}
		return file
	}

	/**
	 * Stores the database as the target with type 14.
	 */
	constructor(workDatabase: WorkDatabase) : this(workDatabase, 14)

	/**
	 * Any rent status other than NO_RENTING or OVER_TIME yields the empty result; those two
	 * trigger a repository refresh whose result is returned.
	 */
	override fun mapRentState(value: Any?): Any? {
		val state = value as RentState
		return if (state.rentStatus != RentStatus.NO_RENTING && state.rentStatus != RentStatus.OVER_TIME) {
			EmptyResult.INSTANCE
		} else {
			(target as RentPresenter).repository.refresh()
		}
	}

	override fun write(value: Serializable) {
		val text = value as String
		// Prefixes each string with its length and a colon, so "abc" becomes "3:abc" and appended
		// entries can be split apart again; the length counts UTF-16 characters.
		val entry = text.length.toString() + ":" + text
		(target as StringBuilder).append(entry)
	}

	/**
	 * Targets the settings JSON file inside the store's root directory, with type 17.
	 */
	constructor(fileStore: CrashFileStore) : this(File(fileStore.rootDir as File, "com.crashlytics.settings.json"), 17)

	/**
	 * Type 15 replaces the null target with shared preferences from the application context; every
	 * other type keeps a null target.
	 */
	constructor(type: Int) : this(null, type) {
		when (type) {
			15 -> {
				val sharedPreferences = SdkContext.getApplicationContext()
					.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
				val tokenCachingStrategyFactory = TokenCachingStrategyFactory()
				target = sharedPreferences
			}
			else -> return
		}
	}

	companion object {
		/**
		 * Builds a cache file name from the URL with the temporary or final extension chosen by
		 * isTemp.
		 */
		@JvmStatic
		fun filenameForUrl(url: String, extension: FileExtension, isTemp: Boolean): String {
			return StringBuilder("lottie_cache_").append(url.replace(Regex("\\W+"), ""))
				.append(if (isTemp) extension.tempExtension() else extension.extension).toString()
		}
	}
}
