/*
 * Builds map marker bitmaps and their cache keys. Parking-lot icons are chosen by closed, abnormal
 * and gateless state, and scooter pin keys encode color, battery, tags and base icon.
 * composePinBitmap tints a pin shape and layers it onto a base through overlayBitmap.
 * overlayBitmap scales one bitmap to fit and centers it on a copy of another. drawTextOnBitmap
 * stamps centered text onto a copy of an icon. Two mappers turn descriptor kind and visibility
 * into member enums, with defaults for null.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.util.TypedValue
import compat.ColorResolver
import declarations.DescriptorKind
import declarations.DescriptorVisibility
import descriptors.MemberKind
import descriptors.Visibilities
import descriptors.Visibility
import scooter.map.BatteryPinInfo
import scooter.map.PinImageInfo

fun decodeMarkerIcon(context: Context, openType: String, isClosed: Boolean, isAbnormal: Boolean): Bitmap {
    // Closed takes precedence over abnormal, and abnormal over gateless; any other openType gets
    // the default icon.
    val resId = if (isClosed) 2131231792
        else if (isAbnormal) 2131231794
        else if (openType == "gateless") 2131231795
        else 2131231793
    return BitmapFactory.decodeResource(context.resources, resId)
}

fun getMarkerIconKey(isClosed: Boolean, isAbnormal: Boolean, openType: String): String {
    // Same precedence as decodeMarkerIcon, so a key always names the icon chosen for the same
    // flags.
    val key = if (isClosed) "SMALL_ICON_PARKING_LOTSMALL_ICON_PARKING_LOT_IS_CLOSED"
        else if (isAbnormal) "SMALL_ICON_PARKING_LOTSMALL_ICON_PARKING_LOT_IS_ABNORMAL"
        else if (openType == "gateless") "SMALL_ICON_PARKING_LOTSMALL_ICON_PARKING_LOT_GATELESS"
        else "SMALL_ICON_PARKING_LOT"
    return ResourceKeys.iconKey(key)
}

fun buildPinIconKey(
    scooterDelegate: BatteryPinInfo,
    pinInfo: PinImageInfo?,
    redEnvelopeTagFromServer: String?
): String {
    if (scooterDelegate.isLowPowerGroup) {
        // Low-power-group pins share one key whatever their color, battery or tags.
        return ResourceKeys.iconKey("SMALL_ICON_COLOR_LOW_POWER_GROUP")
    }
    val colorString = if (pinInfo != null) pinInfo.pinColorHexString else "DEFAULT_COLOR"
    // When pinTagIcon is -1 the tag segment of the key is empty.
    val redEnvelopeTag = if (scooterDelegate.pinTagIcon != -1) scooterDelegate.redEnvelopeTag else ""
    val smallIcon = if (pinInfo != null && pinInfo.customSmallBaseDrawable != null)
        pinInfo.customSmallBaseDrawable.toString()
        else "DEFAULT_ICON"
    // A fixed "100" lets pins that hide the battery indicator share a key regardless of charge.
    val batteryLevel = if (pinInfo?.ignoreBatteryLevelIndicator() == true) "100" else scooterDelegate.batteryPercentageString
    // Example: color "FF0000", battery "80", no tags and the default icon give
    // "SMALL_ICON_COLOR_FF0000_BAT_80_ADDITION__WITH_TEXT__DEFAULT_ICON" before iconKey.
    return ResourceKeys.iconKey(
        "SMALL_ICON_COLOR_" + colorString
            + "_BAT_" + batteryLevel + "_ADDITION_" + redEnvelopeTag
            + "_WITH_TEXT_" + (redEnvelopeTagFromServer ?: "") + '_' + smallIcon
    )
}

fun composePinBitmap(
    pinInfo: PinImageInfo?,
    baseBitmap: Bitmap,
    pinShapeBitmap: Bitmap,
    indicatorBitmap: Bitmap
): Bitmap {
    var pinBitmap: Bitmap
    if (pinInfo != null) {
        // SRC_IN keeps the shape's alpha and replaces its colors with pinColorInt, so only the
        // outline takes the pin color.
        val mutableLeft = pinShapeBitmap.copy(pinShapeBitmap.config, true)
        val paint = Paint().apply {
            colorFilter = PorterDuffColorFilter(pinInfo.pinColorInt, PorterDuff.Mode.SRC_IN)
        }
        pinBitmap = Bitmap.createBitmap(mutableLeft.width, mutableLeft.height, Bitmap.Config.ARGB_8888)
        Canvas(pinBitmap).drawBitmap(mutableLeft, 0f, 0f, paint)
        // Only the temporary copy is recycled; the caller's pinShapeBitmap stays usable.
        mutableLeft.recycle()
        if (!pinInfo.ignoreBatteryLevelIndicator()) {
            pinBitmap = overlayBitmap(pinBitmap, indicatorBitmap)
        }
    } else {
        // Without pinInfo the shape keeps its own colors and the indicator is always added.
        pinBitmap = overlayBitmap(pinShapeBitmap, indicatorBitmap)
    }
    // The finished pin is scaled to fit and centered over baseBitmap.
    return overlayBitmap(baseBitmap, pinBitmap)
}

fun drawTextOnBitmap(context: Context, baseIcon: Bitmap, text: String): Bitmap {
    // Drawing into a new bitmap leaves baseIcon unchanged.
    val mutableBitmap = Bitmap.createBitmap(baseIcon.width, baseIcon.height, Bitmap.Config.ARGB_8888)
    val tempRect = Rect()
    val canvas = Canvas(mutableBitmap)
    canvas.drawBitmap(baseIcon, 0f, 0f, null)
    // The clip bounds are the full bitmap size here; tempRect is reused afterward for the text
    // bounds.
    canvas.getClipBounds(tempRect)
    val height = tempRect.height()
    val width = tempRect.width()
    val paint = Paint()
    paint.color = ColorResolver.getColor(context, 2131099693)
    // Unit 2 is TypedValue.COMPLEX_UNIT_SP, giving 24sp scaled by the display metrics.
    paint.textSize = TypedValue.applyDimension(2, 24f, context.resources.displayMetrics)
    paint.isAntiAlias = true
    paint.getTextBounds(text, 0, text.length, tempRect)
    paint.setShadowLayer(8f, 1f, 1f, ColorResolver.getColor(context, 2131099693))
    // x centers the measured text width and offsets the left bearing, e.g. width 100, text width
    // 40, left 2 gives 28; y centers on the text bounds, then lifts by 2dp (unit 1 is dip).
    canvas.drawText(
        text,
        width / 2.0f - tempRect.width() / 2.0f - tempRect.left,
        height / 2.0f + tempRect.height() / 2.0f - tempRect.bottom - TypedValue.applyDimension(1, 2f, context.resources.displayMetrics),
        paint
    )
    return mutableBitmap
}

// Draws dstBitmap scaled to fit and centered on top of a copy of srcBitmap.
fun overlayBitmap(srcBitmap: Bitmap?, dstBitmap: Bitmap): Bitmap {
    // srcBitmap must be non-null or !! throws; both inputs are copied so they are never recycled
    // here.
    val overbitmap = srcBitmap!!.copy(srcBitmap.config, true)
    val bitmapToOverlay = dstBitmap.copy(dstBitmap.config, true)
    val mergedBitmap = Bitmap.createBitmap(overbitmap.width, overbitmap.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(mergedBitmap)
    val matrix = Matrix()
    canvas.drawBitmap(overbitmap, matrix, null)
    val srcWidth = mergedBitmap.width
    val srcHeight = mergedBitmap.height
    val overlayWidth = bitmapToOverlay.width
    val overlayHeight = bitmapToOverlay.height
    val scaledWidth: Int
    val scaledHeight: Int
    // The axis with the larger overlay-to-target ratio is fitted to full size and the other
    // follows the aspect, e.g. target 100x100 and overlay 50x20 give 0.5 >= 0.2, so 100x40.
    if (overlayWidth.toFloat() / srcWidth >= overlayHeight.toFloat() / srcHeight) {
        scaledWidth = srcWidth
        scaledHeight = (srcWidth / overlayWidth.toFloat() * overlayHeight).toInt()
    } else {
        scaledHeight = srcHeight
        scaledWidth = (srcHeight / bitmapToOverlay.height.toFloat() * overlayWidth).toInt()
    }
    val scaledBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
    val scaleX = scaledWidth / bitmapToOverlay.width.toFloat()
    val scaleY = scaledHeight / bitmapToOverlay.height.toFloat()
    val scalePivotX = scaledWidth / 2f
    val scalePivotY = scaledHeight / 2f
    val matrix2 = Matrix()
    matrix2.setScale(scaleX, scaleY, scalePivotX, scalePivotY)
    val canvas2 = Canvas(scaledBitmap)
    canvas2.setMatrix(matrix2)
    // Placing the overlay's center at the pivot and scaling about it makes it fill scaledBitmap;
    // Paint(2) sets FILTER_BITMAP_FLAG for smoother scaling.
    val left = scalePivotX - (bitmapToOverlay.width / 2).toFloat()
    val top = scalePivotY - (bitmapToOverlay.height / 2).toFloat()
    canvas2.drawBitmap(bitmapToOverlay, left, top, Paint(2))
    // Centers the scaled overlay, e.g. 100x100 over 100x40 gives offsets 0 and 30.
    val centeredX = (mergedBitmap.width - scaledBitmap.width) * 0.5f
    val centeredY = (mergedBitmap.height - scaledBitmap.height) * 0.5f
    canvas.drawBitmap(scaledBitmap, centeredX, centeredY, null)
    // Only intermediates are recycled; mergedBitmap is returned live.
    overbitmap.recycle()
    bitmapToOverlay.recycle()
    scaledBitmap.recycle()
    return mergedBitmap
}

/**
 * Null or unlisted kinds fall back to DECLARATION.
 */
fun mapDescriptorKind(descriptorKind: DescriptorKind?): MemberKind = when (descriptorKind) {
    DescriptorKind.DECLARATION -> MemberKind.DECLARATION
    DescriptorKind.FAKE_OVERRIDE -> MemberKind.FAKE_OVERRIDE
    DescriptorKind.DELEGATION -> MemberKind.DELEGATION
    DescriptorKind.SYNTHESIZED -> MemberKind.SYNTHESIZED
    else -> MemberKind.DECLARATION
}

/**
 * Null or unlisted visibilities fall back to PUBLIC.
 */
fun mapDescriptorVisibility(descriptorVisibility: DescriptorVisibility?): Visibility = when (descriptorVisibility) {
    DescriptorVisibility.INTERNAL -> Visibilities.INTERNAL
    DescriptorVisibility.PUBLIC -> Visibilities.PUBLIC
    DescriptorVisibility.PRIVATE -> Visibilities.PRIVATE
    DescriptorVisibility.PRIVATE_TO_THIS -> Visibilities.PRIVATE_TO_THIS
    DescriptorVisibility.PROTECTED -> Visibilities.PROTECTED
    DescriptorVisibility.LOCAL -> Visibilities.LOCAL
    else -> Visibilities.PUBLIC
}
