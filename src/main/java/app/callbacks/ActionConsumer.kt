/*
 * Runs one of several UI, tracking, map or file actions, picked by `kind`, on the object held in
 * `target`. `target` must be the type that the chosen branch casts it to, and some branches also
 * cast the emitted value `t`. Most branches disable a pay button or show a loading state. Others
 * toggle a detail panel with an icon rotation and fade, redraw area polylines, save a bitmap as
 * JPEG, show an error toast, or store a list of nearby scooters.
 */
package app.callbacks

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.Toast
import androidx.recyclerview.widget.t_2
import app.map2.AreaLayerManager
import app.di.BaseActivity
import app.base.BundleHelpers
import app.core.AdvertiserIdHolder
import app.history.HistoryDetailPresenter
import app.history.LoadState
import app.map.MapFragment
import app.main.ScooterMapPresenter
import app.maps.MapController
import app.mapdelegate.MarkerController
import app.paging2.PageListView
import app.pagelist.PageLoadState
import app.parkinglot.ParkingLotInfoView
import app.payment2.PaymentOrderState
import app.point.detail.PointDetailFragment
import app.point.detail.PointDetailPresenter
import app.receipt.ReceiptPresenter
import app.ride.RidePlanOwner
import app.screens.ClickHandler
import app.subscription.SubscriptionPlanPresenter
import app.parkinglot.ScooterListener
import app.ticket.TicketPresenter
import app.tracking.TrackingAction
import app.analytics.events.TrackingEvent
import cg.O_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions
import com.lanvoza.R
import com.lanvoza.camera.ReturnScooterCameraActivity
import com.lanvoza.historydetail.RentHistoryActivity
import com.lanvoza.maincontainer.MainActivity
import com.lanvoza.model.domain.ParkingLot
import com.lanvoza.model.entity.ListResult
import com.lanvoza.payment.paymentoption.PaymentOptionActivity
import com.lanvoza.point.PointDetailActivity
import com.lanvoza.receipt.ReceiptInfo
import com.lanvoza.receipt.ReceiptInfoActivity
import com.lanvoza.ticket.TicketContainerActivity
import com.lanvoza.ui.activities.InvoiceActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.SocketTimeoutException
import qd.c_2

/**
 * A mismatched `target` or `t` for the given `kind` fails with a ClassCastException when `accept`
 * runs, not when the object is built.
 */
class ActionConsumer(val target: Any?, val kind: Int) : c_2<Any?> {

