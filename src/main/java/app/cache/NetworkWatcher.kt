/*
 * Handles ConnectivityManager callbacks according to kind. Kind 0 posts a ConcurrentPool built
 * from this watcher to the main handler, with true on onAvailable and false on onLost. Kind 1
 * recomputes the NetworkStateHolder target's state on onLost and onCapabilitiesChanged. Kind 2
 * passes each change to the ScooterTaskHelper target's updateNetwork. onAvailable for kinds other
 * than 0 and 2, and onCapabilitiesChanged for kinds other than 1, use the default NetworkCallback
 * behaviour.
 */
package app.cache

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import attribution.cache.Threads
import connectivity.ConnectivityMonitor
import networking.NetworkStateHolder
import networking.NetworkStates
import app.mapdelegate.ScooterTaskHelper

/**
 * target must match kind, a NetworkStateHolder for 1 and a ScooterTaskHelper for 2, or the casts
 * below throw ClassCastException.
 */
class NetworkWatcher(val target: Any, val kind: Int) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        if (kind != 0) {
            if (kind != 2) {
                super.onAvailable(network)
            } else {
                (target as ScooterTaskHelper).updateNetwork(network, true)
            }
        } else {
            Threads.mainHandler().post(ConcurrentPool(this, true, 0))
        }
    }

    override fun onLost(network: Network) {
        if (kind != 0) {
            if (kind != 1) {
                (target as ScooterTaskHelper).updateNetwork(network, false)
            } else {
                val monitor = ConnectivityMonitor.getInstance()
                val s = NetworkStates.initial
                val mContext = (target as NetworkStateHolder).getState()
                // The new state comes from the holder's current state through
                // NetworkStates.resolve, not from the network argument.
                val resolved = NetworkStates.resolve(mContext)
                target.setState(resolved)
            }
        } else {
            Threads.mainHandler().post(ConcurrentPool(this, false, 0))
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        if (kind != 1) {
            super.onCapabilitiesChanged(network, capabilities)
        } else {
            val monitor = ConnectivityMonitor.getInstance()
            val s = NetworkStates.initial
            val networkCapabilities = capabilities.toString()
            val mContext = (target as NetworkStateHolder).getState()
            val resolved = NetworkStates.resolve(mContext)
            target.setState(resolved)
        }
    }
}
