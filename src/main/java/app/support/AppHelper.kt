/*
 * Gathers many small, mostly unrelated implementations behind one class that implements a long
 * list of callback, factory and lookup interfaces. Its companion holds static helpers: an MD5
 * checksum, event-name validation, tab indicator geometry, an intent for the customer report
 * screen, and text deletion around a collapsed cursor that widens to cover GlyphSpan ranges. Among
 * the instance methods are a response mapper that groups order prices by payment type,
 * window-inset padding, a lazily created NotificationChannelHelper singleton and user-agent
 * injection into event parameters. Many of the remaining overrides are empty or return fixed
 * values.
 */
package app.support

import adproviders.AdProvider
import ads.AdManager
import adsupport.EventTarget
import adsupport.WebAdProvider
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Selection
import android.util.Patterns
import android.view.View
import android.widget.EditText
import androidx.camera.core.impl.N_2
import androidx.camera.core.impl.t0_2
import androidx.camera.core.impl.y_2
import androidx.camera.core.impl.z_2
import anim.Interpolation
import appevents.AppEventRecord
import app.util.BundleFactory
import cache.FileCache
import cachekeys.CacheKey
import cachewriting.CacheWriter
import cameracore.CameraEvent
import cameracore.FocusRequest
import com.bumptech.glide.b_2
import com.bumptech.glide.n_2
import com.facebook.FacebookException
import com.google.android.gms.internal.measurement.u4_2
import com.google.android.gms.internal.measurement.w4
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.tabs.TabLayout
import com.lanvoza.model.domain.OrderPriceOptions
import com.lanvoza.model.domain.WalletPaymentType
import com.lanvoza.model.entity.ListResult
import com.lanvoza.report.CustomerReportActivity
import components.DependencyContainer
import construction.InstanceConstructor
import resolution.StackTraceTrimmer
import encoding.HexEncoder
import eventproc.EventProcessor
import factories.DependencyFactory
import frames.AnimationFrame
import functions.Mapper
import futures.CompletedFutures
import gesture.GestureCallback
import glyphs.GlyphSpan
import app.core.GlideRequestManager
import inputs.BatchEditConnection
import keyframes.FrameTimeline
import logging.SdkLogger
import maps.MapFactory
import modules.ModuleVersions
import modules.VersionLookup
import network.ApiResponse
import network.PlaceholderBody
import notifications.NotificationChannelHelper
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject
import pending.PendingFuture
import requests.LifecycleSource
import requests.ManagerFactory
import requests.RequestTreeNode
import rx.RxObservable
import suppliers.ValueSupplier
import tabs.TabItemView
import textutil.Strings
import tracking.EventTracker
import validation.InputValidator
import app.history.ScooterKind
import viewcompat.ReturnView
import viewutil.Dimensions
import viewutil.InsetsListener
import viewutil.PaddingState
import java.io.File
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale

