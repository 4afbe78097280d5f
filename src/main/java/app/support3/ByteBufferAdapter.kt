/*
 * Holds one object in source and casts it inside each method to the type that method needs, so a
 * call succeeds only on an adapter built around a matching object, and otherwise the cast throws.
 * A ByteBuffer source serves the byte readers, which share and advance that buffer's position. A
 * CharacteristicsCompat source serves the zoom and crop queries, and the other constructors wrap a
 * camera capture session or a device quirk.
 */
package app.support3

import accessibility.ViewCommand
import android.app.Application
import android.app.Service
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.os.Handler
import android.view.View
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.viewpager2.widget.ViewPager2
import annotations.AnnotationSet
import camera.ZoomHandler
import cameracompat.CharacteristicsCompat
import cameracompat.SessionCompatApi28
import cameraconfig.RequestOptionsBuilder
import campaigns.CampaignController
import capture.SessionCompatBase
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.google.firebase.messaging.t_2
import core.CampaignDisplayedTask
import descriptors.ClassDecl
import descriptors.DeclModality
import descriptors.DeclVisibility
import descriptors.DescriptorCopyBuilder
import descriptors.FunctionDecl
import descriptors.MemberKind
import errortypes.ErrorFunction
import executors.HandlerExecutor
import imaging.ByteReader
import logging.AppLog
import app.lifecycle.MainHandler
import models.Campaign
import names.DeclName
import quirks.QuirkRegistry
import receivers.ReceiverParameter
import types.TypeModel
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Wraps a single object and adapts it to several interfaces.
 */
class ByteBufferAdapter(val source: Any?) : ZoomHandler, ByteReader, DescriptorCopyBuilder, ViewCommand {

	/**
	 * An argument of 8 looks up ExtraCroppingQuirk and any other value looks up
	 * SmallDisplaySizeQuirk; both results are cast to nullable types, so source may be null.
	 */
	constructor(i: Int) : this(createQuirk(i))

	/**
	 * From API 28 on, the handler goes unused and the session wrapper gets null instead; below
	 * that, the wrapper receives the handler as a HandlerExecutor.
	 */
	constructor(session: CameraCaptureSession, handler: Handler) : this(
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
		{
			SessionCompatApi28(session, null)
		}
		else
		{
			SessionCompatBase(session, HandlerExecutor(handler))
		}
	)

	constructor(buffer: ByteBuffer) : this(buffer as Any) {
		// order() changes the caller's buffer itself, so the buffer stays big-endian for
		// everything else that holds it.
		buffer.order(ByteOrder.BIG_ENDIAN)
	}

	/**
	 * Every DescriptorCopyBuilder setter here ignores its argument and returns this, so any chain
	 * of calls ends in build() handing back source cast to ErrorFunction.
	 */
	override fun signatureChanged(): DescriptorCopyBuilder = this

	fun onCampaignDisplayed(l: Long?, i: Int)
	{
		val longValue: Long = l!!
		val logger = AppLog.logger
		val controller = source as CampaignController
		logger.debug("onCampaignDisplayed: %d, visible: %s", l, controller.visible)
		if (controller.visible)
		{
			// Example: with activeCampaignId 42, an event for 7 only logs both ids, and an event
			// for 42 goes on to check the active campaign. With no active id, the event is dropped
			// silently.
			val activeId = controller.activeCampaignId as Long?
			if (activeId == null || activeId != longValue)
			{
				val currentId = controller.activeCampaignId as Long?
				if (currentId != null)
				{
					logger.debug("handle campaign displayed event but not unhandled active campaign: %d, %d", l, currentId)
				}
			}
			else
			{
				val campaign = controller.activeCampaign as Campaign?
				if (campaign != null && campaign.id == longValue)
				{
					// The task is posted to the main handler rather than run here, and
					// activeCampaignId is then cleared, so a repeated event for the same id does
					// nothing.
					val task = CampaignDisplayedTask(controller.application as Application, longValue, i)
					MainHandler.handler.post(task)
					controller.recordDisplayed(campaign)
					controller.activeCampaignId = null
				}
				else
				{
					logger.debug("handle campaign displayed event but not active campaign: %d, %s", l, campaign?.id)
				}
			}
		}
	}

