package app.map

import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback

/**
 * Puts the map surface into a container. By default that is the maps SDK's own map view; where
 * no device can draw one (tests), a stand-in factory can take its place.
 */
object MapSurfaces {

    /** Makes the surface in [container] and calls [callback] with its map once ready. */
    fun interface Factory {
        fun attach(fragment: Fragment, container: ViewGroup, callback: OnMapReadyCallback)
    }

    @JvmStatic
    var factory: Factory = Factory { fragment, container, callback ->
        val mapView = MapView(container.context)
        container.addView(mapView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        mapView.onCreate(null)
        // The map view follows the fragment's view lifecycle.
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = mapView.onStart()
            override fun onResume(owner: LifecycleOwner) = mapView.onResume()
            override fun onPause(owner: LifecycleOwner) = mapView.onPause()
            override fun onStop(owner: LifecycleOwner) = mapView.onStop()
            override fun onDestroy(owner: LifecycleOwner) = mapView.onDestroy()
        })
        mapView.getMapAsync(callback)
    }

    @JvmStatic
    fun <T> attach(container: ViewGroup, fragment: T) where T : Fragment, T : OnMapReadyCallback {
        factory.attach(fragment, container, fragment)
    }
}
