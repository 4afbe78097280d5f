/*
 * Applies VectorTextSettings to a VectorTextView and offers main-thread checks and dispatch. One
 * icon width and height are resolved first and shared by all four drawables. Each drawable is
 * loaded, rasterized and tinted the same way before being placed, with start and end swapped for
 * right-to-left layout. Padding and content description are set last.
 */
package app.util

import android.os.Handler
import android.os.Looper
import com.skydoves.balloon.vectortext.VectorTextView
import vector.VectorTextSettings

fun VectorTextView.applyVectorTextViewParams(vectorTextViewParams: VectorTextSettings) {
    // Each dimension takes the first non-null of an explicit pixel value, its own dimension
    // resource, then the shared size resource. For example, with iconHeight and iconHeightRes null
    // but iconSizeRes set, the height is that resource's pixel size; with all three null it stays
    // null.
    val drawableHeight = vectorTextViewParams.iconHeight
        ?: vectorTextViewParams.iconHeightRes?.let { context.resources.getDimensionPixelSize(it) }
        ?: vectorTextViewParams.iconSizeRes?.let { context.resources.getDimensionPixelSize(it) }
    val drawableWidth = vectorTextViewParams.iconWidth
        ?: vectorTextViewParams.iconWidthRes?.let { context.resources.getDimensionPixelSize(it) }
        ?: vectorTextViewParams.iconSizeRes?.let { context.resources.getDimensionPixelSize(it) }

    // A drawable object takes precedence over a drawable resource. Rasterizing resizes only when
    // both dimensions resolved, otherwise the loaded drawable is used as is, and a null tint color
    // leaves it untinted.
    val intrinsicStartDrawable = vectorTextViewParams.startDrawable
        ?: vectorTextViewParams.startDrawableRes?.let { context.compatDrawable(it) }
    val rasterizedStartDrawable =
        intrinsicStartDrawable?.rasterize(context, drawableWidth, drawableHeight)
    rasterizedStartDrawable?.tintDrawable(vectorTextViewParams.tintColor)

    val intrinsicEndDrawable = vectorTextViewParams.endDrawable
        ?: vectorTextViewParams.endDrawableRes?.let { context.compatDrawable(it) }
    val rasterizedEndDrawable =
        intrinsicEndDrawable?.rasterize(context, drawableWidth, drawableHeight)
    rasterizedEndDrawable?.tintDrawable(vectorTextViewParams.tintColor)

    val intrinsicBottomDrawable = vectorTextViewParams.bottomDrawable
        ?: vectorTextViewParams.bottomDrawableRes?.let { context.compatDrawable(it) }
    val rasterizedBottomDrawable =
        intrinsicBottomDrawable?.rasterize(context, drawableWidth, drawableHeight)
    rasterizedBottomDrawable?.tintDrawable(vectorTextViewParams.tintColor)

    val intrinsicTopDrawable = vectorTextViewParams.topDrawable
        ?: vectorTextViewParams.topDrawableRes?.let { context.compatDrawable(it) }

    val rasterizedTopDrawable =
        intrinsicTopDrawable?.rasterize(context, drawableWidth, drawableHeight)
    rasterizedTopDrawable?.tintDrawable(vectorTextViewParams.tintColor)

    // setCompoundDrawablesWithIntrinsicBounds takes left, top, right, bottom, so in RTL the end
    // drawable goes on the left and the start drawable on the right.
    if (vectorTextViewParams.isRtlLayout) {
        this.setCompoundDrawablesWithIntrinsicBounds(
            rasterizedEndDrawable,
            rasterizedTopDrawable,
            rasterizedStartDrawable,
            rasterizedBottomDrawable,
        )
    } else {
        this.setCompoundDrawablesWithIntrinsicBounds(
            rasterizedStartDrawable,
            rasterizedTopDrawable,
            rasterizedEndDrawable,
            rasterizedBottomDrawable,
        )
    }

    // 添加 DrawablePadding
    vectorTextViewParams.compoundPadding?.let {
        // An explicit pixel padding wins. The resource is read only when that is null, and with
        // neither set the existing padding is kept.
        this.compoundDrawablePadding = it
    } ?: run {
        vectorTextViewParams.compoundPaddingRes?.let {
            this.compoundDrawablePadding = context.resources.getDimensionPixelSize(it)
        }
    }

    // 添加 ContentDescription
    this.contentDescription = vectorTextViewParams.contentDescription
}

fun assertMainThread() {
    // The message and the isMainThread() result are passed to StateAssertions.checkTrue.
    StateAssertions.checkTrue("Not in application's main thread", isMainThread())
}

fun isMainThread(): Boolean {
    // This compares thread objects, so it is true only on the thread that owns the main Looper.
    return Looper.getMainLooper().thread == Thread.currentThread()
}

// 已在主线程则直接执行，否则投递到主线程
fun runOnMainThread(runnable: Runnable) {
    if (isMainThread()) {
        runnable.run()
        return
    }
    // A new main-looper Handler is made on each call. The boolean from post, false when the
    // message could not be queued, is passed to StateAssertions.checkTrue.
    StateAssertions.checkTrue("Unable to post to main thread", Handler(Looper.getMainLooper()).post(runnable))
}
