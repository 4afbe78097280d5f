/*
 * Bundles many unrelated roles into one class: an integer kind plus three untyped slots, where
 * each constructor fills the slots for one role and each method casts them to the types that role
 * expects. The roles include building and caching map marker bitmaps, calling ScooterApi and
 * wrapping the outcome with ResultMapper, payment and receipt callbacks, dialog button handlers, a
 * measurement-upload completion callback, pooled-object acquire and release, paging load states,
 * per-thread values and pointer-event dispatch. A method only works on an instance built by the
 * constructor that fills the slots with the types it casts; otherwise the cast throws
 * ClassCastException. For markers, the MapConfigurator constructor sets up the icon cache and
 * bridge, addMarker calls createIcon and hands the options to MapBridge, and selectMarker and
 * deselectMarker redraw the same item's icon.
 */
package app.mapdelegate

import analytics.DialogAction
import android.content.Context
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.RemoteException
import android.util.Log
import android.util.Pair
import android.view.Choreographer
import androidx.camera.core.impl.C_2
import androidx.lifecycle.G_2
import api.ScooterApi
import com.google.android.gms.internal.measurement.F4_2
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId
import com.lanvoza.model.domain.MqttAuthResult
import com.lanvoza.model.domain.Rent
import com.lanvoza.model.domain.ReturnScooterCheck
import com.lanvoza.model.domain.Scooter
import com.lanvoza.model.domain.Transaction
import com.lanvoza.model.domain.UnpaidOrder
import com.lanvoza.model.domain.UserPaymentType
import com.lanvoza.model.entity._Transaction
import com.lanvoza.model.entity.requestbody.ScooterControlAction
import com.lanvoza.model.entity.requestbody.ScooterControlRequestBody
import com.lanvoza.model.entity.requestbody.UseRebateVouchersRequestBody
import com.lanvoza.payment.paymentoption.PaymentOptionActivity
import com.lanvoza.receipt.ReceiptInfoActivity
import core.FrameMonitor
import core.RepositoryScope
import dialog.NegativeButtonListener
import dialog.PositiveButtonListener
import g1.q_2
import g1.r_2
import home.HomeScreen
import home.RentourCarItem
import app.util.B4_2
import app.util.D5
import app.util.E6_2
import app.util.b5_2
import app.util.q0_2
import app.util.w6_2
import listener.ResultListener
import mapdomain.PinnableItem
import mapicon.IconStyle
import mapicon.IconStyleBuilder
import mapitem.BatteryStationItem
import mapitem.EnlargedIconItem
import mapitem.RentourStationItem
import mapitem.RentourStyle
import mapitem.ScooterDelegate
import network.ResultMapper
import org.json.JSONArray
import org.json.JSONObject
import p5.x_2
import paymentflow.PaymentOptionPresenter
import paymentflow.PaymentOptionView
import pinstyle.PinStyleProvider
import app.receipt.ReceiptPresenter
import receiptflow.ReceiptView
import reserve.ReserveDialog
import java.io.IOException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicReference
import Y1.t_2
import Z2.M_2
import S4.n_2
import app.support3.Q_2
import app.support3.S_2
import app.support3.i0_2
import app.support3.r1_2

/**
 * Shared handler whose behaviour is selected by [kind]; the three slots hold the state of that handler.
 */
