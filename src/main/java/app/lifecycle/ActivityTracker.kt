/*
 * Keeps the activity state that a kind-0 LifecycleRouter updates: a stack of started activity
 * classes, a weak reference to the last resumed activity and a synchronized listener list.
 * updateState swaps the current state atomically and calls each listener only when the state
 * actually changes.
 */
package app.lifecycle

import android.app.Activity
import app.common.InstanceHolder
import app.tasks.DispatchRunnable
import app.util.SdkUtils
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference

class ActivityTracker {
    @JvmField
    var currentActivity: WeakReference<Activity>? = null

    @JvmField
    var registered: Boolean = false

    @JvmField
    val currentState = AtomicReference<ActivityListState>()

    @JvmField
    val listeners: MutableList<ActivityStateListener> = Collections.synchronizedList(ArrayList())

    @JvmField
    val startedActivities = ArrayDeque<Class<*>>()

    /**
     * Posted 700 ms after the started stack empties and removed when an activity starts, so a
     * start within that window cancels it before it runs.
     */
    @JvmField
    val delayedStopTask = DispatchRunnable(this, 9)

    fun addListener(listener: ActivityStateListener) {
        SdkUtils.runOnMain(ContentSource(this, listener, 0))
    }

    companion object {
        @Volatile
        @JvmField
        var instance: ActivityTracker? = null

        @JvmField
        val holder = InstanceHolder()

        // Notifies every listener once the tracked state actually changes.
        @JvmStatic
        fun updateState(tracker: ActivityTracker, state: ActivityListState) {
            // currentState starts null, so the first update reports null as the previous state.
            val previous = tracker.currentState.getAndSet(state)
            if (previous != state) {
                Objects.toString(previous)
                Objects.toString(state)
                for (listener in ArrayList(tracker.listeners)) {
                    Objects.toString(listener)
                    listener.onStateChanged(previous, state)
                }
            }
        }
    }
}