open class AppHelper : EventTracker, RequestTreeNode, InsetsListener, Mapper, InputValidator, GestureCallback,
    OnFailureListener, FileCache, DependencyFactory, z_2, VersionLookup, ManagerFactory, InstanceConstructor,
    FrameTimeline, ValueSupplier {

    companion object {

        /**
         * Digests the UTF-8 bytes of the value with MD5 and returns HexEncoder.encode of the
         * 16-byte result, or "0" if the platform has no MD5. A null value throws
         * NullPointerException at the !! before any digest is made.
         */
        @JvmStatic
        fun md5Checksum(value: String?): String {
            var checksum: String
            try {
                val digest = MessageDigest.getInstance("MD5")
                val charset = Charset.forName("UTF-8")
                val bytes = value!!.toByteArray(charset)
                digest.update(bytes, 0, bytes.size)
                checksum = HexEncoder.encode(digest.digest())
            } catch (e: NoSuchAlgorithmException) {
                checksum = "0"
            } catch (e: UnsupportedEncodingException) {
                checksum = "1"
            }
            return checksum
        }

        @JvmStatic
        fun validateEventName(name: String?) {
            // Rejects null, empty and names longer than 40 characters. A name of exactly 40
            // characters passes this length check.
            if (name == null || name.length == 0 || name.length > 40) {
                val shownName = name ?: "<None Provided>"
                throw FacebookException(
                    String.format(
                        Locale.ROOT,
                        "Identifier '%s' must be less than %d characters",
                        shownName,
                        40
                    )
                )
            }
            // Names that passed the pattern before are kept in this shared collection, so the
            // pattern check runs only for names not seen yet. Each access locks the collection
            // itself.
            val identifiers = AppEventRecord.validatedIdentifiers
            val contains = synchronized(identifiers) {
                identifiers.contains(name)
            }
            if (!contains) {
                // The pattern takes letters, digits or underscore for the first character, then
                // also spaces and hyphens. A name starting with a space or hyphen throws
                // FacebookException and is not cached.
                if (!Regex("^[0-9a-zA-Z_]+[0-9a-zA-Z _-]*$").a(name)) {
                    throw FacebookException(
                        String.format(
                            "Skipping event named '%s' due to illegal name - must be under 40 chars and alphanumeric, _, - or space, and not start with a space or hyphen.",
                            name
                        )
                    )
                }
                synchronized(identifiers) {
                    identifiers.add(name)
                }
            }
        }

        /**
         * Returns an empty rect for a null tab. If tab is not null, tabLayout must not be null, or
         * the !! throws.
         */
        @JvmStatic
        fun getTabRect(tabLayout: TabLayout?, tab: View?): RectF {
            if (tab == null) {
                return RectF()
            }
            // Builds a rect centred on the tab, with the tab content's height and a width of at
            // least 24 dp. Integer division truncates the half sizes.
            if (!tabLayout!!.D0 && tab is TabItemView) {
                val contentWidth = tab.contentWidth
                val contentHeight = tab.contentHeight
                val minWidth = Dimensions.dpToPx(tab.context, 24).toInt()
                // Example: a tab spanning x 100 to 300 and y 0 to 48, with content 40 wide and 20
                // high, at a density where 24 dp is 72 px. The width becomes 72 and the centre is
                // (200, 24), so the rect is 164, 14, 236, 34.
                val indicatorWidth = if (contentWidth < minWidth) minWidth else contentWidth
                val left = tab.left
                val horizontalCenter = (tab.right + left) / 2
                val top = tab.top
                val verticalCenter = (tab.bottom + top) / 2
                val halfWidth = indicatorWidth / 2
                val rectTop = verticalCenter - contentHeight / 2
                val rectBottom = verticalCenter + contentHeight / 2
                return RectF(
                    (horizontalCenter - halfWidth).toFloat(),
                    rectTop.toFloat(),
                    (halfWidth + horizontalCenter).toFloat(),
                    rectBottom.toFloat()
                )
            }
            // Otherwise the rect is the tab view's own bounds within its parent.
            return RectF(
                tab.left.toFloat(),
                tab.top.toFloat(),
                tab.right.toFloat(),
                tab.bottom.toFloat()
            )
        }

        /**
         * Builds an explicit intent for CustomerReportActivity that carries the rent id and
         * vehicle model as extras under fixed keys. A null activity or null values are passed
         * through unchecked.
         */
        @JvmStatic
        fun createReportIntent(activity: Activity?, rentId: String?, vehicleModel: ScooterKind?): Intent {
            val intent = Intent(activity, CustomerReportActivity::class.java)
            intent.putExtras(
                BundleFactory.create(
                    Pair("key-rent-id", rentId),
                    Pair("key-vehicle-model-id", vehicleModel)
                )
            )
            return intent
        }

        /**
         * Deletes text around the cursor only when the deletion would touch a GlyphSpan, and then
         * widens it to remove every such span whole. It returns true only if something was
         * deleted. With inCodePoints, the lengths count code points and a broken surrogate pair
         * cancels the deletion. Otherwise they count chars and are clamped to the text.
         */
        @JvmStatic
        fun deleteSpannedText(
            connection: BatchEditConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            var didDelete = false
            if (editable != null && beforeLength >= 0 && afterLength >= 0) {
                var selectionStart = Selection.getSelectionStart(editable)
                var selectionEnd = Selection.getSelectionEnd(editable)
                // Runs only for a collapsed cursor. A selection range, a missing selection or a
                // negative length returns false.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var deleteEnd: Int
                    if (inCodePoints) {
                        // Walk back over whole code points; -1 marks a broken surrogate pair.
                        var remainingBefore = Math.max(beforeLength, 0)
                        val textLength = editable.length
                        if (selectionStart >= 0 && textLength >= selectionStart && remainingBefore >= 0) {
                            var awaitingHighSurrogate = false
                            // Trace: in "ab" followed by an emoji stored at indexes 2 and 3, with
                            // the cursor at 4 and one code point before, index 3 (low surrogate)
                            // sets the flag, index 2 (high surrogate) completes the pair, and the
                            // start becomes 2.
                            while (true) {
                                if (remainingBefore == 0) {
                                    break
                                }
                                selectionStart--
                                if (selectionStart < 0) {
                                    // Running past the text start with count still left stops at
                                    // 0, unless the walk is halfway through a pair.
                                    selectionStart = if (awaitingHighSurrogate) -1 else 0
                                    break
                                }
                                val ch = editable[selectionStart]
                                if (awaitingHighSurrogate) {
                                    if (!Character.isHighSurrogate(ch)) {
                                        selectionStart = -1
                                        break
                                    }
                                    remainingBefore--
                                    awaitingHighSurrogate = false
                                } else if (!Character.isSurrogate(ch)) {
                                    remainingBefore--
                                } else if (Character.isHighSurrogate(ch)) {
                                    selectionStart = -1
                                    break
                                } else {
                                    awaitingHighSurrogate = true
                                }
                            }
                        } else {
                            selectionStart = -1
                        }
                        // Walk forward over whole code points; -1 marks a broken surrogate pair.
                        var remainingAfter = Math.max(afterLength, 0)
                        // Until the loop finishes, deleteEnd holds the text length as the bound
                        // for the walk, and afterwards it holds the end of the deletion.
                        deleteEnd = editable.length
                        if (selectionEnd >= 0 && deleteEnd >= selectionEnd && remainingAfter >= 0) {
                            var awaitingLowSurrogate = false
                            while (true) {
                                if (remainingAfter == 0) {
                                    deleteEnd = selectionEnd
                                    break
                                }
                                // Reaching the end of the text with count still left keeps the
                                // text length as the end, unless a low surrogate is still pending.
                                if (selectionEnd >= deleteEnd) {
                                    if (awaitingLowSurrogate) {
                                        deleteEnd = -1
                                    }
                                    break
                                }
                                val ch = editable[selectionEnd]
                                if (awaitingLowSurrogate) {
                                    if (!Character.isLowSurrogate(ch)) {
                                        deleteEnd = -1
                                        break
                                    }
                                    remainingAfter--
                                    selectionEnd++
                                    awaitingLowSurrogate = false
                                } else if (!Character.isSurrogate(ch)) {
                                    remainingAfter--
                                    selectionEnd++
                                } else if (Character.isLowSurrogate(ch)) {
                                    deleteEnd = -1
                                    break
                                } else {
                                    selectionEnd++
                                    awaitingLowSurrogate = true
                                }
                            }
                        } else {
                            deleteEnd = -1
                        }
                        // A broken pair on either side returns false and leaves the text
                        // unchanged.
                        if (selectionStart == -1 || deleteEnd == -1) {
                            return didDelete
                        }
                    } else {
                        // In char mode, a cursor at 4 with beforeLength 1 starts at 3 even if that
                        // splits a surrogate pair. The clamps keep the range inside 0 and the text
                        // length.
                        selectionStart = Math.max(selectionStart - beforeLength, 0)
                        deleteEnd = Math.min(selectionEnd + afterLength, editable.length)
                    }
                    // Any GlyphSpan overlapping the range widens the range to cover that span
                    // fully. If no span overlaps, nothing is deleted here.
                    val spans = editable.getSpans(selectionStart, deleteEnd, GlyphSpan::class.java)
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            selectionStart = Math.min(spanStart, selectionStart)
                            deleteEnd = Math.max(spanEnd, deleteEnd)
                        }
                        // The clamp protects against span bounds that lie outside the text.
                        val from = Math.max(selectionStart, 0)
                        val to = Math.min(deleteEnd, editable.length)
                        // The delete runs inside a batch edit on the connection. connection is
                        // dereferenced only here, so a null connection throws only when a deletion
                        // happens.
                        connection!!.beginBatchEdit()
                        editable.delete(from, to)
                        connection.endBatchEdit()
                        didDelete = true
                    }
                }
            }
            return didDelete
        }
    }

    /**
     * Moves the indicator horizontally between the rects of two tabs by passing each edge pair and
     * the fraction to Interpolation.lerp. The drawable keeps its current top and bottom.
     */
    open fun adjustIndicatorBounds(
        tabLayout: TabLayout?,
        startTab: View?,
        endTab: View?,
        fraction: Float,
        tabIndicator: Drawable
    ) {
        val startRect = getTabRect(tabLayout, startTab)
        val endRect = getTabRect(tabLayout, endTab)
        tabIndicator.setBounds(
            Interpolation.lerp(startRect.left.toInt(), fraction, endRect.left.toInt()),
            tabIndicator.bounds.top,
            Interpolation.lerp(startRect.right.toInt(), fraction, endRect.right.toInt()),
            tabIndicator.bounds.bottom
        )
    }

    override fun B(request: FocusRequest?): PendingFuture<*> {
        return CompletedFutures.of(StackTraceTrimmer(2))
    }

    override fun B0() {
    }

    override fun M(config: N_2?) {
    }

    override fun R(): Rect {
        return Rect()
    }

    override fun U(mode: Int) {
    }

    /**
     * Returns a new, empty list on every call.
     */
    override fun construct(): Any {
        return ArrayList<Any?>()
    }

    /**
     * The four tracking overrides ignore their value and only call AdManager.refresh.
     */
    override fun trackEvent(value: String?) {
        AdManager.refresh()
    }

    /**
     * Maps a Retrofit-style response of order price options into an observable of a new response.
     * On success its body is a map from payment type to prices, and the new response uses a
     * synthetic 200 raw response. A failed response with an error body becomes an error response.
     * A missing body on either path becomes an error observable.
     */
    override fun apply(o: Any?): Any {
        val response = o as ApiResponse<*>
        val result: Any
        if (response.raw.isSuccessful) {
            val body = response.body as ListResult<*>?
            if (body != null) {
                // Keeps the order of the list. Options without a payment type are skipped, and a
                // repeated payment type keeps the prices of its last occurrence.
                val pricesByPaymentType: MutableMap<WalletPaymentType, Any?> = LinkedHashMap()
                for (options in body.data as List<OrderPriceOptions>) {
                    val paymentType = options.paymentType
                    if (paymentType != null) {
                        pricesByPaymentType[paymentType] = options.prices
                    }
                }
                // The raw response is made up, with code 200, HTTP/1.1 and a placeholder localhost
                // request, because the original raw response is not reused.
                result = RxObservable.just(
                    ApiResponse.success(
                        MapFactory.snapshot(pricesByPaymentType),
                        Response.Builder().code(200).message("OK").protocol(Protocol.HTTP_1_1)
                            .request(Request.Builder().url("http://localhost/").build()).build()
                    )
                )
            } else {
                result = RxObservable.error(Throwable("Body is null"))
            }
        } else {
            val errorBody = response.errorBody
            if (errorBody != null) {
                val code = response.raw.code
                // Throws instead of emitting an error, so a failed response with a code under 400
                // escapes from apply itself.
                if (code < 400) {
                    throw IllegalArgumentException(Strings.withPrefix(code, "code < 400: "))
                }
                // Only the error body's content type and length go into the placeholder body. The
                // error body itself is passed separately.
                result = RxObservable.just(
                    ApiResponse.error(
                        errorBody,
                        Response.Builder()
                            .body(PlaceholderBody(errorBody.contentType(), errorBody.contentLength()))
                            .code(code)
                            .message("Response.error()")
                            .protocol(Protocol.HTTP_1_1)
                            .request(Request.Builder().url("http://localhost/").build())
                            .build()
                    )
                )
            } else {
                result = RxObservable.error(Throwable("Body is null"))
            }
        }
        return result
    }

    override fun trackError(value: String?) {
        AdManager.refresh()
    }

    /**
     * As a timeline, it spans progress 0 to 1, reports nothing cached, and throws on any request
     * for a change check or the current frame.
     */
    override fun isChangedAt(progress: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun c0(builder: t0_2?) {
    }

    override fun trackAction(value: String?) {
        AdManager.refresh()
    }

    override fun d0(requests: ArrayList<*>?, captureMode: Int, flashType: Int): PendingFuture<*> {
        return CompletedFutures.of(Collections.emptyList<Any>())
    }

    override fun currentFrame(): AnimationFrame {
        throw IllegalStateException("not implemented")
    }

    override fun isCachedAt(progress: Float): Boolean {
        return false
    }

    /**
     * As a file cache, it stores nothing: put discards its entry and get always returns null.
     */
    override fun put(key: CacheKey?, writer: CacheWriter?) {
    }

    override fun getRemoteVersion(context: Context?, moduleId: String?, flag: Boolean): Int {
        return ModuleVersions.getRemoteVersion(context, moduleId, flag)
    }

    override fun build(
        glide: b_2?,
        lifecycle: LifecycleSource?,
        treeNode: RequestTreeNode?,
        context: Context?
    ): n_2 {
        return GlideRequestManager(glide, lifecycle, treeNode, context)
    }

    override fun isEmpty(): Boolean {
        return true
    }

    /**
     * Uses Android's e-mail pattern against the whole field text, so surrounding spaces make it
     * fail.
     */
    override fun isValid(text: EditText): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(text.text.toString()).matches()
    }

    override fun getErrorMessageRes(): Int {
        return 2131952075
    }

    override fun k0(width: Int, height: Int): PendingFuture<*> {
        return CompletedFutures.of(y_2())
    }

    override fun get(key: CacheKey?): File? {
        return null
    }

    override fun l0(): N_2? {
        return null
    }

    override fun getEndProgress(): Float {
        return 1.0f
    }

    override fun getStartProgress(): Float {
        return 0.0f
    }

    override fun getLocalVersion(context: Context?, moduleId: String?): Int {
        return ModuleVersions.getLocalVersion(context, moduleId)
    }

    override fun onFailure(e: Exception) {
    }

    override fun trackRentId(value: String?) {
        AdManager.refresh()
    }

    override fun create(container: DependencyContainer): Any {
        return BaseFragment(container.get(ContentSource::class.java))
    }

    /**
     * Adds the bottom, left and right system insets to the padding state it receives and applies
     * the result as relative padding. The passed object is changed in place, so calling twice with
     * the same object adds the insets twice. The insets are returned unconsumed.
     */
    override fun onApplyWindowInsets(view: View, insets: ReturnView, padding: PaddingState): ReturnView {
        val bottom = padding.bottom
        padding.bottom = insets.bottomInset() + bottom
        // 1 is View.LAYOUT_DIRECTION_RTL. In RTL, the right inset goes to the start padding, so a
        // right inset of 30 adds 30 to start.
        val isRtl = view.layoutDirection == 1
        val leftInset = insets.leftInset()
        val rightInset = insets.rightInset()
        padding.start += if (isRtl) rightInset else leftInset
        padding.end += if (isRtl) leftInset else rightInset
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom)
        return insets
    }

    open fun getHelper(context: Context): NotificationChannelHelper {
        // The check is double-checked under a lock on the NotificationChannelHelper class, so it
        // excludes calls on every AppHelper. The first context passed is kept, and later ones are
        // ignored.
        var instance = NotificationChannelHelper.instance
        if (instance == null) {
            synchronized(NotificationChannelHelper::class.java) {
                instance = NotificationChannelHelper.instance
                if (instance == null) {
                    instance = NotificationChannelHelper(context)
                    NotificationChannelHelper.instance = instance
                }
            }
        }
        return instance!!
    }

    /**
     * Synchronized on this instance. For each live target, it overwrites params' existing
     * user_agent with the web ad provider's agent. The write does not depend on which target is
     * current, so params changes only if at least one live target remains.
     */
    @Synchronized
    open fun applyUserAgent(params: JSONObject?) {
        val iterator = EventProcessor.targets.iterator()
        while (iterator.hasNext()) {
            val target = (iterator.next() as WeakReference<*>).get() as EventTarget?
            if (target == null) {
                // Targets that have been garbage-collected are pruned from the shared list while
                // iterating.
                iterator.remove()
                continue
            }
            try {
                // Sets the value only when params already has the key, the provider is a
                // WebAdProvider and it returns a non-null agent.
                if (params != null && params.has("user_agent")) {
                    val provider: AdProvider? = AdManager.getSettings().adProvider
                    val webProvider = if (provider is WebAdProvider) provider else null
                    if (webProvider != null) {
                        val userAgent = webProvider.getUserAgent()
                        if (userAgent != null) {
                            params.put("user_agent", userAgent)
                        }
                    }
                }
            } catch (e: Throwable) {
                // A failure for one target is logged with the target and params, and the loop
                // continues.
                SdkLogger.error(e, "process event parameters failed: %s", target, params)
            }
        }
    }

    override fun x(event: CameraEvent?) {
    }

    override fun supply(): Any {
        u4_2.b.get()
        return w4.c.a() as Boolean
    }
}