class MarkerController : B5.b_2<Drawable, ByteArray>, ResultListener, G.c_2<Void?>, PositiveButtonListener,
    NegativeButtonListener, Continuation<Any?, Any?>, Q_2, Cloneable {

    /**
     * Set to a fixed number by each constructor; only onResult (5 versus any other value) and
     * clone (only 19 is clonable) read it.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Together with second and third, this holds whatever the chosen constructor stored; the same
     * slot means different things in different roles.
     */
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    /**
     * Sets only kind and leaves all three slots null, so the caller must fill them before using
     * any method that casts them.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    companion object {
        @JvmStatic
        fun createLabelStyle(selected: Boolean, context: Context): IconStyle {
            // All four sizes come from D5.c applied to the given float; the builder assignments
            // below reuse them under different names.
            val circleRadius = D5.c(context, 8f)
            val textSize = D5.c(context, 12f)
            val strokeWidth = D5.c(context, 1f)
            val padding = D5.c(context, 4f)
            val colorEnabledCircleFill = if (selected) 2131100542 else 2131100553
            val colorEnabledCircleStroke = if (!selected) 2131099863 else 2131100542
            val textColor = if (!selected) 2131099863 else 2131100553
            val builder = IconStyleBuilder(context)
            // The values are crossed over: padding becomes the horizontal offset, stroke width the
            // vertical offset and circle radius the corner radius.
            builder.horizontalOffset = padding
            builder.verticalOffset = strokeWidth
            builder.cornerRadius = circleRadius
            builder.textSize = textSize
            builder.fillColorRes = colorEnabledCircleFill
            builder.strokeColorRes = colorEnabledCircleStroke
            builder.textColorRes = textColor
            return builder.build()
        }
    }

    /**
     * runCatching turns any exception thrown by the call into a failed Result before ResultMapper
     * converts it. second must be the ScooterApi stored by the kind-28 constructor.
     */
    suspend fun useRebateVouchers(id: String, vouchers: String) = ResultMapper.toApiResult(
        runCatching {
            (second as ScooterApi).useRebateVouchers(id, UseRebateVouchersRequestBody(vouchers))
        }
    )

    /**
     * With kind 5 this shows payment options; with any other kind it treats second as a
     * payment-type string and starts payment on a receipt presenter.
     */
    override fun onResult(value: String) {
        when (kind) {
            5 -> {
                // Nothing happens when the presenter currently has no view.
                val view = (first as PaymentOptionPresenter).view as PaymentOptionView?
                if (view != null) {
                    // third is read as a Transaction so its paid amount and pay ways can be passed
                    // along with the UnpaidOrder in second.
                    val transaction: _Transaction = third as Transaction
                    val amount = transaction.getPaidAmount()
                    val wayList = transaction.getPayways()
                    (view as PaymentOptionActivity).showPaymentOptions(second as UnpaidOrder, amount, wayList)
                }
            }
            else -> {
                // second holds the raw payment-type string, and lookUpUserPaymentType maps it to
                // an enum value.
                val paymentType = UserPaymentType.lookUpUserPaymentType(second as String)
                val unknownType = UserPaymentType.UNKNOWN
                // third is the completion callback and receives the success flag.
                val callback = third as (Boolean) -> Unit
                val presenter = first as ReceiptPresenter
                // For an unknown type the failure is logged, the view is told and the callback
                // gets false, so the caller still receives an answer.
                if (paymentType == unknownType) {
                    kg.c_2.a.g("PaymentType is Unknown")
                    val view = presenter.view as ReceiptView?
                    if (view != null) {
                        (view as ReceiptInfoActivity).onPaymentTypeUnknown()
                    }
                    callback(false)
                } else {
                    // Payment starts with the value passed to onResult; this method does not call
                    // the callback on this path.
                    presenter.paymentHelper.pay(paymentType, value, K3.c_2(4, presenter, callback))
                }
            }
        }
    }

    /**
     * Appends one row to the JSONArray that the kind-11 constructor created. The row holds the
     * time in milliseconds, an object mapping the VISIBILITY event name to true, the state's
     * string and six zeros, which makes nine entries. The row is stored as a string, not as a
     * nested array.
     */
    fun logVisibility(visibilityState: n_2) {
        val mapLog = System.currentTimeMillis()
        val eventType = S4.d_2.VISIBILITY
        val lineLog = JSONArray()
        lineLog.put(mapLog)
        val log = JSONObject()
        log.put(eventType.toString(), true)
        lineLog.put(log)
        lineLog.put(visibilityState.toString())
        // Six zero placeholders pad every row to the same width of nine columns.
        val EMPTY_COL = 6
        for (k in 0 until EMPTY_COL) {
            lineLog.put(0)
        }
        (second as JSONArray).put(lineLog.toString())
    }

    /**
     * Turns a drawable resource into a byte resource. A BitmapDrawable's bitmap is wrapped with
     * w5.c_2.d, using first, and passed to the transcoder in second. An A5.c_2 drawable goes to
     * third, and any other drawable gives null.
     */
    override fun b(resource: x_2<Drawable>, options: n5.k): x_2<ByteArray>? {
        val drawable = resource.get()
        if (drawable is BitmapDrawable) {
            val bitmapResource = w5.c_2.d(drawable.bitmap, first as q5.a_2)
            return (second as B5.a_2).b(bitmapResource, options)
        }
        if (drawable is A5.c_2) {
            return (third as B5.e_2).b(resource as x_2<A5.c_2>, options)
        }
        return null
    }

    /**
     * Takes an instance from the pool in third, or makes one through the factory in first when the
     * pool returns null. A K5.b_2 gets its a().a flag cleared here, and release sets that flag
     * again, so the flag is false while the object is handed out.
     */
    fun acquire(): Any? {
        var result = (third as m2.d_2<Any>).a()
        if (result == null) {
            result = (first as K5.a_2<Any>).h()
            if (Log.isLoggable("FactoryPools", 2)) {
                result.javaClass.toString()
            }
        }
        if (result is K5.b_2) {
            result.a().a = false
        }
        return result
    }

    /**
     * Only kind 19 can be cloned; every other kind throws CloneNotSupportedException.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        when (kind) {
            19 -> {
                // The new first slot is a clone of this one's first.
                val copy = (first as com.google.android.gms.internal.measurement.c_2).clone()
                        as com.google.android.gms.internal.measurement.c_2
                val result = MarkerController(19, false)
                result.first = copy
                // The copy's second slot starts as a further clone of the copied first value.
                result.second = copy.clone() as com.google.android.gms.internal.measurement.c_2
                result.third = ArrayList<com.google.android.gms.internal.measurement.c_2>()
                // Every list entry is cloned on its own, so the copy and the original share no
                // list items.
                for (item in third as ArrayList<com.google.android.gms.internal.measurement.c_2>) {
                    (result.third as ArrayList<com.google.android.gms.internal.measurement.c_2>)
                        .add(item.clone() as com.google.android.gms.internal.measurement.c_2)
                }
                return result
            }
            else -> throw CloneNotSupportedException()
        }
    }

    /**
     * Forwards a CANCEL action, together with the return check and rent held in second and third,
     * to the home screen's view model.
     */
    override fun onNegativeClick() {
        val _event = DialogAction.CANCEL
        (first as HomeScreen).viewModel()
            .onReturnDialogAction(second as ReturnScooterCheck, third as Rent, _event)
    }

    /**
     * Redraws the marker with the selected style. Markers whose c() value is not a PinnableItem
     * are left unchanged.
     */
    fun selectMarker(context: Context, marker: r7.d_2) {
        if (marker.c() is PinnableItem) {
            val pinnableItem = marker.c() as PinnableItem
            val icon = createIcon(context, pinnableItem, true)
            marker.f(icon)
        }
    }

    /**
     * Same as selectMarker but with the unselected style; it also calls j(1f) on the marker before
     * setting the icon.
     */
    fun deselectMarker(context: Context, marker: r7.d_2) {
        if (marker.c() is PinnableItem) {
            val pinnableItem = marker.c() as PinnableItem
            val icon = createIcon(context, pinnableItem, false)
            marker.j(1f)
            marker.f(icon)
        }
    }

    /**
     * Selects the scooter from second with true, closes the reserve dialog in third and then logs
     * the RESERVE action to analytics. The selection happens before the dialog closes.
     */
    override fun onPositiveClick() {
        val screen = first as HomeScreen
        screen.viewModel().selectScooter(second as Scooter, true)
        (third as ReserveDialog).close()
        val viewModel = screen.viewModel()
        val action = DialogAction.RESERVE
        val analyticsLogger = viewModel.analyticsLogger
        val bundle = analyticsLogger.newBundle()
        bundle.putString("action", action.getRawValue())
        K3.e_2.t(analyticsLogger.tracker, "find_wemo_ruifang_reserve_select_action", bundle, 4)
    }

    /**
     * Handles the end of one batch upload; first is the app id, second the batch and third the
     * service. Only status 200 or 204 with no error counts as success. For example, 204 with a
     * null error succeeds, while 200 with an IOException or any 500 takes the retry path.
     */
    override fun h(
        tag: String?,
        status: Int,
        error: IOException?,
        body: ByteArray?,
        headers: Map<String, List<String>>?,
    ) {
        val service = third as r1_2
        service.zzl().m1()
        service.Z()

        val batch = second as C.A_2
        val appId = first as String

        try {
            if ((status != 200 && status != 204) || error != null) {
                // On failure the batch row id goes to storage.I1, and service.A() runs without
                // deleting anything.
                service.zzj().A.a(appId, status, "Network upload failed. Will retry later. appId, status")

                val storage = service.c
                r1_2.t(storage)
                storage.I1(batch.b)

                service.A()
            } else {
                val storage = service.c
                r1_2.t(storage)
                val rowId = batch.b
                storage.m1()
                storage.q1()
                F4_2.a()
                val config = (storage.b as i0_2).g
                val flag = u7.s_2.z0
                // The uploaded row is deleted from upload_queue only when the config check with
                // flag z0 passes.
                if (config.z1(null, flag)) {
                    val database = storage.t1()
                    val args = arrayOf(rowId.toString())
                    try {
                        // A rowid matches at most one row, so a result of 0 only logs a warning
                        // and does not throw.
                        if (database.delete("upload_queue", "rowid=?", args) != 1) {
                            storage.zzj().j.c("Deleted fewer rows from upload_queue than expected")
                        }
                    } catch (e: SQLiteException) {
                        storage.zzj().g.b(e, "Failed to delete a MeasurementBatch in a upload_queue table")
                        // The SQLite error is logged and rethrown; the finally block below still
                        // runs.
                        throw e
                    }
                }

                service.zzj().A.a(appId, status, "Successfully uploaded batch from upload queue. appId, status")

                // If the same flag passes, the uploader's e2() holds and the queue's u2(appId)
                // holds, then service.O(appId) runs and the method returns early instead of
                // calling service.A().
                if (service.M().z1(null, flag)) {
                    val uploader: S_2 = service.b
                    r1_2.t(uploader)
                    if (uploader.e2()) {
                        val queueStorage = service.c
                        r1_2.t(queueStorage)
                        if (queueStorage.u2(appId)) {
                            service.O(appId)

                            return
                        }
                    }
                }

                service.A()
            }
        } finally {
            // Runs on every exit: success, failure, the early return or an exception.
            service.P = false
            service.y()
        }
    }

    /**
     * Same wrapping as useRebateVouchers: thrown errors become a failed Result before ResultMapper
     * sees them.
     */
    suspend fun controlScooter(id: String, action: ScooterControlAction) = ResultMapper.toApiResult(
        runCatching {
            (second as ScooterApi).controlScooter(id, ScooterControlRequestBody(action))
        }
    )

    /**
     * Connects one output edge. The output info comes from the key's rectangle, rotation,
     * mirroring flag and format, and from the input's resolution. The transform in second is used
     * as sensorToBuffer only when input.c is true.
     */
    fun linkOutput(input: L.m_2, entry: Map.Entry<*, *>) {
        val edge = entry.value as L.m_2
        val resolution = input.g.a
        val rect = (entry.key as N.b_2).d
        val sensorToBuffer: C_2? = if (input.c) second as C_2 else null
        val rotation = (entry.key as N.b_2).f
        val mirroring = (entry.key as N.b_2).g
        val outputInfo = C.g_2(resolution, rect, sensorToBuffer, rotation, mirroring)
        val format = (entry.key as N.b_2).c

        q0_2.b()
        edge.a()
        // The edge's j flag is checked here and set just below, so a second call for the same edge
        // fails this check with the message shown.
        b5_2.f(
            "Consumer can only be linked once.",
            !edge.j
        )
        edge.j = true

        val deferrable = edge.l
        // The future is built from the edge's deferrable, and its result is delivered to a
        // MapBridge made from this controller and the edge, on the executor from B4_2.e().
        val future = G.j_2.f(
            deferrable.c(),
            L.j_2(edge, deferrable, format, outputInfo, null),
            B4_2.e()
        )
        val callback = MapBridge(this, edge)
        val executor = B4_2.e()
        future.d(G.i_2(0, future, callback), executor)
    }

    /**
     * The constructor starts second at Unknown, and first must hold the layout coordinates or
     * error() throws IllegalStateException. If any change reports b(), the event is dispatched
     * with r_2 only when currently Dispatching, the state becomes NotDispatching and the method
     * returns. For example, with three changes where the second reports b(), the third is never
     * examined.
     */
    fun onPointerEvent(event: g1.f_2) {
        val changes = event.a as List<*>
        val size = changes.size
        val filter = third as g1.s_2
        for (index in 0 until size) {
            if ((changes[index] as g1.n_2).b()) {
                if (second == q_2.Dispatching) {
                    val coordinates = first as k1.t_2? ?: error("layoutCoordinates not set")
                    g1.l_2.j(event, coordinates.J(0L), r_2(filter, 0), true)
                }
                second = q_2.NotDispatching
                return
            }
        }

        val coordinates = first as k1.t_2? ?: error("layoutCoordinates not set")
        // When no change reports b(), the event is dispatched with a5.i_2 as the handler.
        g1.l_2.j(event, coordinates.J(0L), a5.i_2(13, this, filter), false)
        // While Dispatching, a() is called on every change, and the interop flag becomes the
        // inverse of filter.c.
        if (second == q_2.Dispatching) {
            for (index in 0 until changes.size) {
                (changes[index] as g1.n_2).a()
            }
            val interop = event.b
            if (interop != null) {
                interop.b = !filter.c
            }
        }
    }

    /**
     * Returns null for item types not listed below, and addMarker then passes that null icon on.
     * Each cached branch makes a key through D5.e, checks mapOfIcons before decoding resources and
     * gives the finished bitmap to mapOfIcons.z under that key.
     */
    fun createIcon(context: Context, item: PinnableItem, isSelected: Boolean): t_2? {
        val mapOfIcons = third as K3.l_2

        return when (item) {
            is ScooterDelegate -> {
                val styleProvider = (first as MapConfigurator).first as PinStyleProvider?
                val markerConfig = if (styleProvider == null) null else styleProvider.styleFor(item)
                // Without a style provider or style, the key uses DEFAULT_COLOR and
                // DEFAULT_MARKER.
                val pinColor = if (markerConfig != null) markerConfig.getPinColorHexString() else "DEFAULT_COLOR"
                val pinImageUrl = if (markerConfig != null) markerConfig.getPinImageUrl() else "DEFAULT_MARKER"
                // The tag text enters the key only for unselected items whose tag icon is not -1.
                // That keeps tagged and untagged bitmaps apart. For example, with no style and no
                // tag the key is ENLARGED_ICON_COLOR_DEFAULT_COLOR_PIN_DEFAULT_MARKER_ADDITION_
                // before hashing.
                val additionTag =
                    if (!isSelected && item.getEnlargedPinTagIcon() != -1) item.getRedEnvelopeTag() else ""

                val cacheKey = ("ENLARGED_ICON_COLOR_" + pinColor + "_PIN_" + pinImageUrl + "_ADDITION_" + additionTag)
                    .run { D5.e(this) }

                var icon: Bitmap
                if (mapOfIcons.A(cacheKey)) {
                    icon = mapOfIcons.G(cacheKey)!!
                } else {
                    val cacheFileUri = markerConfig?.getCacheFileUri()
                    var pinIcon: Bitmap? = if (cacheFileUri != null) {
                        BitmapFactory.decodeFile(cacheFileUri.path)
                    } else null
                    // If there is no cache file, or it cannot be decoded, a bundled drawable is
                    // used instead.
                    if (pinIcon == null) {
                        pinIcon = BitmapFactory.decodeResource(context.resources, 2131231446)
                    }

                    // markerConfig may still be null at this point and is passed to w6_2.c as it
                    // is.
                    icon = w6_2.c(
                        markerConfig,
                        BitmapFactory.decodeResource(context.resources, 2131231564),
                        BitmapFactory.decodeResource(context.resources, 2131231562),
                        pinIcon
                    )

                    // The tag icon is drawn on top, offset by D5.c(context, -19F), only for
                    // unselected items. Selected items therefore never show the tag.
                    if (item.getEnlargedPinTagIcon() != -1 && !isSelected) {
                        val tagIconId = item.getEnlargedPinTagIcon()
                        val offsetX = D5.c(context, -19F)
                        val offsetY = D5.c(context, 0F)
                        icon = IconStyleBuilder(context).apply {
                            horizontalOffset = offsetX
                            verticalOffset = offsetY
                            iconRes = tagIconId
                        }.build().applyTo(context, icon, null)
                    }

                    mapOfIcons.z(icon, cacheKey)
                }

                E6_2.d(icon)
            }
            is EnlargedIconItem -> {
                // Enlarged-icon items skip the cache and use the item's own icon.
                E6_2.e(item.getEnlargedIcon())
            }
            is BatteryStationItem -> {
                val isEnabled = item.isEnable()
                val keyAppender = StringBuilder("LARGE_ICON_PUBLIC_BATTERY_STATION")
                // The _DISABLED suffix gives enabled and disabled stations separate cache entries,
                // each decoded once.
                if (!isEnabled) {
                    keyAppender.append("_DISABLED")
                }

                val cacheKey = D5.e(keyAppender.toString())
                val icon: Bitmap
                if (mapOfIcons.A(cacheKey)) {
                    icon = mapOfIcons.G(cacheKey)!!
                } else {
                    val iconId = if (isEnabled) 2131231799 else 2131231798
                    icon = BitmapFactory.decodeResource(context.resources, iconId)
                    mapOfIcons.z(icon, cacheKey)
                }
                E6_2.d(icon)
            }
            is RentourCarItem -> {
                val cacheKey = D5.e("LARGE_ICON_LANDALIO_CAR")
                // This branch reads the cache directly and decodes only when that read returns
                // null.
                var icon: Bitmap? = mapOfIcons.G(cacheKey)
                if (icon == null) {
                    icon = BitmapFactory.decodeResource(context.resources, 2131231801)
                    mapOfIcons.z(icon, cacheKey)
                }
                E6_2.d(icon)
            }
            is RentourStationItem -> {
                val landalioStyle = item.getStyle()
                // Only the background is cached, one entry per style name; the label is drawn
                // again on every call.
                val backgroundCacheKey = D5.e(landalioStyle.name + "ICON_LANDALIO_")
                val backgroundIconId = when (item.getStyle()) {
                    RentourStyle.GREEN -> {
                        2131231802
                    }
                    RentourStyle.BLUE -> {
                        2131231800
                    }
                }
                var backgroundIcon = mapOfIcons.G(backgroundCacheKey)
                if (backgroundIcon == null) {
                    backgroundIcon = BitmapFactory.decodeResource(context.resources, backgroundIconId)
                    mapOfIcons.z(backgroundIcon, backgroundCacheKey)
                }

                val labelTextSize = D5.c(context, 12F)
                val labelStyle = IconStyleBuilder(context).apply {
                    textSize = labelTextSize
                    textColorRes = 2131100553
                }.build()
                val displayName = item.getDisplayName()

                var markerBitmap: Bitmap = backgroundIcon!!
                val textPaint = labelStyle.textPaint
                if (textPaint != null) {
                    // The canvas is as wide as the icon or 1.25 times the text width, whichever is
                    // larger. For an icon 100 px wide and text measuring 120 px, the width is
                    // max(100, 150) = 150 and the icon's left edge is at 75 - 50 = 25.
                    val textWidth = textPaint.measureText(displayName).toInt()
                    // The label strip is twice labelPadding high and sits above the icon, which is
                    // drawn starting at that height.
                    val labelHeight = (labelStyle.labelPadding * 2F).toInt()
                    val width = Math.max(backgroundIcon.width, (textWidth * 1.25F).toInt())
                    val combinedBitmap = Bitmap.createBitmap(
                        /* width = */ width,
                        /* height = */ backgroundIcon.height + labelHeight,
                        /* config = */ Bitmap.Config.ARGB_8888
                    )
                    Canvas(combinedBitmap).apply {
                        val centerX = width.toFloat() / 2F
                        // Icon sits below the label, centred horizontally.
                        drawBitmap(
                            backgroundIcon,
                            (centerX - backgroundIcon.width / 2F).toInt().toFloat(),
                            labelHeight.toFloat(),
                            null
                        )
                        val backgroundRectPadding = Paint().apply {
                            color = Color.GRAY
                            style = Paint.Style.FILL
                        }

                        // Using half the smaller side as the corner radius rounds the strip's ends
                        // fully.
                        val radius = Math.min(width / 2, labelHeight / 2).toFloat()
                        drawRoundRect(
                            0F,
                            0F,
                            width.toFloat(),
                            labelHeight.toFloat(),
                            radius,
                            radius,
                            backgroundRectPadding
                        )

                        // ascent is negative, so subtracting half of (ascent + descent) from the
                        // strip's middle centres the text vertically.
                        val descent = textPaint.descent()
                        drawText(
                            displayName,
                            centerX,
                            labelHeight / 2F - (textPaint.ascent() + descent) / 2F,
                            textPaint
                        )
                    }
                    // When the style has no text paint, the bare background is used without a
                    // label.
                    markerBitmap = combinedBitmap
                }

                E6_2.d(markerBitmap)
            }
            else -> {
                null
            }
        }
    }

    /**
     * An explicit position overrides the item's own location. The item is attached to the marker
     * only when MapBridge returns a marker; otherwise the result is null.
     */
    fun addMarker(context: Context, pinnableItem: PinnableItem, lng: LatLng?): r7.d_2? {
        val markerPosition: LatLng = lng ?: pinnableItem.getLatLng()
        val icon = createIcon(context, pinnableItem, false)
        val options = MarkerOptions()
        options.b(markerPosition)
        options.b = pinnableItem.getTitle()
        options.d = icon
        if (pinnableItem is ScooterDelegate || pinnableItem is RentourCarItem) {
            options.s = 2f // Make the floating marker always on the top of the marker.
        }
        val marker = (second as MapBridge).addMarker(options)
        marker?.h(pinnableItem)

        return marker
    }

    /**
     * REFRESH maps to first, PREPEND to second and APPEND to third. setState, setStates and
     * snapshot use the same mapping.
     */
    fun stateFor(loadType: M_2): Bf.g_2 {
        return when (loadType) {
            M_2.REFRESH -> first as Bf.g_2
            M_2.APPEND -> third as Bf.g_2
            M_2.PREPEND -> second as Bf.g_2
        }
    }

    /**
     * On the thread whose id equals B0.b_2.a, the value lives in third with no lookup. Other
     * threads read the current snapshot without locking, and a negative index from a(current)
     * means no value was set, so the result is null.
     */
    fun currentValue(): Any? {
        val current = Thread.currentThread().id
        if (current == B0.b_2.a) {
            return third
        }

        val state = (first as AtomicReference<J0.g_2>).get()
        val index = state.a(current)

        return if (index >= 0) state.c[index] else null
    }

    /**
     * Clears f in third, then passes each pending callback to k on the object in second and
     * empties the list so nothing is handed over twice.
     */
    override fun onFailure(t: Throwable) {
        (third as Of.e_2).f = null
        val pending = first as ArrayList<androidx.camera.core.impl.j_2>
        if (!pending.isEmpty()) {
            for (callback in pending) {
                (second as androidx.camera.core.impl.A_2).k(callback)
            }
            pending.clear()
        }
    }

    /**
     * On success only f is cleared; the pending list is left as it is.
     */
    override fun onSuccess(result: Void?) {
        (third as Of.e_2).f = null
    }

    /**
     * requireNotNull runs inside Result.map, which does not catch, so null data throws
     * IllegalArgumentException from this call instead of becoming a failed result.
     */
    suspend fun fetchNearby(latitude: Double, longitude: Double, radius: Int) = ResultMapper.toApiResult(
        runCatching {
            (second as ScooterApi).getNearby(latitude, longitude, radius)
        }.map { requireNotNull(it.getData()) }
    )

    /**
     * The callback is wrapped in p7.g_2, written into the delegate's parcel and sent with 9. A
     * RemoteException is rethrown as the unchecked RuntimeRemoteException.
     */
    fun getMapAsync(callback: p7.e_2) {
        try {
            val delegate = second as q7.g_2
            val wrapper = p7.g_2(callback)
            val parcel = delegate.K()
            h7.j_2.d(parcel, wrapper)
            delegate.O(parcel, 9)
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
    }

    /**
     * As in fetchNearby, null data throws from inside map, and a non-null result is cast to
     * MqttAuthResult.
     */
    suspend fun fetchMqttAuth() = ResultMapper.toApiResult(
        runCatching {
            (second as ScooterApi).getMqttAuth()
        }.map { requireNotNull(it.getData()) as MqttAuthResult }
    )

    /**
     * third holds owner.a as it was at construction. While owner.a still equals it, validity
     * depends on the parent chain: a null or invalid parent gives false. Once owner.a has changed,
     * the result is true. For example, unchanged owner.a with a null parent gives false.
     */
    fun isValid(): Boolean {
        if ((first as A1.t_2).a == third) {
            val parent = second as MarkerController?
            if (parent == null || !parent.isValid()) {
                return false
            }
        }
        return true
    }

    /**
     * first, second and third hold the instance id, sender id and scope. When instanceId.j(token)
     * is false, a finished task with token.a is returned at once.
     */
    override fun then(task: Task<Any?>): Any? {
        val instanceId = first as FirebaseInstanceId
        val senderId = second as String
        val scope = third as String

        val id = instanceId.e()
        val token = instanceId.g(senderId, scope)
        val result: Task<*>?
        if (!instanceId.j(token)) {
            result = Tasks.forResult(Y8.b_2(token.a))
        } else {
            val deduplicator = instanceId.e
            // Under the deduplicator's lock, calls with the same sender and scope pair share one
            // pending task instead of each starting a request.
            result = synchronized(deduplicator) {
                val pair = Pair(senderId, scope)
                val pendingTasks = deduplicator.c as X.f_2<Pair<String, String>, Task<*>>
                var pending: Task<*>? = pendingTasks[pair]
                if (pending != null) {
                    if (Log.isLoggable("FirebaseInstanceId", 3)) {
                        val inputLength = pair.toString().length
                        // Message buffer is built but never logged.
                        StringBuilder(inputLength + 29)
                    }
                } else {
                    if (Log.isLoggable("FirebaseInstanceId", 3)) {
                        val inputLength = pair.toString().length
                        StringBuilder(inputLength + 24)
                    }

                    val rpc = instanceId.d
                    val rpcTask = rpc.f0(id, senderId, scope, Bundle())
                        .continueWith(Y8.a_2.b, P9.c_2(rpc, 29))
                    // A new request chain is built only when no pending task exists. It is stored
                    // under the pair before the lock is released, so concurrent callers find it.
                    pending = rpcTask.onSuccessTask(instanceId.a, MapConfigurator(instanceId, senderId, scope, id))
                        .addOnSuccessListener(Y8.a_2.d, MapBridge(7, instanceId, token))
                        .continueWithTask(deduplicator.b as ThreadPoolExecutor, K3.e_2(24, deduplicator, pair))
                    pendingTasks.put(pair, pending)
                }
                pending
            }
        }
        return result
    }

    /**
     * Any runner left from the previous call is run right away on the calling thread before it is
     * replaced, so the earlier event is handled before the new one is queued.
     */
    fun postDispatchRunnable(event: androidx.lifecycle.t_2) {
        (third as C7.c_2?)?.run()
        // The new runner is posted to the front of the handler's queue, ahead of messages already
        // waiting.
        val runner = C7.c_2(first as G_2, event)
        third = runner
        (second as Handler).postAtFrontOfQueue(runner)
    }

    /**
     * The reverse of acquire: the flag is set, the object is reset through second, and the result
     * of offering it to the pool in third is returned.
     */
    fun release(value: Any): Boolean {
        if (value is K5.b_2) {
            value.a().a = true
        }
        val resetter = second as K5.c_2<Any>
        resetter.e(value)

        val pool = third as m2.d_2<Any>
        val result = pool.c(value)

        return result
    }

    /**
     * The states object's a, b and c go to first, second and third, matching stateFor.
     */
    fun setStates(states: Z2.L_2) {
        first = states.a
        third = states.c
        second = states.b
    }

    fun setState(type: M_2, state: Bf.g_2) {
        when (type) {
            M_2.REFRESH -> first = state
            M_2.APPEND -> third = state
            M_2.PREPEND -> second = state
        }
    }

    /**
     * On the fast-path thread the value goes straight into third. Other threads lock on second,
     * overwrite an existing entry in place, or otherwise publish a new snapshot from
     * state.b(value, current) through the AtomicReference.
     */
    fun setCurrentValue(value: Any?) {
        val current = Thread.currentThread().id
        if (current == B0.b_2.a) {
            third = value
        } else synchronized(second!!) {
            val state = (first as AtomicReference<J0.g_2>).get()
            val index = state.a(current)
            val updated = if (index < 0) {
                false
            } else {
                state.c[index] = value
                true
            }
            if (updated) {
                return
            }
            (first as AtomicReference<J0.g_2>).set(
                state.b(value, current)
            )
        }
    }

    /**
     * The casts rely on all three slots holding states, which the kind-17 constructor guarantees
     * at the start.
     */
    fun snapshot(): Z2.L_2 = Z2.L_2(first as Bf.g_2, second as Bf.g_2, third as Bf.g_2)

    /**
     * The icon cache prefix is the configurator's third value, then the class's simple name, then
     * an underscore. A null third value gives nullMarkerController_ as the prefix.
     */
    constructor(mapConfigurator: MapConfigurator) {
        kind = 0
        first = mapConfigurator
        second = mapConfigurator.second as MapBridge
        val iconCache = K3.l_2(0)
        val simpleName = MarkerController::class.java.simpleName
        val prefix = (mapConfigurator.third as String?) + simpleName
        iconCache.c = prefix + "_"
        third = iconCache
    }

    constructor(firstValue: Any?, secondValue: Any?, thirdValue: Any?, kind: Int) {
        this.kind = kind
        first = firstValue
        second = secondValue
        third = thirdValue
    }

    /**
     * Takes the slot values in the order third, first, second, not in the order used by the
     * constructor above.
     */
    constructor(thirdValue: Any?, firstValue: Any?, secondValue: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        third = thirdValue
        first = firstValue
        second = secondValue
    }

    /**
     * kind 11: second starts as an empty JSONArray that logVisibility appends to.
     */
    constructor(systemTimer: Q9.b_2, socket: S4.k) {
        kind = 11
        first = socket
        second = JSONArray()
    }

    /**
     * kind 27: getMapAsync uses the delegate, and R6.t_2.i runs on the view before the view is
     * stored.
     */
    constructor(mapView: MapView, delegate: q7.g_2) {
        kind = 27
        second = delegate
        R6.t_2.i(mapView)
        first = mapView
    }

    /**
     * kind 23: fills two lists in parallel with one entry per mask, an animation built from the
     * mask's path and the value of the mask's opacity M0(), so both lists end up with masks.size
     * entries.
     */
    constructor(masks: List<*>) {
        kind = 23
        third = masks
        first = ArrayList<Any?>(masks.size)
        second = ArrayList<Any?>(masks.size)
        for (i in 0 until masks.size) {
            val animations = first as ArrayList<Any?>
            val path = (masks[i] as o4.h_2).b
            animations.add(k4.n_2(path.b as List<Nothing>))
            val opacity = (masks[i] as o4.h_2).c
            (second as ArrayList<Any?>).add(opacity.M0())
        }
    }

    /**
     * kind 28: the scope and API needed by the suspend API methods.
     */
    constructor(scope: RepositoryScope, api: ScooterApi) {
        kind = 28
        first = scope
        second = api
    }

    /**
     * kind 18: Handler() binds to the calling thread's Looper, so this must run on a thread that
     * has one.
     */
    constructor(provider: androidx.lifecycle.H_2) {
        kind = 18
        first = G_2(provider)
        second = Handler()
    }

    /**
     * kind 20: the pointer state starts as Unknown, and first (the layout coordinates) must be set
     * before onPointerEvent is called.
     */
    constructor(filter: g1.s_2) {
        kind = 20
        third = filter
        second = q_2.Unknown
    }

    /**
     * kind 17 starts all three load states as Z2.J_2.c. Any other kind sets up per-thread storage:
     * an AtomicReference snapshot in first, a lock object in second and null in third.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> {
                val notLoading = Z2.J_2.c
                first = notLoading
                second = notLoading
                third = notLoading
            }
            else -> {
                first = AtomicReference(J0.c_2.b)
                second = Any()
            }
        }
    }

    /**
     * kind 8: the transform in second is what linkOutput uses as sensorToBuffer.
     */
    constructor(transform: C_2, outputEdge: L.e_2) {
        kind = 8
        second = transform
        first = outputEdge
    }

    constructor(
        allDependencies: List<*>,
        modulesWhoseInternalsAreVisible: de.L_2,
        directExpectedByDependencies: de.J_2,
        allExpectedByDependencies: de.L_2,
    ) {
        // kind 6: only three of the four arguments are stored.
        kind = 6
        first = allDependencies
        second = modulesWhoseInternalsAreVisible
        third = directExpectedByDependencies
    }

    /**
     * kind 3: captures owner.a now so that isValid can detect a later change.
     */
    constructor(owner: A1.t_2, parent: MarkerController?) {
        kind = 3
        first = owner
        second = parent
        third = owner.a
    }

    /**
     * kind 4: Choreographer.getInstance() needs a thread with a Looper, and third holds E2.a_2
     * made from this controller.
     */
    constructor(monitor: FrameMonitor) {
        kind = 4
        first = monitor
        second = Choreographer.getInstance()
        third = E2.a_2(this)
    }
}
