/*
 * Receives camera callbacks over the Maps binder and acts on the fragment and presenter reached
 * through the ResultCallback, with one interface per instance chosen by type. When a gesture or
 * animation starts the move at zoom 16 or below, the pinned marker is cleared. On camera change,
 * the presenter's lastLatLng follows the camera target, and the cluster circle either gets that
 * center or is created on first use. When the camera goes idle, the center pin plays a bounce
 * animation and the presenter is notified.
 */
package app.map.listener

import android.os.Parcel
import android.os.RemoteException
import android.view.animation.AnimationUtils
import app.map.ResultCallback
import binder.BinderStub
import com.google.android.gms.internal.measurement.E_2
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.lanvoza.R
import maps.CircleDelegateProxy
import maps.ParcelUtil
import ui.animation.DampedOscillationInterpolator

/**
 * IOnCameraMoveStartedListener/IOnCameraMoveListener/IOnCameraIdleListener 的 Binder Stub，
 * 用同一个类处理三种监听，由 type 区分。
 */
class CameraListenerStub(
    val delegate: ResultCallback,
    val type: Int
) : BinderStub(
    when (type) {
        /**
         * Types 1 and 2 pick their own descriptors; any other value binds as the move-started
         * listener, which matches the else branch in dispatchTransaction.
         */
        CAMERA_CHANGE -> "com.google.android.gms.maps.internal.IOnCameraMoveListener"
        CAMERA_IDLE -> "com.google.android.gms.maps.internal.IOnCameraIdleListener"
        else -> "com.google.android.gms.maps.internal.IOnCameraMoveStartedListener"
    },
    3
) {
    // Each branch accepts only transaction code 1 and returns false for any other code; a handled
    // call writes no exception to reply and returns true.
    override fun dispatchTransaction(code: Int, data: Parcel, reply: Parcel): Boolean {
        when (type) {
            CAMERA_MOVE_STARTED -> {
                if (code != 1) return false
                val cause = data.readInt()
                ParcelUtil.enforceNoDataAvail(data)
                // 1：手势触发，3：代码动画触发
                if (cause == 1 || cause == 3) {
                    val presenter = delegate.fragment.presenter
                    val map = presenter.googleMap
                    if (map != null) {
                        val position = map.getCameraPosition()
                        // Zoom 16.0 itself counts as zoomed out: a move starting at 16.0 clears
                        // the pin, while one at 16.5 keeps it.
                        if (position.zoom <= 16.0f) {
                            presenter.layerManager?.clearPinnedMarker()
                        }
                    }
                }
                reply.writeNoException()
                return true
            }
            CAMERA_CHANGE -> {
                if (code != 1) return false
                val presenter = delegate.fragment.presenter
                // While the gate is blocked, neither the position nor the circle is touched, but
                // the call still succeeds.
                if (!presenter.mapState.gate.isBlocked()) {
                    val map = presenter.googleMap
                    val target = map?.getCameraPosition()?.target
                    val last = presenter.lastLatLng
                    // lastLatLng is replaced when it is unset or when either coordinate differs; a
                    // null map gives a null target, which also counts as different.
                    if (last == null) {
                        presenter.lastLatLng = target
                    } else if (target?.latitude != last.latitude) {
                        presenter.lastLatLng = target
                    } else if (target?.longitude != presenter.lastLatLng?.longitude) {
                        presenter.lastLatLng = target
                    }

                    // The first change with a layerManager draws the circle; after that, each
                    // change writes the current center into a parcel and sends it to the circle as
                    // transaction 3.
                    val circleHandle = presenter.clusterMarkers
                    if (circleHandle != null) {
                        val center = presenter.lastLatLng!!
                        val circle = circleHandle.delegate
                        try {
                            val remote: E_2 = circle as CircleDelegateProxy
                            val writeParcel = remote.K()
                            ParcelUtil.writeParcelable(writeParcel, center)
                            remote.O(writeParcel, 3)
                        } catch (e: RemoteException) {
                            // Binder failures are rethrown unchecked as RuntimeRemoteException.
                            throw RuntimeRemoteException(e)
                        }
                    } else {
                        val layerManager = presenter.layerManager
                        if (layerManager != null) {
                            // A non-positive clusterRadius falls back to 1000, so 0 or -5 gives
                            // 1000 while 300 stays 300.
                            val radius = presenter.clusterRadius.let { if (it > 0) it else 1000 }
                            presenter.clusterMarkers = layerManager.drawCircle(radius)
                        }
                    }
                }
                reply.writeNoException()
                return true
            }
            else -> {
                if (code != 1) return false
                val fragment = delegate.fragment
                // The interpolator set here replaces whatever the animation resource declares,
                // giving a damped oscillation with decay 0.15 and frequency 19.0.
                val anim = AnimationUtils.loadAnimation(fragment.context, R.anim.anim_header_pop).apply {
                    val interp = DampedOscillationInterpolator()
                    interp.decay = 0.15
                    interp.frequency = 19.0
                    interpolator = interp
                }
                fragment.pinCenter.startAnimation(anim)
                fragment.presenter.onCameraIdle()
                reply.writeNoException()
                return true
            }
        }
    }

    companion object {
        const val CAMERA_MOVE_STARTED = 0
        const val CAMERA_CHANGE = 1
        const val CAMERA_IDLE = 2
    }
}