	fun serviceLogger(): RuntimeLogger {
		val logger = ServiceRuntime.obtain(source as Service, null, null).logger
		ServiceRuntime.checkInitialized(logger)
		return logger
	}

	override fun build(): FunctionDecl = source as ErrorFunction

	override fun setReceiver(receiver: ReceiverParameter?): DescriptorCopyBuilder = this

	override fun onCaptureResult(result: TotalCaptureResult?) {}

	override fun setValueParameters(parameters: List<*>): DescriptorCopyBuilder = this

	override fun setVisibility(visibility: DeclVisibility): DescriptorCopyBuilder = this

	override fun perform(view: View?): Boolean {
		// The target is one page before the page of the view passed in, but it is applied,
		// smoothly, to the pager reached through source. Nothing moves when that pager has user
		// input disabled, yet true is returned either way.
		val item = (view as ViewPager2).currentItem - 1
		val pager = (source as t_2).e as ViewPager2
		if (pager.isUserInputEnabled)
		{
			pager.setCurrentItemInternal(item, true)
		}
		return true
	}

	override fun maxZoom(): Float {
		// A missing value and anything under 1.0 both give 1.0, which matches minZoom: 0.5 gives
		// 1.0, and 4.0 gives 4.0.
		val maxDigitalZoom = (source as CharacteristicsCompat)
			.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) as Float?
			?: return 1.0F
		if (maxDigitalZoom < 1.0F) return 1.0F
		return maxDigitalZoom
	}

	override fun setOwner(owner: ClassDecl): DescriptorCopyBuilder = this

	override fun keepSource(): DescriptorCopyBuilder = this

	@Throws(EndOfFileException::class)
	override fun readUInt16(): Int {
		// The left read runs first and becomes the high byte: 0x12 then 0x34 give 0x1234, which is
		// 4660.
		return (readUInt8().toInt() shl 8) or readUInt8().toInt()
	}

	override fun setKind(kind: MemberKind): DescriptorCopyBuilder = this

	override fun minZoom(): Float = 1.0F

	override fun putUserData(): DescriptorCopyBuilder = this

	override fun dropOriginal(): DescriptorCopyBuilder = this

	override fun addRequestOption(builder: RequestOptionsBuilder?) {}

	override fun hideOnClash(): DescriptorCopyBuilder = this

	@Throws(EndOfFileException::class)
	override fun readUInt8(): Short {
		val buffer = source as ByteBuffer
		if (buffer.remaining() < 1)
		{
			throw EndOfFileException()
		}
		// Masking with 0xff maps the signed byte into 0..255, so 0xFF reads as 255, not -1.
		return (buffer.get().toInt() and 0xff).toShort()
	}

	override fun setReturnType(type: TypeModel): DescriptorCopyBuilder = this

	override fun cropSensorRegion(): Rect = (source as CharacteristicsCompat)
		.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) as Rect

	override fun skip(l: Long): Long {
		val buffer = source as ByteBuffer
		// Skipping is clamped to what remains: with 10 bytes left, a request for 25 advances by 10
		// and returns 10.
		val count = minOf(buffer.remaining().toLong(), l).toInt()
		(buffer as Buffer).position(buffer.position() + count)
		return count.toLong()
	}

	override fun setAdditionalAnnotations(additionalAnnotations: AnnotationSet): DescriptorCopyBuilder = this

	override fun hideFromResolution(): DescriptorCopyBuilder = this

	override fun setName(name: DeclName): DescriptorCopyBuilder = this

	override fun read(i: Int, bs: ByteArray?): Int {
		val buffer = source as ByteBuffer
		// Bytes always land from index 0 of bs. The result is -1 whenever count is 0, which
		// includes a request for 0 while bytes still remain.
		val count = minOf(i, buffer.remaining())
		if (count == 0) return -1
		buffer.get(bs, 0, count)
		return count
	}

	override fun setTypeParameters(parameters: List<*>): DescriptorCopyBuilder = this

	override fun setModality(modality: DeclModality): DescriptorCopyBuilder = this

	override fun resetZoom() {}

	companion object {

		private fun createQuirk(i: Int): Any? = when (i)
		{
			8    -> QuirkRegistry.deviceQuirks.find(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
			else -> QuirkRegistry.deviceQuirks.find(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
		}

	}

}