    override fun accept(t: Any?) {
        when (kind) {
            // The nullable cast skips both calls when the presenter has no view attached.
            0 -> {
                val presenter = target as CameraCapturePresenter
                (presenter.view as ReturnScooterCameraActivity?)?.setCaptureEnabled(false)
                (presenter.view as ReturnScooterCameraActivity?)?.setPayButtonEnabled(false)
            }
            1 -> {
                val infoView = target as ParkingLotInfoView
                // The panel is hidden when visible and shown otherwise, and the event is logged
                // only on the opening path.
                if (infoView.parkingLotDetailInfoLayout.visibility == View.VISIBLE) {
                    infoView.parkingLotDetailInfoLayout.visibility = View.GONE
                } else {
                    infoView.parkingLotDetailInfoLayout.visibility = View.VISIBLE
                    val callback = infoView.callback
                    // With no callback the panel still opens, but no tracking event is sent.
                    if (callback != null) {
                        val listener = callback as ScooterListener
                        val tracker = (listener.host as MapFragment).viewModel.analytics
                        val bundle = BundleHelpers.createBundle(tracker, "view", "parking_lot_info")
                        val trackingEvent = TrackingEvent.PARKING_LOT_OPEN_INFO_TOGGLE
                        bundle.putString("description", trackingEvent.description)
                        BundleHelpers.putEventFields(TrackingAction.CLICK, bundle, "action", trackingEvent, "object")
                        // Integer.parseInt throws NumberFormatException if the parking lot id is
                        // not a decimal number.
                        bundle.putInt("parking_lot_id", Integer.parseInt((listener.parkingLot as ParkingLot).id))
                        tracker.logger.logEvent("find_wemo", bundle)
                    }
                }
                // The icon flips between 180 and 0 degrees, and any other angle, such as 45, goes
                // to 180.
                val rotation = if (infoView.parkingLotInfoToggleIcon.rotation != 180f) 180f else 0f
                // A ViewPropertyAnimator starts on its own once configured, so no start() call is
                // needed.
                infoView.parkingLotInfoToggleIcon.animate()
                    .rotation(rotation)
                    .setInterpolator(DecelerateInterpolator())
                    .setDuration(200)
            }
            2 -> {
                ((target as PaymentOrderState).view as PaymentOptionActivity?)?.setPayButtonEnabled(false)
            }
            // Hands the emitted value straight to the function stored as `target`.
            3 -> {
                (target as (Any?) -> Unit).invoke(t)
            }
            4 -> {
                ((target as PointDetailPresenter).view as PointDetailFragment?)?.let { fragment ->
                    (fragment.activity as PointDetailActivity).setPayButtonEnabled(false)
                }
            }
            // Does nothing when historyItem is null.
            5 -> {
                (target as HistoryDetailPresenter).historyItem?.applyLoadState(LoadState.LOADING)
            }
            6 -> {
                val activity = target as RentHistoryActivity
                // isShown is false if the layout or any ancestor is not visible, and such a layout
                // is then expanded.
                val isShown = activity.binding.detailLayout.isShown
                // 180 turns into 0 and any other angle turns into 180, which matches branch 1's
                // outcome.
                val rotation = if (activity.binding.toggleIcon.rotation == 180f) 0f else 180f
                activity.binding.toggleIcon.animate()
                    .rotation(rotation)
                    .setInterpolator(DecelerateInterpolator())
                    .setDuration(200)
                val animation: Animation
                if (isShown) {
                    // The history collapse and expand events pass null as the last argument, while
                    // branch 7 passes the rent id.
                    activity.presenter.tracker.logCollapse("history", "ride_records", null)
                    activity.binding.detailLayout.visibility = View.GONE
                    animation = AlphaAnimation(1f, 0f)
                } else {
                    activity.presenter.tracker.logExpand("history", "ride_records", null)
                    activity.binding.detailLayout.visibility = View.VISIBLE
                    animation = AlphaAnimation(0f, 1f)
                }
                // The fade lasts 500 ms, while the icon rotation lasts 200 ms.
                animation.duration = 500
                activity.binding.detailLayout.animation = animation
                animation.start()
            }
            7 -> {
                // Same toggle as branch 6, but the presenter's receipt must be a ReceiptInfo so
                // its rent id can go into the tracking call.
                val activity = target as ReceiptInfoActivity
                val isShown = activity.binding.detailLayout.isShown
                val rotation = if (activity.binding.toggleIcon.rotation == 180f) 0f else 180f
                activity.binding.toggleIcon.animate()
                    .rotation(rotation)
                    .setInterpolator(DecelerateInterpolator())
                    .setDuration(200)
                val animation: Animation
                if (isShown) {
                    val presenter = activity.presenter
                    val rentId = (presenter.receipt as ReceiptInfo).rent.rentId
                    presenter.tracker.logCollapse("find_wemo", "ride_summary", rentId)
                    activity.binding.detailLayout.visibility = View.GONE
                    animation = AlphaAnimation(1f, 0f)
                } else {
                    val presenter = activity.presenter
                    val rentId = (presenter.receipt as ReceiptInfo).rent.rentId
                    presenter.tracker.logExpand("find_wemo", "ride_summary", rentId)
                    activity.binding.detailLayout.visibility = View.VISIBLE
                    animation = AlphaAnimation(0f, 1f)
                }
                animation.duration = 500
                activity.binding.detailLayout.animation = animation
                animation.start()
            }
            8 -> {
                (target as ReceiptPresenter).view?.showLoading()
            }
            9 -> {
                (target as ClickHandler).view?.setLoading(true)
            }
            10 -> {
                // Each inner list in `t` is one area outline, drawn as one polyline.
                val areas = t as List<List<LatLng>>
                val manager = target as AreaLayerManager
                // The operation layer is reset before any new line is drawn.
                manager.resetOperationLayer()
                val colorOrange = Z1.b_2.a(manager.appContext, R.color.area_border)
                val renderer = manager.clusterRenderer
                // Each list gets fresh options and is added to the map; the one built last is
                // kept as `polyline`.
                var options: PolylineOptions? = null
                // With 3 areas, indices 0 and 1 are added inside the loop and index 2 is added
                // after it. An empty list adds nothing and leaves polyline null.
                for (i in 0 until areas.size) {
                    options = PolylineOptions()
                    // Each area's points are copied into a new ArrayList before they are added to
                    // the options.
                    options.addAll(ArrayList(areas[i]))
                    options.width(8f)
                    options.color(colorOrange)
                    if (i < areas.size - 1) (renderer.map as MapController).addPolyline(options)
                }
                manager.polyline = if (options != null) {
                    (renderer.map as MapController).addPolyline(options)
                } else {
                    null
                }
            }
            11 -> {
                (target as ScooterMapPresenter).view?.let { fragment ->
                    (fragment.activity as MainActivity).showLoadingView(true, null)
                }
            }
            12 -> {
                (target as SubscriptionPlanPresenter).view?.let { fragment ->
                    (fragment.activity as? BaseActivity)?.setPayButtonEnabled(false)
                }
            }
            // `t` must be a Throwable. The error itself is not used, and only the stored
            // advertiser id is cleared.
            13 -> {
                (t as Throwable).run {
                    (target as AdvertiserIdHolder).advertiserId = null
                }
            }
            14 -> {
                ((target as TicketPresenter).view as TicketContainerActivity?)?.setPayButtonEnabled(false)
            }
            15 -> {
                val bmp = t as Bitmap
                // The name comes from the current time in milliseconds, so two saves within the
                // same millisecond would reuse one file.
                val imageName = "report_${System.currentTimeMillis()}.jpg"
                val file = File((target as Context).getExternalFilesDir("customer_report"), imageName)
                try {
                    // `use` closes the stream even when compress or flush throws.
                    FileOutputStream(file).use {
                        // JPEG at quality 80.
                        bmp.compress(Bitmap.CompressFormat.JPEG, 80, it)
                        it.flush()
                    }
                } catch (e: IOException) {
                    kg.c_2.a.e(e)
                }
            }
            16 -> {
                (target as InvoiceActivity).run {
                    // The dialog is dismissed before either toast.
                    dismissDialog()
                    // Only a SocketTimeoutException gets the timeout message, and any other value
                    // of `t` shows the sign-in error text.
                    if (t is SocketTimeoutException) {
                        Toast.makeText(this, R.string.t_invoice_send_time_out, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(this, R.string.t_sign_in_error, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            17 -> {
                // The error is both passed on to the page list view and used to set the ERROR page
                // state.
                val error = t as Throwable
                kg.c_2.a.e(error)
                ((target as t_2).e as PageListView).showFailure(error)
                t_2.g(PageLoadState.ERROR)
            }
            18 -> {
                (target as () -> Any?).invoke()
            }
            19 -> {
                (target as RidePlanOwner).reset()
            }
            else -> {
                // A null body leaves nearbyScooters unchanged.
                val body = (t as O_2<*>).b as ListResult?
                if (body != null) {
                    (target as MarkerController).nearbyScooters = body.data
                }
            }
        }
    }
}
